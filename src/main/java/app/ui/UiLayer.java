package app.ui;

import app.billing.Game;

/** WordMakerScene's name for the character frames. */
public class UiLayer extends CharacterAssets {
    public UiLayer(Game game) {
        super(game);
    }

    public z0.o_2[] getContent() {
        return getFrames();
    }
}
