// Stand-in: second minified name of libGDX Sound (same as u0.b_2).
package u0;

public class Sound extends b_2 {
    public Sound(com.badlogic.gdx.audio.Sound sound) {
        super(sound);
    }
}
