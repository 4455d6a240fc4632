package sounds;

/** AssetPaths under the name app.game.GameScreen imports. */
public class SoundPaths extends app.settings.AssetPaths {
}
