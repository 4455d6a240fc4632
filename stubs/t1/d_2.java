// Stand-in: minified name of libGDX ClickListener; the real methods call the minified i/j/k/l, which run the real behaviour unless overridden.
package t1;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class d_2 extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return i(new q1.InputEvent(event), x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        k(new q1.InputEvent(event), x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        j(new q1.InputEvent(event), x, y, pointer);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        l(new q1.InputEvent(event), x, y);
    }

    public boolean i(q1.InputEvent event, float x, float y, int pointer, int button) {
        return i((q1.f_2) event, x, y, pointer, button);
    }

    public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
        return super.touchDown(event.event, x, y, pointer, button);
    }

    public void j(q1.InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event.event, x, y, pointer);
    }

    public void k(q1.InputEvent event, float x, float y, int pointer, int button) {
        k((q1.f_2) event, x, y, pointer, button);
    }

    public void k(q1.f_2 event, float x, float y, int pointer, int button) {
        super.touchUp(event.event, x, y, pointer, button);
    }

    public void l(q1.f_2 event, float x, float y) {
        super.clicked(event.event, x, y);
    }
}
