// Stand-in: second minified name of libGDX BitmapFont (same as z0.c_2).
package z0;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont extends c_2 {
    public BitmapFont(FileHandle fontFile) {
        super(fontFile);
    }

    // Takes over a font made elsewhere (TextUtil: FreeTypeFontGenerator.generateFont).
    public BitmapFont(com.badlogic.gdx.graphics.g2d.BitmapFont font) {
        super(font);
    }
}
