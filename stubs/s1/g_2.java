// Stand-in: minified name of libGDX ImageButton; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.ImageButton.
package s1;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class g_2 extends ImageButton implements a_2 {
    public g_2(ImageButtonStyle style) {
        super(style);
    }

    @Override
    public void setStyle(ButtonStyle style) {
        super.setStyle(style instanceof a_2 minified ? minified.copy() : style);
    }

    // The button's image is a minified Image, so that S1() can return it.
    @Override
    protected Image newImage() {
        return new f_2();
    }

    public f_2 S1() { return (f_2) getImage(); }

    // Minified ImageButtonStyle: the fields written under minified names are copied onto the real ones when the style reaches a button.
    public static class a_2 extends ImageButtonStyle {
        public Drawable a, f, p, s, t;

        a_2 copy() {
            if (a != null) up = a;
            if (f != null) checked = f;
            if (p != null) imageUp = p;
            if (s != null) imageDisabled = s;
            if (t != null) imageChecked = t;
            return this;
        }
    }
}
