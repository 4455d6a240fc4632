// Stand-in: minified name of libGDX Label; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.Label.
package s1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class i_2 extends Label implements q1.Actor {
    public i_2(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    @Override
    public void setStyle(LabelStyle style) {
        super.setStyle(a_2.copy(style));
    }

    public void K0() { pack(); }

    public com.badlogic.gdx.utils.StringBuilder N0() { return getText(); }

    public void P0(int alignment) { setAlignment(alignment); }

    public void R0(float fontScale) { setFontScale(fontScale); }

    public void T0(LabelStyle style) { setStyle(style); }

    public void U0(CharSequence newText) { setText(newText); }

    public void W0(boolean wrap) { setWrap(wrap); }

    // Minified LabelStyle: the fields written under minified names are copied onto the real ones when the style reaches a Label.
    public static class a_2 extends LabelStyle {
        public z0.c_2 a;
        public Color b;
        public Drawable c;

        public a_2() {
        }

        public a_2(com.badlogic.gdx.graphics.g2d.BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }

        static LabelStyle copy(LabelStyle style) {
            if (style instanceof a_2 minified) {
                if (minified.a != null) minified.font = minified.a;
                if (minified.b != null) minified.fontColor = minified.b;
                if (minified.c != null) minified.background = minified.c;
            }
            return style;
        }
    }
}
