// Stand-in: second minified name of libGDX InputMultiplexer (same as q0.m_2).
package q0;

public class InputMultiplexer extends m_2 {
}
