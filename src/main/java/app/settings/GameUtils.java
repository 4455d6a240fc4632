/*
 * Forwards to fromHex, so each call likewise returns a freshly built Color.
 */
package app.settings;

import com.badlogic.gdx.graphics.Color;

/** ColorUtil under the name WordMakerScene uses. */
public class GameUtils extends ColorUtil {
    public static Color hexToColor(String hex, float alpha) {
        return fromHex(hex, alpha);
    }
}
