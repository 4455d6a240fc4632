// Stand-in: minified Mobile Ads OnInitializationCompleteListener.
package s2;

public interface c_2 {
    void a(b_2 status);
}
