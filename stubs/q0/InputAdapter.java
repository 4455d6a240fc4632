// Stand-in: second minified name of libGDX InputAdapter (same as q0.l_2).
package q0;

public class InputAdapter extends l_2 {
}
