// Stand-in: libGDX Texture with its minified members; hands on to the real com.badlogic.gdx.graphics.Texture.
package y0;

import com.badlogic.gdx.files.FileHandle;

public class Texture extends com.badlogic.gdx.graphics.Texture {
    public Texture(FileHandle file) {
        super(file);
    }

    public void A(TextureFilter minFilter, TextureFilter magFilter) {
        setFilter(minFilter, magFilter);
    }

    public void d() {
        dispose();
    }
}
