// Stand-in: second minified name of libGDX Group (same as q1.e_2).
package q1;

public class Group extends e_2 {
}
