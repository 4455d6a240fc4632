package app.settings;

/** AssetPaths under the name the balloon GameScreen imports. */
public class SoundPaths extends AssetPaths {
}
