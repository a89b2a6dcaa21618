/*
 * Launches the app from its manifest launcher intent, with local servers built from the stubs
 * folder, then replays the taps given in a system property and prints each screen. The test
 * classes reuse its server setup, settle, tap and find helpers. The start method keeps a stack of
 * open activities: a started intent pushes a screen, a finishing screen is popped, and an empty
 * stack ends the run.
 */
package com.garnetor.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garnetor.life.util.StringUtil;
import com.garnetor.life.util.WebServiceUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.SiteServer;
import replacement.TranslationServer;

/**
 * Starts the app as Android would, from the manifest's launcher activity, under Robolectric, with
 * the replacement sites and translation service from stubs/ on 127.0.0.1, and prints what the
 * screen shows. -Dtaps=a,b,... then taps, in turn, the view with that id name or that text
 * ("back" presses Back, "~x" presses x long, "=text" types into the field shown), printing each screen. Not a test: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * These fields are shared across tests and rewritten on each startReplacements call. A test
     * may swap astro for a new server, and stopReplacements then stops whichever instance the
     * field holds.
     */
    static SiteServer jokes, astro;
    static TranslationServer words;

    /** Starts the replacements and points the app at them. */
    static void startReplacements() throws Exception {
        jokes = new SiteServer(new File("stubs/sites/joke"));
        astro = new SiteServer(new File("stubs/sites/astro"));
        words = new TranslationServer(new File("stubs/translate"));
        // The app reads its site and service addresses from these static fields, so they must be
        // set before any screen that fetches is opened.
        StringUtil.url = jokes.url();
        StringUtil.dayurl = astro.url();
        WebServiceUtil.SRVC_URL = words.url();
    }

    static void stopReplacements() {
        jokes.stop();
        astro.stop();
        words.stop();
    }

    /** Runs the replacements around each test. */
    static ExternalResource replacements() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startReplacements();
            }

            @Override
            protected void after() {
                stopReplacements();
            }
        };
    }

    @Test
    public void start() throws Exception {
        startReplacements();
        Context app = RuntimeEnvironment.getApplication();
        List<Activity> screens = new ArrayList<Activity>();
        screens.add(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        print(screens.get(0));
        // With no taps property, the split gives one empty entry, which the blank check skips, so
        // only the first screen is printed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            Activity screen = screens.get(screens.size() - 1);
            System.out.println("> " + tap);
            // The toast count is taken before the action, so only a toast raised by this tap is
            // printed afterwards.
            int toasts = ShadowToast.shownToastCount();
            if (tap.equals("back")) {
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog sits above the screen, so targets are searched for in it first,
                // and in the screen behind it only when the dialog lacks them.
                View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                        : screen.getWindow().getDecorView();
                boolean press = tap.startsWith("~");
                // A leading ~ is stripped, so that "~title" long-presses the view whose id name or
                // text is title.
                tap = press ? tap.substring(1) : tap;
                View target = tap.startsWith("=") ? find(shown, EditText.class) : find(shown, tap);
                if (target == null && shown != screen.getWindow().getDecorView()) {
                    target = find(screen.getWindow().getDecorView(), tap);
                }
                if (target == null) {
                    System.out.println("(nothing shown to tap)");
                } else if (tap.startsWith("=")) {
                    ((EditText) target).setText(tap.substring(1));
                } else if (press) {
                    target.performLongClick();
                } else {
                    tap(target);
                }
            }
            // Settling after every action lets any fetch it started finish before the toast, the
            // started intent and the screen are read.
            settle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
            }
            // A started intent is checked before finishing, so a screen that both starts another
            // and finishes stays on the stack.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screens.add(open(next));
            } else if (screen.isFinishing()) {
                screens.remove(screen);
                if (screens.isEmpty()) {
                    System.out.println("(the app has finished)");
                    break;
                }
            }
            print(screens.get(screens.size() - 1));
        }
        stopReplacements();
    }

    /**
     * Builds the activity class named in the intent's component, so the intent needs a component
     * set.
     */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no loading dialog shows, for at most ten seconds. */
    static void settle() throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the ten-second cap; the loop ends early once the
        // latest dialog is not a showing ProgressDialog.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (!(dialog instanceof ProgressDialog && dialog.isShowing())) {
                break;
            }
            // The sleep gives work on other threads, such as a fetch, time to post its result
            // before the next idle runs it.
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger down and up at the view's middle, through the window that shows it, once the screen has run as on a
     * device: a second passes and the window is drawn, twice, so that a page scroll reaches its page and ends.
     * A list row is clicked through its list.
     */
    static void tap(View view) {
        // Rows of an AdapterView are clicked through performItemClick with their own position and
        // id, the path the list's item listener expects, instead of by a touch.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            return;
        }
        View window = view.getRootView();
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (20, 100) sized 80 by 40 is touched at (60,
        // 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with that id name or that text, or the row that holds that text. */
    static View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only views with a positive id are matched by name, and text is compared after trimming;
        // Java precedence binds each && before the ||.
        if (view.getId() > 0 && name.equals(idName(view))
                || view instanceof TextView && ((TextView) view).getText().toString().trim().equals(name)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    // When the match sits inside an AdapterView, the direct child (the row) is
                    // returned instead of the inner view, so tap takes its row branch.
                    return view instanceof AdapterView ? group.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first view of the given type, the start view included;
     * unlike the name search, it does not skip hidden views.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        print(screen.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog ---");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each visible view prints at most one line, tried in this order: its text, its rating, an
        // image with an id, then a childless view with an id and a background. Newlines in text
        // become slashes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        } else if (view instanceof RatingBar) {
            System.out.println(indent + "[" + idName(view) + " " + ((RatingBar) view).getRating() + " stars]");
        } else if (view instanceof ImageView && view.getId() > 0) {
            System.out.println(indent + "[" + idName(view) + "]");
        } else if (view.getId() > 0 && view.getBackground() != null && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            System.out.println(indent + "[" + idName(view) + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of an AdapterView get two more spaces of indent for each list level,
                // which sets rows apart from the rest of the screen.
                print(group.getChildAt(i), view instanceof AdapterView ? indent + "  " : indent);
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws for an id with no resource entry; the empty result then
            // matches no non-empty name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
