/*
 * Creates a stage scaled to the world size by a StretchViewport, places a back button at its
 * top-left and makes the stage the input processor; render, resize and dispose all forward to that
 * stage. The back button asks ScreenManager to change to opener's screen through a new
 * AdLoadingScreen. A subclass that overrides create calls super.create first, since stage is null
 * until then.
 */
package app.screen;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.menu.AdLoadingScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;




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
        stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));

        Image backButton = new Image(game.getSkin().getDrawable("backButton"));
        // 20 units in from the left and the top: in a world 480 high with a 64-high image, y is
        // 396.
        backButton.setPosition(20, stage.getHeight() - backButton.getHeight() - 20);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // opener runs at tap time, so each return gets a freshly built screen;
                // ScreenManager applies the change on the next frame.
                game.getScreenManager().changeScreen(opener(), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
            }
        });
        stage.addActor(backButton);

        // Replaces the processor the previous screen set, so only this stage takes input.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render() {
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true centres the camera, keeping the stretched world aligned after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
