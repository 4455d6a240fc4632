package app.assets;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** What a word row (app.wordgame.WordScene) takes from its lesson: the atlas, the word style and the picture style. */
public interface AssetStore {
    /** Looked up with getRegion(name) for the animal pictures. */
    Skin getSkin();

    /** The style of the word labels. */
    TextButton.TextButtonStyle getWordStyle();

    /** The style of the picture button. */
    ImageButton.ImageButtonStyle getPictureStyle();
}
