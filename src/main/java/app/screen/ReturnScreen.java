package app.screen;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.menu.AdLoadingScreen;

import q0.Gdx;

import q1.Stage;

import s1.Image;

import t1.ClickListener;

/**
 * A destination screen whose only control is the back button to the screen that opened it.
 */
public abstract class ReturnScreen extends BaseScreen {
    protected final Game game;
    protected final AdConfig adConfig;
    protected final ConsentParams consentParams;
    protected Stage stage;

    protected ReturnScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        this.game = game;
        this.adConfig = adConfig;
        this.consentParams = consentParams;
    }

    /** The screen the back button returns to. */
    protected abstract BaseScreen opener();

    @Override
    public void create() {
        stage = new Stage(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));

        Image backButton = new Image(game.getSkin().s("backButton"));
        backButton.r0(20, stage.n0() - backButton.B() - 20);
        backButton.n(new ClickListener() {
            @Override
            public void l(q1.f_2 event, float x, float y) {
                game.getScreenManager().changeScreen(opener(), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
            }
        });
        stage.W(backButton);

        Gdx.d.i(stage);
    }

    @Override
    public void render() {
        stage.T(Gdx.b.h());
        stage.f0();
    }

    @Override
    public void resize(int width, int height) {
        stage.q0().n(width, height, true);
    }

    @Override
    public void dispose() {
        stage.d();
    }
}
