// Stand-in: second minified name of libGDX ClickListener (same as t1.d_2).
package t1;

public class ClickListener extends d_2 {
}
