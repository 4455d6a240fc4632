// Stand-in: minified name of libGDX Stage; hands on to the real com.badlogic.gdx.scenes.scene2d.Stage.
package q1;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class h_2 extends Stage {
    public h_2(Viewport viewport) {
        super(viewport);
        setRoot(new e_2());
    }

    public void d() { dispose(); }

    public void f0() { draw(); }

    public float n0() { return getHeight(); }

    public x1.b_2 q0() { return (x1.b_2) getViewport(); }

    public float r0() { return getWidth(); }

    public void T(float delta) { act(delta); }

    public void V(Action action) { addAction(action); }

    public boolean X(EventListener listener) { return addListener(listener); }

    public void W(b_2 actor) { addActor((com.badlogic.gdx.scenes.scene2d.Actor) actor); }
}
