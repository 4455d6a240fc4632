// Stand-in: minified name of libGDX RotateByAction; a q1.Action wrapping the real one made by r1.a_2.
package r1;

public class j_2 extends q1.Action {
}
