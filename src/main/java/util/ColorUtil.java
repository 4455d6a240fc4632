package util;

/** app.settings.ColorUtil under the name SightWordsScreen imports. */
public class ColorUtil extends app.settings.ColorUtil {
}
