package util;

/** AssetPaths under the name SightWordsScreen imports. */
public class SoundPaths extends app.settings.AssetPaths {
}
