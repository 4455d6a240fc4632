package app.game;

/**
 * Option tap handler: when input is on, it clears inputEnabled, plays tapSound unless muted, then
 * opens mode index + 1 after the press animation.
 */
class OptionClickListener
        extends t1.d_2 {
    final MenuScreen screen;
    final int index;

    OptionClickListener(MenuScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void k(q1.f_2 event, float x, float y, int pointer, int button) {
        super.k(event, x, y, pointer, button);
        if (!screen.inputEnabled) {
            super.k(event, x, y, pointer, button);
            return;
        }

        screen.inputEnabled = false;
        if (!screen.soundMuted) screen.tapSound.f();

        (screen.optionButtons.get(index)).l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F),
                r1.a_2.D(1.0F, 1.0F, 0.8F, n1.g_2.R),
                r1.a_2.A(new AdvanceModeRunnable(this))));
    }
}
