package app.settings;

/** AssetPaths under the name LessonScreen imports. */
public class AssetKeys extends AssetPaths {
}
