/*
 * Handles taps on the option buttons MenuScreen creates; each instance keeps its screen and button
 * index, and that index picks both the button that animates and the mode id AdvanceModeRunnable
 * later hands to openMode.
 */
package app.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Option tap handler: when input is on, it clears inputEnabled, plays tapSound unless muted, then
 * opens mode index + 1 after the press animation.
 */
class OptionClickListener
        extends ClickListener {
    final MenuScreen screen;
    final int index;

    OptionClickListener(MenuScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        if (!screen.inputEnabled) {
            super.touchUp(event, x, y, pointer, button);
            return;
        }

        // Cleared before the animation, so taps on options, play, quit or close are ignored until
        // inputEnabled is set true again.
        screen.inputEnabled = false;
        if (!screen.soundMuted) screen.tapSound.play();

        (screen.optionButtons.get(index)).addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F),
                Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounceOut),
                Actions.run(new AdvanceModeRunnable(this))));
    }
}
