// Stand-in: second minified name of libGDX ParticleEffect (same as z0.g_2).
package z0;

public class ParticleEffect extends g_2 {
}
