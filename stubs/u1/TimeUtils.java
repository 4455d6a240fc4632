// Stand-in: second minified name of libGDX TimeUtils (same as u1.t0_2).
package u1;

public class TimeUtils extends t0_2 {
}
