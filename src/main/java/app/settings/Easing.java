package app.settings;

public class Easing{

	/**
	 * At x=0 both methods return t, and at x=d both return b+t.
	 */
	public float easeOutCubic (float x, float t, float b, float d) {
		float shifted = x/d-1;
		return b*((shifted*shifted*shifted) + 1) + t;
	}
	
	public float linear (float x, float t, float b, float d) {
		return b*x/d + t;
	}
}
