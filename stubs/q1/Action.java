// Stand-in: second minified name of libGDX Action (same as q1.a_2).
package q1;

public class Action extends a_2 {
}
