// Stand-in: minified name of libGDX InputAdapter; the real keyDown/keyUp call the minified A/z.
package q0;

import com.badlogic.gdx.InputAdapter;

public class l_2 extends InputAdapter {
    @Override
    public boolean keyDown(int keycode) {
        return A(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return z(keycode);
    }

    public boolean A(int keycode) {
        return super.keyDown(keycode);
    }

    public boolean z(int keycode) {
        return super.keyUp(keycode);
    }
}
