// Stand-in: minified name of libGDX TextButton; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.TextButton.
package s1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class s_2 extends TextButton implements a_2 {
    public s_2(String text, TextButtonStyle style) {
        super(text, style);
    }

    @Override
    public void setStyle(ButtonStyle style) {
        super.setStyle(style instanceof a_2 minified ? minified.copy() : style);
    }

    // The button's label is a minified Label, so that T1() can return it.
    @Override
    protected Label newLabel(String text, Label.LabelStyle style) {
        return new i_2(text, style);
    }

    public i_2 T1() { return (i_2) getLabel(); }

    public c_2 U1() { return new c_2(getLabelCell()); }

    public CharSequence W1() { return getText(); }

    public void Y1(String text) { setText(text); }

    // Minified TextButtonStyle: the fields written under minified names are copied onto the real ones when the style reaches a button.
    public static class a_2 extends TextButtonStyle {
        public Drawable a, b, e, f;
        public z0.c_2 p;
        public Color q;

        a_2 copy() {
            if (a != null) up = a;
            if (b != null) down = b;
            if (e != null) disabled = e;
            if (f != null) checked = f;
            if (p != null) font = p;
            if (q != null) fontColor = q;
            return this;
        }
    }
}
