// Stand-in: second minified name of libGDX Gdx (same as q0.i_2).
package q0;

public class Gdx extends i_2 {
}
