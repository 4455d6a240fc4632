// Stand-in: second minified name of libGDX Actor (same as q1.b_2).
package q1;

public interface Actor extends b_2 {
}
