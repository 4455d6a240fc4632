// Stand-in: minified name of libGDX RunnableAction; a q1.Action wrapping the real one made by r1.a_2.
package r1;

public class l_2 extends q1.Action {
}
