// Stand-in: Mobile Ads internal IResponseInfo, the remote ad's response info.
package u2;

public interface m2_2 {
}
