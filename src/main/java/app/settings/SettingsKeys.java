package app.settings;

/** AssetPaths under the name GameScreen2 imports. */
public class SettingsKeys extends AssetPaths {
}
