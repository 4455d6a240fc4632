/*
 * Last step of an option's press animation: opens mode index + 1 on the listener's screen.
 */
package app.game;

class AdvanceModeRunnable implements Runnable {
    final OptionClickListener listener;

    AdvanceModeRunnable(OptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.openMode(listener.index + 1);
    }
}
