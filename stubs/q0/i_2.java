// Stand-in: minified name of libGDX Gdx; its fields hand on to the real com.badlogic.gdx.Gdx ones at call time.
package q0;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;

public class i_2 {
    public static App a = new App();
    public static Graphics b = new Graphics();
    public static Audio c = new Audio();
    public static Input d = new Input();
    public static Files e = new Files();
    public static Net f = new Net();

    public static class App {
        public void f(String tag, String message) { Gdx.app.log(tag, message); }

        public void g(String tag, String message) { Gdx.app.error(tag, message); }

        public void j() { Gdx.app.exit(); }

        public void F(Runnable runnable) { Gdx.app.postRunnable(runnable); }

        public Clipboard M() { return new Clipboard(); }

        public int N() { return Gdx.app.getVersion(); }
    }

    public static class Audio {
        public u0.Music j(FileHandle file) { return new u0.Music(Gdx.audio.newMusic(file)); }
    }

    public static class Clipboard {
        public void a(String content) { Gdx.app.getClipboard().setContents(content); }
    }

    public static class Graphics {
        public int a() { return Gdx.graphics.getSafeInsetLeft(); }

        public int c() { return Gdx.graphics.getSafeInsetRight(); }

        public int g() { return Gdx.graphics.getSafeInsetTop(); }

        public float h() { return Gdx.graphics.getDeltaTime(); }

        public int l() { return Gdx.graphics.getSafeInsetBottom(); }

        public int getWidth() { return Gdx.graphics.getWidth(); }

        public int getHeight() { return Gdx.graphics.getHeight(); }
    }

    public static class Input {
        @SuppressWarnings("deprecation")
        public void b(boolean catchBack) { Gdx.input.setCatchBackKey(catchBack); }

        public void g(int keycode, boolean catchKey) { Gdx.input.setCatchKey(keycode, catchKey); }

        public void i(InputProcessor processor) { Gdx.input.setInputProcessor(processor); }
    }

    public static class Files {
        public FileHandle a(String path) { return Gdx.files.internal(path); }

        public x0.a_2 e(String path) { return new x0.a_2(Gdx.files.local(path)); }
    }

    public static class Net {
        public boolean a(String uri) { return Gdx.net.openURI(uri); }
    }
}
