/*
 * Interpolates a value from start toward start plus change as x runs from 0 to duration, along a
 * cubic ease-out curve or a straight line.
 */
package app.settings;

public class Easing{

	public float easeOutCubic (float x, float start, float change, float duration) {
		float shifted = x/duration-1;
		return change*((shifted*shifted*shifted) + 1) + start;
	}
	
	public float linear (float x, float start, float change, float duration) {
		return change*x/duration + start;
	}
}
