/*
 * Loads one atlas per instance and copies its twelve numbered regions into an array in index
 * order, so frames[i] is the region "character" + i. The atlas is owned here and freed by
 * dispose().
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The animation frames of the character (mascot), from its own atlas "skin/character.pack" with the
 * regions "character0" to "character11". Every name the game uses for the character's frames
 * (CharacterAtlas, MascotAssets, UiLayer, BannerAd) is this class.
 */
public class CharacterAssets {

    public static final int FRAME_COUNT = 12;

    private final TextureAtlas characterAtlas;
    private final TextureRegion[] frames;

    public CharacterAssets(Game game) {
        characterAtlas = new TextureAtlas(Gdx.files.internal("skin/character.pack"));
        frames = new TextureRegion[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            // findRegion yields null for a missing name, so an atlas that lacks any of the twelve
            // regions makes construction fail.
            frames[i] = new TextureRegion(characterAtlas.findRegion("character" + i));
        }
    }

    public TextureRegion[] getFrames() {
        // Returns the array itself, and its frames use the atlas texture, so none should be drawn
        // after dispose().
        return frames;
    }

    public TextureRegion[] frames() {
        return frames;
    }

    public void dispose() {
        characterAtlas.dispose();
    }
}
