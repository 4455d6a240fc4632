package config;

/** AssetPaths under the name MultiplicationScreen imports. */
public class Settings extends app.settings.AssetPaths {
}
