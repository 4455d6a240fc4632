// Stand-in: second minified name of libGDX Array (same as u1.a_2).
package u1;

public class Array<T> extends a_2<T> {
}
