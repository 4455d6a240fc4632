// Stand-in: minified name of libGDX Cell; wraps and hands on to a real com.badlogic.gdx.scenes.scene2d.ui.Cell.
package s1;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;

public class c_2 {
    public final Cell<?> cell;

    public c_2(Cell<?> cell) {
        this.cell = cell;
    }

    public c_2 a(int align) { cell.align(align); return this; }

    public c_2 B(float space) { cell.space(space); return this; }

    public c_2 b() { cell.bottom(); return this; }

    public c_2 D() { cell.top(); return this; }

    public c_2 E(float width) { cell.width(width); return this; }

    public c_2 e(int colspan) { cell.colspan(colspan); return this; }

    public c_2 h() { cell.expandX(); return this; }

    public c_2 k() { cell.fillX(); return this; }

    public c_2 l(float height) { cell.height(height); return this; }

    public c_2 n() { cell.left(); return this; }

    public c_2 p(float pad) { cell.pad(pad); return this; }

    public c_2 q(float top, float left, float bottom, float right) { cell.pad(top, left, bottom, right); return this; }

    public c_2 t(float padBottom) { cell.padBottom(padBottom); return this; }

    public c_2 u(float padLeft) { cell.padLeft(padLeft); return this; }

    public c_2 v(float padRight) { cell.padRight(padRight); return this; }

    public c_2 w(float padTop) { cell.padTop(padTop); return this; }

    public c_2 x() { cell.right(); return this; }

    public void y() { cell.row(); }
}
