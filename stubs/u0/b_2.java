// Stand-in: minified name of libGDX Sound; wraps and hands on to a real com.badlogic.gdx.audio.Sound.
package u0;

public class b_2 {
    public final com.badlogic.gdx.audio.Sound sound;

    public b_2(com.badlogic.gdx.audio.Sound sound) {
        this.sound = sound;
    }

    public void d() {
        sound.dispose();
    }

    public long f() {
        return sound.play();
    }

    public long o(float volume) {
        return sound.play(volume);
    }

    public void stop() {
        sound.stop();
    }
}
