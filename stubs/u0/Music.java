// Stand-in: libGDX Music under its minified member names; wraps and hands on to a real com.badlogic.gdx.audio.Music.
// The host's music plays nothing and so never ends by itself: a played track reports its end on the next frame.
package u0;

public class Music {
    public final com.badlogic.gdx.audio.Music music;
    private OnCompletionListener listener;

    public Music(com.badlogic.gdx.audio.Music music) {
        this.music = music;
    }

    public void d() {
        music.dispose();
    }

    public void f() {
        music.play();
        if (listener != null) com.badlogic.gdx.Gdx.app.postRunnable(() -> listener.a(this));
    }

    public void v(OnCompletionListener listener) {
        this.listener = listener;
        music.setOnCompletionListener(m -> listener.a(this));
    }

    public interface OnCompletionListener {
        void a(Music music);
    }
}
