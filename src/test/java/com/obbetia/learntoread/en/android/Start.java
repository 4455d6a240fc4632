// Start runner: runs AndroidLauncher under Robolectric and plays a script: "wait SECONDS", "tap X Y", "drag X1 Y1 X2 Y2", "back", "restart".
package com.obbetia.learntoread.en.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import app.billing.Game;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {

    /**
     * Every wait steps in 16 ms frames, so it is rounded up: 100 ms runs 7 steps, 112 ms.
     */
    private static final int FRAME_MS = 16;
    /**
     * The number of ShadowLog entries already printed, so that printLogs shows only the new ones.
     */
    private int logsShown;

    public static void main(String[] args) {
        // JUnitCore cannot pass arguments to a test, so each argument becomes one script line in a
        // system property that run reads; for example, "tap 400 240" as one argument is one step.
        System.setProperty("start.script", String.join("\n", args));
        Result result = new JUnitCore().run(Start.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        noNetwork();
        // The controller is built outside the try so that launcher exists for report; setup runs
        // inside it, so a failure during creation still prints the step and the logs.
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
        AndroidLauncher launcher = controller.get();
        String step = "start";
        try {
            controller.setup();
            frames(FRAME_MS);
            report(step, launcher);
            for (String line : System.getProperty("start.script", "").split("\n")) {
                step = line.trim();
                // Blank and whitespace-only lines are skipped after the split; "wait 1.5" becomes
                // 1500 ms, which frames rounds to 94 steps, 1504 ms.
                String[] w = step.split("\\s+");
                if (step.isEmpty()) continue;
                if (w[0].equals("wait")) {
                    frames((long) (Double.parseDouble(w[1]) * 1000));
                } else if (w[0].equals("tap")) {
                    // X and Y are View pixels with the origin at the top left, as MotionEvent
                    // takes them.
                    tap(gameView(launcher.getWindow().getDecorView()), Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                } else if (w[0].equals("drag")) {
                    drag(gameView(launcher.getWindow().getDecorView()), Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                } else if (w[0].equals("restart")) {
                    // The program is started again on the same app files and preferences.
                    launcher.finish();
                    // The old activity is taken through its whole lifecycle before a new one is
                    // built.
                    controller.pause().stop().destroy();
                    controller = Robolectric.buildActivity(AndroidLauncher.class);
                    // launcher is replaced so that the later steps and reports act on the new
                    // activity.
                    launcher = controller.get();
                    controller.setup();
                    frames(FRAME_MS);
                } else if (w[0].equals("back")) {
                    // A back press needs both a down and an up event.
                    launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    frames(FRAME_MS);
                } else {
                    throw new IllegalArgumentException("unknown step: " + step + " (use: wait SECONDS | tap X Y | drag X1 Y1 X2 Y2 | back | restart)");
                }
                report(step, launcher);
                // The script stops once the activity is finishing, for example after back on the
                // main menu.
                if (launcher.isFinishing()) {
                    System.out.println("activity finished");
                    break;
                }
            }
            // finish is called only if the activity is not already finishing; the lifecycle is
            // then run down to destroy.
            if (!launcher.isFinishing()) launcher.finish();
            controller.pause().stop().destroy();
        } catch (Throwable e) {
            System.out.println("== failed at: " + step + " ==");
            printLogs();
            // The logs are printed before the rethrow, so the log lines of the failed step appear
            // with the failure.
            throw e;
        }
        printLogs();
    }

    // The host has Wi-Fi and mobile networks, both disconnected, as a phone without a connection.
    static void noNetwork() {
        // This uses Robolectric's connectivity shadow, so no real network is touched.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        String[] names = {"MOBILE", "WIFI"};
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED);
            // names is indexed by the type: TYPE_MOBILE is 0 and TYPE_WIFI is 1 in Android.
            // mTypeName is set by reflection so that the type name reads MOBILE or WIFI.
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            cm.setNetworkInfo(type, info);
        }
    }

    // Frames take real time too, as on a phone: the asset manager loads on a thread of its own.
    static void frames(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += FRAME_MS) {
            // The looper moves 16 ms ahead, then the thread sleeps 16 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(FRAME_MS, TimeUnit.MILLISECONDS);
            Thread.sleep(FRAME_MS);
        }
    }

    static void tap(View view, float x, float y) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        // Both events share the down time; three frames pass between press and release, and the
        // release takes the current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(3 * FRAME_MS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frames(FRAME_MS);
    }

    // Frames on the looper clock only, without the real-time pause, once a screen's assets are loaded.
    static void idle(long ms) {
        // No sleep here: 90000 ms is 5625 looper steps with no real-time wait.
        for (long t = 0; t < ms; t += FRAME_MS) shadowOf(Looper.getMainLooper()).idleFor(FRAME_MS, TimeUnit.MILLISECONDS);
    }

    // Lets frames pass until the game's current screen is of the class asked, up to ms; true if it is.
    static boolean waitForScreen(Game game, Class<?> type, long ms) throws InterruptedException {
        // Polls in steps of 100 ms, each really 112 ms of frames; the final check decides the
        // result even when the time runs out.
        for (long t = 0; t < ms && !type.isInstance(game.getScreenManager().getCurrentScreen()); t += 100) frames(100);
        return type.isInstance(game.getScreenManager().getCurrentScreen());
    }

    // Taps the actor at fx of its width and half its height through the activity's game View.
    static void tap(Activity activity, Actor actor, float fx) throws InterruptedException {
        tap(activity, actor.getStage(), actor, fx);
    }

    static void tap(Activity activity, Stage stage, Actor actor, float fx) throws InterruptedException {
        // The point is converted from the actor's local space to the stage and then to screen
        // pixels, which have y pointing down like MotionEvent.
        Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() / 2)));
        tap(gameView(activity.getWindow().getDecorView()), p.x, p.y);
    }

    static void drag(View view, float x1, float y1, float x2, float y2) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Ten MOVE events are spread evenly along the line; dragging from x 100 to x 200 moves
        // through 110, 120 and so on up to 200.
        for (int i = 1; i <= 10; i++) {
            frames(FRAME_MS);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        frames(FRAME_MS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
        frames(FRAME_MS);
    }

    // The View made by AndroidApplication.initializeForView (its class is nested in AndroidApplication).
    static View gameView(View v) {
        // The game View is recognised only by the prefix of its class name.
        if (v.getClass().getName().startsWith("com.badlogic.gdx.backends.android.AndroidApplication$")) return v;
        // Depth first; the first match wins, and null comes back if no View matches.
        if (v instanceof ViewGroup g)
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = gameView(g.getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private void report(String step, AndroidLauncher launcher) throws Exception {
        System.out.println("== after: " + step + " (t=" + SystemClock.uptimeMillis() + " ms) ==");
        Object game = field(launcher, "game");
        // report goes through reflection and stays null-safe, so it can still print a step when
        // the game or screen is missing; getMethod finds only public methods.
        Object screen = game == null ? null : call(call(game, "getScreenManager"), "getCurrentScreen");
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getName()));
        Object stage = screen == null ? null : field(screen, "stage");
        if (stage instanceof Stage s) {
            for (Actor a : s.getActors()) actor(s, a, "  ");
        } else {
            System.out.println("  (no Stage in a field named stage)");
        }
        printLogs();
    }

    private static void actor(Stage stage, Actor a, String indent) {
        // An invisible actor is skipped together with all its children.
        if (!a.isVisible()) return;
        Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(0, 0)));
        // Two opposite corners are converted; min and abs are used because y flips between stage
        // and screen, so p may lie below q.
        Vector2 q = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight())));
        String text = a instanceof Label l ? " \"" + l.getText() + "\"" : a instanceof TextButton b ? " \"" + b.getText() + "\"" : "";
        System.out.printf("%s%s%s%s%s x=%d y=%d w=%d h=%d%n", indent, kind(a.getClass()), a.getName() == null ? "" : " #" + a.getName(), text, region(a),
                Math.round(Math.min(p.x, q.x)), Math.round(Math.min(p.y, q.y)), Math.round(Math.abs(q.x - p.x)), Math.round(Math.abs(q.y - p.y)));
        if (a instanceof Group g)
            for (Actor c : g.getChildren()) actor(stage, c, indent + "  ");
    }

    // The atlas region an Image or a Button shows, so that a tap can be aimed at it.
    private static String region(Actor a) {
        // For an ImageButton, its image is preferred when one is set; otherwise a Button shows its
        // up background.
        Drawable d = a instanceof Image i ? i.getDrawable() : a instanceof ImageButton b && b.getStyle().imageUp != null ? b.getStyle().imageUp : a instanceof Button b ? b.getStyle().up : null;
        // Only atlas regions have names; any other drawable gives an empty string.
        return d instanceof TextureRegionDrawable t && t.getRegion() instanceof TextureAtlas.AtlasRegion r ? " [" + r.name + "]" : "";
    }

    // Class name, with the nearest libGDX superclass when the class is not libGDX's own.
    private static String kind(Class<?> c) {
        String name = c.getName();
        while (c != null && !c.getName().startsWith("com.badlogic.gdx.")) c = c.getSuperclass();
        return c == null || c.getName().equals(name) ? name : name + "(" + c.getSimpleName() + ")";
    }

    private void printLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The type is clamped to 0..7 so charAt stays in range; min keeps the subList valid if the
        // log list has become shorter than logsShown.
        for (ShadowLog.LogItem l : logs.subList(Math.min(logsShown, logs.size()), logs.size())) {
            System.out.println("log " + "??VDIWEA".charAt(Math.max(0, Math.min(l.type, 7))) + "/" + l.tag + ": " + l.msg);
            if (l.throwable != null) l.throwable.printStackTrace(System.out);
        }
        logsShown = logs.size();
    }

    static Object field(Object o, String name) throws Exception {
        // The nearest declaration wins, so a field in a subclass hides a superclass field of the
        // same name; null comes back both when no field exists and when the field holds null.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object call(Object o, String method) throws Exception {
        if (o == null) return null;
        java.lang.reflect.Method m = o.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(o);
    }
}
