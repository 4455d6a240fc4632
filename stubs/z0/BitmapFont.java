// Stand-in: second minified name of libGDX BitmapFont (same as z0.c_2).
package z0;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont extends c_2 {
    public BitmapFont(FileHandle fontFile) {
        super(fontFile);
    }
}
