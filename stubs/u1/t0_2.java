// Stand-in: minified name of libGDX TimeUtils; hands on to the real com.badlogic.gdx.utils.TimeUtils.
package u1;

import com.badlogic.gdx.utils.TimeUtils;

public class t0_2 {
    public static long b() { return TimeUtils.nanoTime(); }

    public static long c(long prevTime) { return TimeUtils.timeSinceNanos(prevTime); }
}
