// Stand-in: minified name of libGDX Interpolation; each constant hands on to the real com.badlogic.gdx.math.Interpolation one.
package n1;

import com.badlogic.gdx.math.Interpolation;

public class g_2 extends Interpolation {
    public static final g_2 a = new g_2(Interpolation.linear);
    public static final g_2 i = new g_2(Interpolation.pow2Out);
    public static final g_2 o = new g_2(Interpolation.pow3Out);
    public static final g_2 t = new g_2(Interpolation.pow4Out);
    public static final g_2 v = new g_2(Interpolation.pow5In);
    public static final z_2 w = new z_2(Interpolation.pow5Out);
    public static final v_2 B = new v_2(Interpolation.exp10In);
    public static final w_2 C = new w_2(Interpolation.exp10Out);
    public static final g_2 F = new g_2(Interpolation.exp5Out);
    public static final g_2 O = new g_2(Interpolation.swingOut);
    public static final g_2 P = new g_2(Interpolation.bounce);
    public static final q_2 R = new q_2(Interpolation.bounceOut);

    private final Interpolation real;

    g_2(Interpolation real) {
        this.real = real;
    }

    @Override
    public float apply(float a) {
        return real.apply(a);
    }

    public static class q_2 extends g_2 {
        q_2(Interpolation real) {
            super(real);
        }
    }

    public static class v_2 extends g_2 {
        v_2(Interpolation real) {
            super(real);
        }
    }

    public static class w_2 extends g_2 {
        w_2(Interpolation real) {
            super(real);
        }
    }

    public static class z_2 extends g_2 {
        z_2(Interpolation real) {
            super(real);
        }
    }
}
