package app.settings;

/** ColorUtil under the name WordMakerScene uses. */
public class GameUtils extends ColorUtil {
    public static y0.b_2 hexToColor(String hex, float alpha) {
        return fromHex(hex, alpha);
    }
}
