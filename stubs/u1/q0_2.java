// Stand-in: minified name of libGDX StringBuilder; hands on to the real com.badlogic.gdx.utils.StringBuilder.
package u1;

public class q0_2 extends com.badlogic.gdx.utils.StringBuilder {
    public q0_2 d(int value) { append(value); return this; }

    public void I(int newLength) { setLength(newLength); }

    public q0_2 m(String string) { append(string); return this; }
}
