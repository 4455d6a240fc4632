// Stand-in: minified UMP FormError.
package g4;

public class e_2 {
}
