package app.ui;

import app.billing.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The animation frames of the character (mascot), from its own atlas "skin/character.pack" with the
 * regions "character0" to "character11". Every name the game uses for the character's frames
 * (CharacterAtlas, MascotAssets, UiLayer, BannerAd) is this class.
 */
public class CharacterAssets {

    public static final int FRAME_COUNT = 12;

    private final TextureAtlas characterAtlas;
    private final z0.o_2[] frames;

    public CharacterAssets(Game game) {
        characterAtlas = new TextureAtlas(Gdx.files.internal("skin/character.pack"));
        frames = new z0.o_2[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            frames[i] = new z0.o_2(characterAtlas.findRegion("character" + i));
        }
    }

    public z0.o_2[] getFrames() {
        return frames;
    }

    public z0.o_2[] atlas() {
        return frames;
    }

    public void dispose() {
        characterAtlas.dispose();
    }
}
