// Stand-in: minified name of libGDX ScrollPane; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.
package s1;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class l_2 extends ScrollPane implements q1.GroupMembers {
    public l_2(q1.b_2 widget, ScrollPaneStyle style) {
        super((Actor) widget, d_2.of(style));
    }

    // The code writes t1()'s minified fields at any time; they reach the real ones before each draw.
    @Override
    public void draw(Batch batch, float parentAlpha) {
        t1().copy();
        super.draw(batch, parentAlpha);
    }

    public void B1(boolean clamp) { setClamp(clamp); }

    public void C1(boolean fadeScrollBars) { setFadeScrollBars(fadeScrollBars); }

    public void D1(boolean flickScroll) { setFlickScroll(flickScroll); }

    public void E1(boolean overscrollX, boolean overscrollY) { setOverscroll(overscrollX, overscrollY); }

    public void G1(float percentY) { setScrollPercentY(percentY); }

    public void H1(float pixels) { setScrollX(pixels); }

    public void K1(boolean smoothScrolling) { setSmoothScrolling(smoothScrolling); }

    public void L1(boolean variableSizeKnobs) { setVariableSizeKnobs(variableSizeKnobs); }

    public float r1() { return getScrollPercentX(); }

    public d_2 t1() { return (d_2) getStyle(); }

    public boolean w1() { return isFlinging(); }

    public boolean x1() { return isPanning(); }

    // Minified ScrollPaneStyle: the fields written under minified names are copied onto the real ones.
    public static class d_2 extends ScrollPaneStyle {
        public Drawable c, d, e, f;

        public d_2() {
        }

        public d_2(ScrollPaneStyle style) {
            super(style);
        }

        // A style that is not minified is copied into one, so that t1() can hand it out.
        static d_2 of(ScrollPaneStyle style) {
            return (style instanceof d_2 minified ? minified : new d_2(style)).copy();
        }

        d_2 copy() {
            if (c != null) hScroll = c;
            if (d != null) hScrollKnob = d;
            if (e != null) vScroll = e;
            if (f != null) vScrollKnob = f;
            return this;
        }
    }
}
