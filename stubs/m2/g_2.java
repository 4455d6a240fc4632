// Stand-in: minified Mobile Ads AdSize.
package m2;

public class g_2 {
    public g_2(int width, int height) {
    }
}
