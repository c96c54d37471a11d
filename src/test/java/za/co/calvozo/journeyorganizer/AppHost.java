package za.co.calvozo.journeyorganizer;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test side: the part of the Android host that Robolectric leaves out. It starts every activity the
 * app starts, keeps them as a task stack, hands results back to the caller (also forwarded ones),
 * and runs the main looper while the app waits for the REST server.
 */
public class AppHost {
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent requestIntent;
        final Entry caller;
        boolean paused;

        Entry(ActivityController<? extends Activity> controller, Intent requestIntent, Entry caller) {
            this.controller = controller;
            this.requestIntent = requestIntent;
            this.caller = caller;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Entry> stack = new ArrayDeque<>();
    /** Every screen started so far, in order. */
    public final List<Class<?>> launched = new ArrayList<>();

    /** The host knows the app's authenticator from its manifest; Robolectric's AccountManager needs it named. */
    public AppHost() {
        shadowOf(AccountManager.get(app)).addAuthenticator("za.co.calvozo.journeyorganizer");
    }

    /** Starts the screen of the intent (the launcher's, if null) and runs until the app is idle. */
    public Activity start(Intent intent) {
        if (intent == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        launch(intent, null);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the main looper, starting and finishing screens, until nothing more happens. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next, stack.peek());
                changed = true;
            }
            for (Entry e : new ArrayList<>(stack)) {
                if (e.controller.get().isFinishing()) {
                    finish(e);
                    changed = true;
                }
            }
        }
    }

    /** Like settle(), but also waits (up to 15 s) for answers from the server until done is true. */
    public void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        settle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + describe(top()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Entry from) {
        if (intent.getComponent() == null) {
            // a system screen (settings, chooser...): not part of the app, so not shown here
            System.out.println("outside the app: " + intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) {
                e.controller.get().finish();
            }
        }
        Entry caller = from;
        Intent request = intent;
        if (from != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
            caller = from.caller;
            request = from.requestIntent;
        }
        if (from != null && !from.paused) {
            from.controller.pause();
            from.paused = true;
        }
        launched.add(type);
        stack.push(new Entry(Robolectric.buildActivity(type, intent), request, caller));
        stack.peek().controller.setup();
    }

    private void finish(Entry e) {
        stack.remove(e);
        Activity done = e.controller.get();
        if (!e.paused) {
            e.controller.pause();
        }
        e.controller.stop().destroy();
        if (e.caller != null && stack.contains(e.caller) && !e.caller.controller.get().isFinishing()) {
            try {
                shadowOf(e.caller.controller.get()).receiveResult(e.requestIntent,
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code: nothing goes back
            }
        }
        Entry below = stack.peek();
        if (below != null && below.paused && !below.controller.get().isFinishing()) {
            below.controller.resume();
            below.paused = false;
        }
    }

    /** The system's permission dialog: the user allows (or denies) what the top screen asked for last. */
    public void answerPermissions(boolean allow) {
        Activity a = top();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The screen's name, title, the texts it shows and any dialog or toast on top of it. */
    public static String describe(Activity a) {
        if (a == null) {
            return "(no screen)";
        }
        StringBuilder out = new StringBuilder(a.getClass().getSimpleName() + ": \"" + a.getTitle() + "\"\n");
        texts(a.getWindow().getDecorView(), "  ", out);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            out.append("  dialog:\n");
            texts(d.getWindow().getDecorView(), "    ", out);
        }
        return out.toString();
    }

    private static void texts(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t.length() > 0 || h != null) {
                out.append(indent).append(v.getClass().getSimpleName()).append(": \"").append(t).append('"')
                        .append(h != null ? " hint=\"" + h + "\"" : "").append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), indent, out);
            }
        }
    }
}
