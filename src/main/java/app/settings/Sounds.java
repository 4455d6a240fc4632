package app.settings;

/** AssetPaths under the name MathTableScreen2 imports. */
public class Sounds extends AssetPaths {
}
