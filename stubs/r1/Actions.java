// Stand-in: second minified name of libGDX Actions (same as r1.a_2).
package r1;

public class Actions extends a_2 {
}
