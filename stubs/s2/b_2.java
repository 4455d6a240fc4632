// Stand-in: minified Mobile Ads InitializationStatus.
package s2;

public interface b_2 {
}
