package app.settings;

/** Colour from "rrggbb" and an alpha, as TextUtil.hexToColor builds it. */
public class ColorUtil {
    public static y0.b_2 fromHex(String hex, float alpha) {
        return new y0.b_2(TextUtil.hexToColor(hex, alpha));
    }
}
