// Stand-in: minified name of libGDX Action; every action made by r1.a_2 is one, wrapping the real action it hands on to.
package q1;

import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction;

public class a_2 extends DelegateAction {
    @Override
    protected boolean delegate(float delta) {
        return action.act(delta);
    }
}
