/*
 * On create it reads the category's word list and collects every sound path the rows may need into
 * an ordered set. It loads them all synchronously, then builds one WordScene per word in a
 * scrolling column. It is also each row's Lesson and WordCallback: rows read styles through
 * getAssets and gate taps on the shared state, and onFinished puts the state back to active.
 * dispose unloads exactly the set that create loaded.
 */
package app.lesson;

import app.assets.AssetStore;
import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.screen.BaseScreen;
import app.screen.ReturnScreen;
import app.ui.SkinFactory;
import app.wordgame.WordCallback;
import app.wordgame.WordScene;

import com.badlogic.gdx.audio.Sound;

import java.util.LinkedHashSet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;


/**
 * A word category of StarMenuScreen: one WordScene row per word of the category, read from
 * words/<categoryKey>.txt (one word a line, its parts separated by '^'). The rows' sounds are
 * queued here, since a row plays only what the asset manager holds. Its back button returns to
 * StarMenuScreen.
 */
public class CategoryScreen extends ReturnScreen implements Lesson, WordCallback {
    private final int categoryKey;
    /**
     * A set, so a sound shared by several words or parts is queued and unloaded only once;
     * insertion order is kept for loading.
     */
    private final LinkedHashSet<String> sounds = new LinkedHashSet<>();
    private SkinFactory skinFactory;
    /**
     * Starts active so the rows take taps as soon as they appear.
     */
    private int state = STATE_ACTIVE;

    public CategoryScreen(Game game, AdConfig adConfig, ConsentParams consentParams, int categoryKey) {
        super(game, adConfig, consentParams);
        this.categoryKey = categoryKey;
    }

    @Override
    protected BaseScreen opener() {
        return new StarMenuScreen(game, adConfig, consentParams);
    }

    @Override
    public void create() {
        super.create();
        skinFactory = new SkinFactory(game);
        // Trimmed, then split on any run of whitespace, so blank lines and trailing newlines
        // produce no extra words.
        String[] words = Gdx.files.internal("words/" + categoryKey + ".txt").readString().trim().split("\\s+");
        for (String word : words) {
            // A line "ele^phant" gives "elephant", whose sound is queued next, followed by "ele"
            // and "phant" from the split below.
            String plain = word.replaceAll("\\^", "").toLowerCase();
            sounds.add(game.getPath() + "/extrastuff/" + plain + game.getExtension());
            for (String part : word.split("\\^")) {
                sounds.add(game.getPath() + "/extrastuff/" + part.toLowerCase() + game.getExtension());
            }
            // Only the listed animals have a sound of their own; a row checks for it.
            String animalSound = game.getPath() + "/animals/" + plain + game.getExtension();
            // Checked first, so only animal sounds whose file exists are queued.
            if (Gdx.files.internal(animalSound).exists()) {
                sounds.add(animalSound);
            }
        }
        for (String sound : sounds) {
            game.assets.manager.load(sound, Sound.class);
        }
        // Blocks until every queued sound is loaded, so the rows built next find their sounds in
        // the manager.
        game.assets.manager.finishLoading();

        Table list = new Table();
        for (String word : words) {
            WordScene row = new WordScene(word, this, game, this);
            // Each cell takes its row's own size, so the column is as tall as all rows together
            // and the pane scrolls through them.
            list.add(row).width(row.getWidth()).height(row.getHeight());
            list.row();
        }
        ScrollPane scroll = new ScrollPane(list, new ScrollPane.ScrollPaneStyle());
        // Sized to the whole stage, which already holds the back button from ReturnScreen.create.
        scroll.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(scroll);
        // Behind the back button, which the pane would otherwise cover.
        scroll.toBack();
    }

    @Override
    public void dispose() {
        for (String sound : sounds) {
            // Unloads the same set that create loaded; a sound also loaded by another screen stays
            // held through the manager's reference count.
            game.assets.manager.unload(sound);
        }
        skinFactory.dispose();
        // Called last, because super.dispose disposes the stage that holds the rows.
        super.dispose();
    }

    @Override
    public AssetStore getAssets() {
        // Returns a new store on every call, and the picture style is rebuilt each time from the
        // "shout" and "shoutd" skin drawables for up and down.
        return new AssetStore() {
            @Override
            public Skin getSkin() {
                return game.getSkin();
            }

            @Override
            public TextButton.TextButtonStyle getWordStyle() {
                return skinFactory.wordButtonStyle(0);
            }

            @Override
            public ImageButton.ImageButtonStyle getPictureStyle() {
                ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
                style.imageUp = game.getSkin().getDrawable("shout");
                style.imageDown = game.getSkin().getDrawable("shoutd");
                return style;
            }
        };
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    /** The height of a row: one screen a word. */
    @Override
    public float getRowHeight() {
        // Equals the stage height, e.g. 480 in a world 480 high, so each row fills the visible
        // pane.
        return stage.getHeight();
    }

    /** This screen has no sound switch. */
    @Override
    public boolean isMuted() {
        return false;
    }

    /** After a word was played, its row and the others take taps again. */
    @Override
    public void onFinished(boolean readyToPlay) {
        state = STATE_ACTIVE;
    }
}
