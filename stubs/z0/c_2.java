// Stand-in: minified name of libGDX BitmapFont; hands on to the real com.badlogic.gdx.graphics.g2d.BitmapFont.
package z0;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class c_2 extends BitmapFont {
    public c_2(FileHandle fontFile) {
        this(new BitmapFontData(fontFile, false));
        setOwnsTexture(true);
    }

    // Takes over a font made elsewhere (e.g. by FreeTypeFontGenerator.generateFont).
    public c_2(BitmapFont font) {
        super(font.getData(), font.getRegions(), font.usesIntegerPositions());
        setOwnsTexture(font.ownsTexture());
    }

    // The pages are loaded as y0.Texture, so that u().f() reaches the minified Texture members.
    private c_2(BitmapFontData data) {
        super(data, pages(data), true);
    }

    private static Array<TextureRegion> pages(BitmapFontData data) {
        Array<TextureRegion> regions = new Array<>();
        for (String path : data.imagePaths) {
            regions.add(new TextureRegion(new y0.Texture(Gdx.files.getFileHandle(path, data.fontFile.type()))));
        }
        return regions;
    }

    public o_2 u() {
        return new o_2(getRegion());
    }

    public void d() {
        dispose();
    }
}
