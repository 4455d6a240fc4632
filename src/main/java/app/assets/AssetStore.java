package app.assets;

/** What a word row (app.wordgame.WordScene) takes from its lesson: the atlas, the word style and the picture style. */
public interface AssetStore {
    /** Looked up with A(name) for the animal pictures. */
    app.scene.ui.Skin getAtlas();

    /** The style of the word labels. */
    s1.s_2.a_2 getFont();

    /** The style of the picture button. */
    s1.g_2.a_2 getTexture();
}
