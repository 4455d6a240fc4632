package app.util;

/** app.settings.ColorUtil under the name MainMenuScreen imports. */
public class ColorUtil extends app.settings.ColorUtil {
}
