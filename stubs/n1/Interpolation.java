// Stand-in: second minified name of libGDX Interpolation (same as n1.g_2).
package n1;

public class Interpolation extends g_2 {
    private Interpolation() {
        super(null);
    }
}
