// Stand-in: libGDX Slider under the name UiAssets uses; real Slider, with the minified SliderStyle fields c/d/e/f (knob, disabledKnob, knobBefore, knobAfter; a guess by field order) copied onto the real ones.
package app.scene.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Slider extends com.badlogic.gdx.scenes.scene2d.ui.Slider {
    public Slider(float min, float max, float stepSize, boolean vertical, SliderStyle style) {
        super(min, max, stepSize, vertical, style);
    }

    @Override
    public void setStyle(ProgressBarStyle style) {
        super.setStyle(style instanceof SliderStyle minified ? minified.copy() : style);
    }

    public static class SliderStyle extends com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle {
        public Drawable c, d, e, f;

        SliderStyle copy() {
            if (c != null) knob = c;
            if (d != null) disabledKnob = d;
            if (e != null) knobBefore = e;
            if (f != null) knobAfter = f;
            return this;
        }
    }
}
