// Stand-in: libGDX Music under its minified member names; wraps and hands on to a real com.badlogic.gdx.audio.Music.
package u0;

public class Music {
    public final com.badlogic.gdx.audio.Music music;

    public Music(com.badlogic.gdx.audio.Music music) {
        this.music = music;
    }

    public void f() { music.play(); }

    public void v(OnCompletionListener listener) { music.setOnCompletionListener(m -> listener.a(this)); }

    public interface OnCompletionListener {
        void a(Music music);
    }
}
