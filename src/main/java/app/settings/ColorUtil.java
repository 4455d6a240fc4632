/*
 * Builds a new Color from TextUtil.hexToColor's result, so changing the returned colour leaves
 * that result untouched.
 */
package app.settings;

import com.badlogic.gdx.graphics.Color;

/** Colour from "rrggbb" and an alpha, as TextUtil.hexToColor builds it. */
public class ColorUtil {
    public static Color fromHex(String hex, float alpha) {
        return new Color(TextUtil.hexToColor(hex, alpha));
    }
}
