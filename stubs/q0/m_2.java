// Stand-in: minified name of libGDX InputMultiplexer; hands on to the real com.badlogic.gdx.InputMultiplexer.
package q0;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public class m_2 extends InputMultiplexer {
    public void a(int index, InputProcessor processor) { addProcessor(index, processor); }

    public void b(InputProcessor processor) { addProcessor(processor); }

    public void c() { clear(); }

    public void d(int index) { removeProcessor(index); }
}
