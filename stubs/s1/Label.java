// Stand-in: second minified name of libGDX Label (same as s1.i_2).
package s1;

public class Label extends i_2 {
    public Label(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        super(text, style);
    }

    public static class LabelStyle extends i_2.a_2 {
        public LabelStyle() {
        }

        public LabelStyle(com.badlogic.gdx.graphics.g2d.BitmapFont font, com.badlogic.gdx.graphics.Color fontColor) {
            super(font, fontColor);
        }
    }
}
