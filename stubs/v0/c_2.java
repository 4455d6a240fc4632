// Stand-in: minified name of libGDX AndroidApplicationConfiguration; no setting is read.
package v0;

public class c_2 {
}
