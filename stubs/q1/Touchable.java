// Stand-in: second minified name of libGDX Touchable (same as the enum q1.i_2, which cannot be extended).
package q1;

public final class Touchable {
    public static final i_2 disabled = i_2.disabled;
}
