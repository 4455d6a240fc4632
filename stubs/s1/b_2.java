// Stand-in: minified name of libGDX ButtonGroup; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup.
package s1;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;

public class b_2<T extends com.badlogic.gdx.scenes.scene2d.ui.Button> extends ButtonGroup<T> {
    public void a(T button) { add(button); }

    public int c() { return getCheckedIndex(); }

    public void d(int maxCheckCount) { setMaxCheckCount(maxCheckCount); }

    public void e(int minCheckCount) { setMinCheckCount(minCheckCount); }
}
