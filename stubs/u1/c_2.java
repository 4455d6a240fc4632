// Stand-in: minified name of libGDX Base64Coder; hands on to the real com.badlogic.gdx.utils.Base64Coder.
package u1;

import com.badlogic.gdx.utils.Base64Coder;

public class c_2 {
    public static String c(String encoded) { return Base64Coder.decodeString(encoded); }

    public static String g(String text) { return Base64Coder.encodeString(text); }
}
