package app.assets;

/** AssetPaths under the name StarMenuScreen imports. */
public class Assets extends app.settings.AssetPaths {
}
