// Stand-in: minified name of libGDX StretchViewport; hands on to the real com.badlogic.gdx.utils.viewport.StretchViewport.
package x1;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public class b_2 extends StretchViewport {
    public b_2(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }

    public void n(int screenWidth, int screenHeight, boolean centerCamera) {
        update(screenWidth, screenHeight, centerCamera);
    }
}
