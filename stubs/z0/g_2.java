// Stand-in: minified name of libGDX ParticleEffect; hands on to the real com.badlogic.gdx.graphics.g2d.ParticleEffect.
package z0;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class g_2 extends ParticleEffect {
    public void d() { dispose(); }

    public void l(FileHandle effectFile, FileHandle imagesDir) { load(effectFile, imagesDir); }

    public void T(float x, float y) { setPosition(x, y); }

    public void U() { start(); }
}
