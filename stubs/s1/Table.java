// Stand-in: second minified name of libGDX Table (same as s1.r_2).
package s1;

public class Table extends r_2 {
}
