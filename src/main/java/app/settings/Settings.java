package app.settings;

/** AssetPaths under the name VeltaTiaScreen and MathTableScreen import. */
public class Settings extends AssetPaths {
}
