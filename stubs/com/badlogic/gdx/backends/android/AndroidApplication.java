// Stand-in: libGDX AndroidApplication; an Activity that runs the listener on the main looper and draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class AndroidApplication extends Activity {

    public Handler handler = new Handler(Looper.getMainLooper());

    private ApplicationListener listener;
    private GameView view;
    private final ArrayList<Runnable> runnables = new ArrayList<>();
    private boolean created, running;
    private int width, height, glIds;
    private long lastFrame, frameId;
    private float delta;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        Gdx.app = new App();
        Gdx.files = new AppFiles();
        Gdx.graphics = new AppGraphics();
        Gdx.input = new AppInput();
        Gdx.audio = new AppAudio();
        Gdx.net = new AppNet();
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, m, args) -> gl(m, args));
        view = new GameView();
        return view;
    }

    // GL20 stand-in: answers defaults, compiles and links every shader, hands out non-zero ids.
    private Object gl(Method m, Object[] args) {
        String n = m.getName();
        Class<?> r = m.getReturnType();
        if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        } else if (n.startsWith("glGen") && args != null && args.length == 2) {
            IntBuffer b = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) b.put(b.position() + i, ++glIds);
        } else if (n.startsWith("glGen") || n.startsWith("glCreate")) {
            return ++glIds;
        } else if (n.equals("glCheckFramebufferStatus")) {
            return GL20.GL_FRAMEBUFFER_COMPLETE;
        }
        if (r == int.class) return 0;
        if (r == boolean.class) return false;
        if (r == float.class) return 0f;
        if (r == String.class) return "";
        return null;
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // Frames run on the main looper about every 16 ms, unlike libGDX, whose GLSurfaceView
            // renders on its own GL thread.
            handler.postDelayed(this, 16);
            long now = SystemClock.uptimeMillis();
            delta = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
            lastFrame = now;
            int w = view.getWidth(), h = view.getHeight();
            if (w == 0 || h == 0) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                w = dm.widthPixels;
                h = dm.heightPixels;
            }
            if (!created) {
                width = w;
                height = h;
                view.requestFocus();
                listener.create();
                listener.resize(w, h);
                created = true;
            } else if (w != width || h != height) {
                width = w;
                height = h;
                listener.resize(w, h);
            }
            ArrayList<Runnable> posted;
            synchronized (runnables) {
                posted = new ArrayList<>(runnables);
                runnables.clear();
            }
            for (Runnable r : posted) r.run();
            frameId++;
            listener.render();
            ((AppInput) Gdx.input).justTouched = false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null || running) return;
        running = true;
        lastFrame = 0;
        if (created) listener.resume();
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        if (running) {
            running = false;
            handler.removeCallbacks(frame);
            if (created) listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) listener.dispose();
        created = false;
        super.onDestroy();
    }

    // The game's View: touches and keys go to Gdx.input's processor, in view pixels with y down.
    private class GameView extends View {
        GameView() {
            super(AndroidApplication.this);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            AppInput in = (AppInput) Gdx.input;
            InputProcessor p = in.processor;
            int action = e.getActionMasked(), i = e.getActionIndex();
            int x = (int) e.getX(i), y = (int) e.getY(i), pointer = e.getPointerId(i);
            if (pointer == 0) {
                in.x = x;
                in.y = y;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (pointer == 0) in.touched = in.justTouched = true;
                    if (p != null) p.touchDown(x, y, pointer, Input.Buttons.LEFT);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int j = 0; j < e.getPointerCount(); j++)
                        if (p != null) p.touchDragged((int) e.getX(j), (int) e.getY(j), e.getPointerId(j));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pointer == 0) in.touched = false;
                    if (p != null) p.touchUp(x, y, pointer, Input.Buttons.LEFT);
                    break;
            }
            return true;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            AppInput in = (AppInput) Gdx.input;
            if (in.processor != null) in.processor.keyDown(keyCode);
            return in.isCatchKey(keyCode) || super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            AppInput in = (AppInput) Gdx.input;
            if (in.processor != null) in.processor.keyUp(keyCode);
            return in.isCatchKey(keyCode) || super.onKeyUp(keyCode, event);
        }
    }

    private class App implements Application, ApplicationLogger {
        private int logLevel = LOG_INFO;

        public ApplicationListener getApplicationListener() { return listener; }
        public Graphics getGraphics() { return Gdx.graphics; }
        public Audio getAudio() { return Gdx.audio; }
        public Input getInput() { return Gdx.input; }
        public Files getFiles() { return Gdx.files; }
        public Net getNet() { return Gdx.net; }
        public void log(String tag, String message) { if (logLevel >= LOG_INFO) Log.i(tag, message); }
        public void log(String tag, String message, Throwable e) { if (logLevel >= LOG_INFO) Log.i(tag, message, e); }
        public void error(String tag, String message) { if (logLevel >= LOG_ERROR) Log.e(tag, message); }
        public void error(String tag, String message, Throwable e) { if (logLevel >= LOG_ERROR) Log.e(tag, message, e); }
        public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) Log.d(tag, message); }
        public void debug(String tag, String message, Throwable e) { if (logLevel >= LOG_DEBUG) Log.d(tag, message, e); }
        public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
        public int getLogLevel() { return logLevel; }
        /**
         * The logger given is ignored, so every message still goes to Android's Log through this
         * class.
         */
        public void setApplicationLogger(ApplicationLogger logger) { }
        public ApplicationLogger getApplicationLogger() { return this; }
        public ApplicationType getType() { return ApplicationType.Android; }
        public int getVersion() { return Build.VERSION.SDK_INT; }
        public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
        /**
         * Fixed at 0, where libGDX on Android reports the native heap in use.
         */
        public long getNativeHeap() { return 0; }
        public Preferences getPreferences(String name) { return new Prefs(getSharedPreferences(name, MODE_PRIVATE)); }
        public Clipboard getClipboard() { return new Clip(); }
        public void postRunnable(Runnable runnable) { synchronized (runnables) { runnables.add(runnable); } }
        public void exit() { handler.post(AndroidApplication.this::finish); }
        /**
         * Lifecycle listeners are dropped, so none is told of pause, resume or dispose, unlike
         * libGDX, which keeps and calls them.
         */
        public void addLifecycleListener(LifecycleListener listener) { }
        public void removeLifecycleListener(LifecycleListener listener) { }
    }

    private class Clip implements Clipboard {
        private final ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        public boolean hasContents() { return cm.hasPrimaryClip(); }
        public String getContents() { return hasContents() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : null; }
        public void setContents(String contents) { cm.setPrimaryClip(ClipData.newPlainText(contents, contents)); }
    }

    private class AppGraphics extends MockGraphics {
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public int getBackBufferWidth() { return width; }
        @Override public int getBackBufferHeight() { return height; }
        @Override public float getDeltaTime() { return delta; }
        @Override public long getFrameId() { return frameId; }
        /**
         * A fixed 60, unlike libGDX, which counts the frames actually drawn each second.
         */
        @Override public int getFramesPerSecond() { return 60; }
        @Override public GL20 getGL20() { return Gdx.gl20; }
        @Override public float getDensity() { return getResources().getDisplayMetrics().density; }
    }

    private static class AppInput extends MockInput {
        InputProcessor processor;
        final HashSet<Integer> caught = new HashSet<>();
        int x, y;
        boolean touched, justTouched;

        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
        @Override public void setCatchKey(int keycode, boolean catchKey) { if (catchKey) caught.add(keycode); else caught.remove(keycode); }
        @Override public boolean isCatchKey(int keycode) { return caught.contains(keycode); }
        @Override public void setCatchBackKey(boolean catchBack) { setCatchKey(Input.Keys.BACK, catchBack); }
        @Override public boolean isCatchBackKey() { return isCatchKey(Input.Keys.BACK); }
        @Override public int getX() { return x; }
        @Override public int getY() { return y; }
        @Override public boolean isTouched() { return touched; }
        @Override public boolean justTouched() { return justTouched; }
    }

    // The host's music plays nothing and so never ends by itself: a played track reports its end on the next frame.
    private static class AppAudio extends MockAudio {
        @Override
        public Music newMusic(FileHandle file) {
            return new MockMusic() {
                private OnCompletionListener listener;

                @Override
                public void play() {
                    if (listener != null) Gdx.app.postRunnable(() -> listener.onCompletion(this));
                }

                @Override
                public void setOnCompletionListener(OnCompletionListener listener) {
                    this.listener = listener;
                }
            };
        }
    }

    private class AppNet extends HeadlessNet {
        AppNet() { super(new HeadlessApplicationConfiguration()); }

        @Override
        public boolean openURI(String uri) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        }
    }

    // Internal files come from the class path (the assets), local ones from the app's files dir.
    private class AppFiles implements Files {
        public FileHandle getFileHandle(String path, FileType type) {
            switch (type) {
                case Internal: return internal(path);
                case Local: return local(path);
                case External: return external(path);
                case Absolute: return absolute(path);
                default: return classpath(path);
            }
        }
        public FileHandle classpath(String path) { return new Handle(null, new File(path), FileType.Classpath); }
        public FileHandle internal(String path) { return classpath(path); }
        public FileHandle external(String path) { return new Handle(getExternalFilesDir(null), new File(path), FileType.External); }
        public FileHandle absolute(String path) { return new FileHandle(path); }
        public FileHandle local(String path) { return new Handle(getFilesDir(), new File(path), FileType.Local); }
        public String getExternalStoragePath() { return getExternalFilesDir(null).getAbsolutePath() + "/"; }
        /**
         * Always true here, while libGDX checks that external storage is mounted.
         */
        public boolean isExternalStorageAvailable() { return true; }
        public String getLocalStoragePath() { return getFilesDir().getAbsolutePath() + "/"; }
        public boolean isLocalStorageAvailable() { return true; }
    }

    private static class Handle extends FileHandle {
        private final File root;

        Handle(File root, File file, Files.FileType type) {
            super(file, type);
            this.root = root;
        }

        @Override public File file() { return root == null ? file : new File(root, file.getPath()); }
        @Override public FileHandle child(String name) { return new Handle(root, file.getPath().isEmpty() ? new File(name) : new File(file, name), type); }
        @Override public FileHandle sibling(String name) { return new Handle(root, new File(file.getParent(), name), type); }
        @Override public FileHandle parent() { File p = file.getParentFile(); return new Handle(root, p == null ? new File("") : p, type); }
    }

    private static class Prefs implements Preferences {
        private final SharedPreferences sp;
        private SharedPreferences.Editor ed;

        Prefs(SharedPreferences sp) { this.sp = sp; }

        private SharedPreferences.Editor ed() { if (ed == null) ed = sp.edit(); return ed; }
        public Preferences putBoolean(String key, boolean val) { ed().putBoolean(key, val); return this; }
        public Preferences putInteger(String key, int val) { ed().putInt(key, val); return this; }
        public Preferences putLong(String key, long val) { ed().putLong(key, val); return this; }
        public Preferences putFloat(String key, float val) { ed().putFloat(key, val); return this; }
        public Preferences putString(String key, String val) { ed().putString(key, val); return this; }
        public Preferences put(Map<String, ?> vals) {
            for (Map.Entry<String, ?> v : vals.entrySet()) {
                Object o = v.getValue();
                if (o instanceof Boolean b) putBoolean(v.getKey(), b);
                else if (o instanceof Integer i) putInteger(v.getKey(), i);
                else if (o instanceof Long l) putLong(v.getKey(), l);
                else if (o instanceof Float f) putFloat(v.getKey(), f);
                else if (o instanceof String s) putString(v.getKey(), s);
            }
            return this;
        }
        public boolean getBoolean(String key) { return sp.getBoolean(key, false); }
        public int getInteger(String key) { return sp.getInt(key, 0); }
        public long getLong(String key) { return sp.getLong(key, 0); }
        public float getFloat(String key) { return sp.getFloat(key, 0); }
        public String getString(String key) { return sp.getString(key, ""); }
        public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }
        public int getInteger(String key, int def) { return sp.getInt(key, def); }
        public long getLong(String key, long def) { return sp.getLong(key, def); }
        public float getFloat(String key, float def) { return sp.getFloat(key, def); }
        public String getString(String key, String def) { return sp.getString(key, def); }
        public Map<String, ?> get() { return sp.getAll(); }
        public boolean contains(String key) { return sp.contains(key); }
        public void clear() { ed().clear(); }
        public void remove(String key) { ed().remove(key); }
        public void flush() { if (ed != null) { ed.apply(); ed = null; } }
    }
}
