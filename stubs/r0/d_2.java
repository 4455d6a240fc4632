// Stand-in: minified name of libGDX AssetManager; hands on to the real com.badlogic.gdx.assets.AssetManager.
package r0;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class d_2 extends AssetManager {
    public boolean o0() {
        return update();
    }

    public void r() {
        finishLoading();
    }

    public int V() {
        return getLoadedAssets();
    }

    public float Y() {
        return getProgress();
    }

    // Minified Sound classes are keyed by the real Sound class; null when the asset is not loaded.
    public <T> T u(String fileName, Class<T> type) {
        if (u0.b_2.class.isAssignableFrom(type)) {
            Sound sound = get(fileName, Sound.class, false);
            return sound == null ? null : type.cast(new u0.Sound(sound));
        }
        return get(fileName, type, false);
    }

    // app.graphics.TextureAtlas (UiAssets) is keyed by the real TextureAtlas class, whose regions it takes over.
    @Override
    public synchronized <T> T get(String fileName, Class<T> type) {
        if (type == app.graphics.TextureAtlas.class) {
            return type.cast(new app.graphics.TextureAtlas(super.get(fileName, com.badlogic.gdx.graphics.g2d.TextureAtlas.class)));
        }
        return super.get(fileName, type);
    }
}
