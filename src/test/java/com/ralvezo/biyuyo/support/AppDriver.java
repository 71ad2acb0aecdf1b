/*
 * Drives the app in a Robolectric test the way a phone and its user would. Every AsyncTask runs on
 * one daemon thread and is counted in `pending`. `settle` runs the main looper until both it and
 * that counter are quiet, moving the clock forward for near timers. Each activity the app starts
 * is built and stacked with its controller, and `activity` always tracks the top one. Intents for
 * other apps are recorded, and a file chooser request is kept so that `file` can answer it. View
 * lookups, screen dumps and pictures all go through `roots`, which puts the top dialog first and
 * the activity window last. `launch` or `logIn` must run first, since nearly every other method
 * reads `activity`.
 */
package com.ralvezo.biyuyo.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.biometric.BiometricViewModel;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvezo.biyuyo.activities.SplashScreenActivity;
import com.ralvezo.biyuyo.services.MyFirebaseMessagingService;
import device.AndroidKeyStore;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Does the host's part for the app under Robolectric: starts the launcher activity, follows the activities the app
 * starts, waits for the app's background tasks, and acts as a user would (tap, type, pick, menu, back). Used by the
 * tests and by the launcher.
 */
public class AppDriver {

    /**
     * Used to resolve id names and to tell the app's own activities from intents meant for other
     * apps.
     */
    private static final String PKG = "com.ralvezo.biyuyo";
    /**
     * Number of AsyncTask commands queued or running on `pool`; `settle` keeps waiting while it is
     * above zero.
     */
    private final AtomicInteger pending = new AtomicInteger();
    // one at a time, in order, as AsyncTask.execute does on a device
    private final ExecutorService pool = Executors.newSingleThreadExecutor(r -> {
        // A daemon thread, so a task that never ends cannot keep the test JVM alive.
        Thread t = new Thread(r, "app-async-task");
        t.setDaemon(true);
        return t;
    });
    /**
     * Descriptions of intents meant for other apps, in the order they were started; `takeOutside`
     * drains it.
     */
    private final List<String> outside = new ArrayList<>();
    /**
     * Page titles that `fetch` found, keyed by the address it landed on; `describe` prints them
     * next to a WebView's URL.
     */
    private final Map<String, String> titles = new HashMap<>();
    /**
     * Controllers of the app's activities, bottom first; the last entry is the one on screen.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The activity on top of `stack`; it is null until `launch`.
     */
    private Activity activity;
    /**
     * The chooser intent as it was started (the wrapper, not the inner intent), kept so `file` can
     * match the result to it; cleared once answered.
     */
    private Intent fileRequest;
    /**
     * The activity that was on top when the chooser was started, which receives the result.
     */
    private Activity fileRequester;

    public AppDriver() {
        // Every AsyncTask command goes through here. The counter rises before the command is
        // handed to the pool, so `settle` sees the task even before the pool thread picks it up.
        // The `finally` brings the counter back down even when the command throws.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            pending.incrementAndGet();
            pool.execute(() -> {
                try {
                    command.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
        // the phone's key store (stubs/device), once per Robolectric sandbox, and an enrolled fingerprint
        if (!(Security.getProvider(AndroidKeyStore.NAME) instanceof AndroidKeyStore)) {
            // The old entry is removed first because `Security.addProvider` does nothing when a
            // provider with that name is already installed. That is the case when an earlier
            // sandbox left a copy whose class came from another class loader, which is why the
            // `instanceof` test fails for it.
            Security.removeProvider(AndroidKeyStore.NAME);
            Security.addProvider(new AndroidKeyStore());
        }
        ShadowBiometricManager biometrics =
                Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        // a fresh device: FileProvider keeps the folders it shares from in a static cache, which would still name the
        // data folder of an earlier test
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER entry and follows what it opens. */
    public AppDriver launch() {
        // `setup` takes the activity through create, start and resume before it becomes the bottom
        // of the stack.
        ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        stack.add(c);
        activity = c.get();
        // Lets the splash screen's delayed start of the next activity run and be followed.
        settle();
        return this;
    }

    /** Launches the app and logs in, past the payment simulator that a new device shows over the landing. */
    public AppDriver logIn(String user, String password) {
        launch();
        // Only when the login button is not reachable does a back press close what covers the
        // landing screen.
        if (!shows("session")) {
            back();
        }
        return tap("session").type("user", user).type("password", password).tap("btn_sesion");
    }

    public Activity activity() {
        return activity;
    }

    /** The outside apps the app asked to open since the last call. */
    public List<String> takeOutside() {
        // Copies before clearing, so each call returns only what was started since the previous
        // call.
        List<String> copy = new ArrayList<>(outside);
        outside.clear();
        return copy;
    }

    /**
     * Runs the main looper and waits for background tasks until both are quiet; delayed messages up to a few seconds
     * ahead run too (splash delays, debounces), timers further out stay pending.
     */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A wall-clock limit. If background tasks never finish, the loop ends after 30 seconds and
        // returns without an error.
        long deadline = System.currentTimeMillis() + 30000;
        // Total virtual time moved forward in this call. It is capped so that a timer which posts
        // itself again cannot keep the loop running forever.
        long advanced = 0;
        while (System.currentTimeMillis() < deadline) {
            looper.idle();
            slideDrawers();
            followStarted();
            // Background work is still running and may post to the looper, so the loop waits
            // briefly and starts over.
            if (pending.get() > 0) {
                sleep(20);
                continue;
            }
            // Time left until the next scheduled main-thread task.
            Duration next = looper.getNextScheduledTaskTime().minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis()));
            // Stops moving the clock when nothing is scheduled (the code reads a zero time as
            // nothing scheduled), when the next task is over 4 s away, or after 15 s have been
            // skipped. For example, a timer that posts itself again every 1000 ms runs 16 times:
            // `advanced` reaches 16000, which is over 15000, and the loop stops.
            if (looper.getNextScheduledTaskTime().isZero() || next.toMillis() > 4000 || advanced > 15000) {
                looper.idle();
                // A last idle may have started a task. In that case the loop goes on instead of
                // returning while work is in flight.
                if (pending.get() == 0) {
                    followStarted();
                    return;
                }
                continue;
            }
            // A task that is already due gives a next time of zero or less. Moving the clock by at
            // least 1 ms makes sure the loop still progresses.
            long step = Math.max(1, next.toMillis());
            advanced += step;
            looper.idleFor(Duration.ofMillis(step));
        }
    }

    /** The host's drawing part for drawers: their slide in or out advances while they are drawn. */
    private void slideDrawers() {
        if (activity != null && activity.getWindow() != null) {
            // `computeScroll` is what drawing calls for each frame. Nothing draws here, so without
            // this call an opening or closing drawer would stay stuck partway.
            for (DrawerLayout drawer : all(activity.getWindow().getDecorView(), DrawerLayout.class)) {
                drawer.computeScroll();
            }
        }
    }

    private void followStarted() {
        Intent intent;
        // Drains Robolectric's queue of started activity intents one at a time, including any that
        // were queued by the activities built along the way.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The app's own activities are built for real; any other intent is only recorded.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(PKG)) {
                try {
                    Class<? extends Activity> cls =
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // The current top is paused only while it is still live. A finishing one is
                    // taken down by the loop below once it reaches the top again.
                    if (!activity.isFinishing()) {
                        stack.get(stack.size() - 1).pause();
                    }
                    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
                    stack.add(c);
                    activity = c.get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                // A chooser wraps the real request in EXTRA_INTENT. The inner intent is the one
                // described and checked for a file action, but the wrapper is what gets stored in
                // `fileRequest`.
                Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                Intent shown = inner != null ? inner : intent;
                if (Intent.ACTION_GET_CONTENT.equals(shown.getAction()) || Intent.ACTION_PICK.equals(shown.getAction())
                        || Intent.ACTION_OPEN_DOCUMENT.equals(shown.getAction())) {
                    fileRequest = intent;
                    fileRequester = activity;
                }
                outside.add(describe(shown));
            }
        }
        // a finished activity leaves the screen to the one under it, which resumes
        while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            activity = top.get();
            // The activity uncovered here may itself be finishing. It is not resumed, and the next
            // pass of the loop removes it.
            if (!activity.isFinishing()) {
                top.resume();
            }
        }
    }

    /**
     * Builds one line per intent. For example, a share of the text hi with type text/plain reads
     * `android.intent.action.SEND type=text/plain text="hi"`, and a missing action prints as null.
     */
    private static String describe(Intent intent) {
        StringBuilder b = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            b.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            b.append(" type=").append(intent.getType());
        }
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            b.append(" text=\"").append(intent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
        }
        if (intent.getStringExtra("sms_body") != null) {
            b.append(" sms_body=\"").append(intent.getStringExtra("sms_body")).append('"');
        }
        if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            b.append(" stream=").append((Object) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        return b.toString();
    }

    // ---- finding views ----

    private int idOf(String name) {
        // `getIdentifier` returns 0 when no such id name exists, which is turned into an error
        // here.
        int id = activity.getResources().getIdentifier(name, "id", PKG);
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + name);
        }
        return id;
    }

    /** The windows that a user sees, the top dialog first. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Shown dialogs are walked from the last shown to the first, so the top dialog comes
        // first; the activity window is always appended last.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (seen(d) && d.getWindow() != null) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** A showing dialog, unless the activity it was built on is closing or gone: its window goes with that activity. */
    private static boolean seen(Dialog d) {
        Context c = d.getContext();
        // Unwraps wrapper contexts such as theme wrappers until it reaches an Activity or a
        // context that wraps nothing.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return d.isShowing() && !(c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed()));
    }

    /** The visible view with that id name, looked for in the top dialog first. */
    public View find(String name) {
        View v = findOrNull(name);
        if (v == null) {
            // The error message carries the whole `screen` dump, so a failing test shows what was
            // visible.
            throw new IllegalArgumentException("no visible view " + name + " on this screen:\n" + screen());
        }
        return v;
    }

    private View findOrNull(String name) {
        int id = idOf(name);
        for (View root : roots()) {
            View v = findShown(root, id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View findShown(View v, int id) {
        // A view that is not VISIBLE hides its whole subtree, so neither GONE nor INVISIBLE views
        // are ever found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // the child drawn last is on top: look there first
            for (int i = g.getChildCount() - 1; i >= (isScreenStack(g) ? g.getChildCount() - 1 : 0); i--) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** MainActivity adds each screen on top of the last in this container: only the top one is seen. */
    private static boolean isScreenStack(ViewGroup g) {
        // The check for at least one child keeps callers from starting at index -1. With no
        // children, the loop bound would be -1 and `getChildAt(-1)` would be called.
        return g.getChildCount() > 0 && g.getId() != View.NO_ID
                && g.getId() == g.getResources().getIdentifier("content_fragments", "id", PKG);
    }

    public String text(String name) {
        // Fails with a cast error if the view found is not a TextView.
        return ((TextView) find(name)).getText().toString();
    }

    public boolean shows(String name) {
        return findOrNull(name) != null;
    }

    /** A string of the app's resources. */
    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ---- acting ----

    public AppDriver tap(String name) {
        View v = find(name);
        if (!v.performClick()) {
            v.callOnClick();
        }
        // Each action ends with `settle`, so the next call sees the screen after everything it
        // caused.
        settle();
        return this;
    }

    public AppDriver type(String name, String text) {
        TextView v = (TextView) find(name);
        // Focus is taken before the text changes, as it would be when a user taps into the field.
        v.requestFocus();
        v.setText(text);
        settle();
        return this;
    }

    public AppDriver item(String name, int n) {
        View v = find(name);
        // A Spinner is itself an AdapterView, so it is checked first. It is given a selection
        // (which drives its item-selected listener) instead of an item click.
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(n);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // Builds a fresh row view for position n through the adapter, so the row does not need
            // to be laid out on screen.
            View child = list.getAdapter().getView(n, null, list);
            list.performItemClick(child, n, list.getAdapter().getItemId(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) v;
            // Gives the list a 480x800 size so it has room for rows, scrolls to n, then lays it
            // out again so the holder for n is bound. The holder comes back null when n is out of
            // range.
            layout(recycler);
            recycler.scrollToPosition(n);
            layout(recycler);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException("no item " + n + " in " + name);
            }
            clickable(holder.itemView).performClick();
        } else if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(n);
        } else {
            throw new IllegalArgumentException(name + " is no list");
        }
        settle();
        return this;
    }

    /** The row itself when it reacts to a tap, else the first view in it that does (a row's card or container). */
    private static View clickable(View row) {
        // Searches the row itself first, then its descendants depth first, and takes the first
        // shown view with a click listener. If none has one, the row is returned.
        if (row.hasOnClickListeners()) {
            return row;
        }
        for (View each : all(row, View.class)) {
            if (each.isShown() && each.hasOnClickListeners()) {
                return each;
            }
        }
        return row;
    }

    /** Types a PIN on the app's keypad: taps the key labelled with each digit (its labels may be shuffled). */
    public AppDriver pin(String pin) {
        String[] keys = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        // For each digit, all ten keys are re-read, so a keypad that reshuffles after a tap is
        // still matched. A digit that no key shows is skipped without error.
        for (char digit : pin.toCharArray()) {
            for (String key : keys) {
                if (text(key).equals(String.valueOf(digit))) {
                    tap(key);
                    break;
                }
            }
        }
        return this;
    }

    /** The user sets a screen lock (PIN, pattern or password) on the phone, or removes it. */
    public AppDriver lock(boolean set) {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        // Only the device-secure flag of the shadow keyguard changes; nothing on screen happens
        // until the app asks again.
        shadowOf(keyguard).setIsDeviceSecure(set);
        return this;
    }

    /**
     * The fingerprint sensor answers the app's open prompt: a recognised finger (the prompt's own CryptoObject comes
     * back authorised) or one it doesn't recognise (the prompt stays open for another try). Through the framework
     * callback that androidx.biometric gave the system prompt.
     */
    public AppDriver finger(boolean ok) {
        BiometricViewModel prompt = openPrompt();
        if (prompt == null) {
            throw new IllegalStateException("no fingerprint prompt is open");
        }
        Object provider = ReflectionHelpers.callInstanceMethod(prompt, "getAuthenticationCallbackProvider");
        // The framework callback that androidx.biometric registered with the system prompt;
        // calling it acts as the sensor.
        BiometricPrompt.AuthenticationCallback sensor = ReflectionHelpers.callInstanceMethod(provider, "getBiometricCallback");
        if (ok) {
            // Expects the prompt to have been opened with a CryptoObject holding a Cipher. That
            // cipher is wrapped again in the framework's CryptoObject and passed through the
            // hidden AuthenticationResult constructor.
            androidx.biometric.BiometricPrompt.CryptoObject crypto = ReflectionHelpers.callInstanceMethod(prompt, "getCryptoObject");
            BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(crypto.getCipher())),
                    ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
            sensor.onAuthenticationSucceeded(result);
        } else {
            sensor.onAuthenticationFailed();
        }
        settle();
        return this;
    }

    /** The state of androidx.biometric's prompt on this activity, while it shows. */
    private BiometricViewModel openPrompt() {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        // Gets the activity-scoped view model. This is the instance androidx.biometric uses for a
        // prompt hosted in that activity, or a fresh one that is not showing.
        BiometricViewModel prompt = new ViewModelProvider((FragmentActivity) activity).get(BiometricViewModel.class);
        return ReflectionHelpers.<Boolean>callInstanceMethod(prompt, "isPromptShowing") ? prompt : null;
    }

    /** Turns the date picker with that id name to a day (month 1-12), as a user scrolling it would. */
    public AppDriver date(String name, int year, int month, int day) {
        ((DatePicker) find(name)).updateDate(year, month - 1, day);
        // DatePicker months are 0-based, hence the `month - 1` above: month 3 becomes 2.
        settle();
        return this;
    }

    private static void layout(View v) {
        View root = v.getRootView();
        // Measures and places the whole window at a fixed 480x800, so RecyclerViews have a size
        // and create their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Chooses the item of the drawer menus with that id name. */
    public AppDriver menu(String name) {
        int id = idOf(name);
        for (NavigationView nav : all(activity.getWindow().getDecorView(), NavigationView.class)) {
            Menu m = nav.getMenu();
            // `findItem` also searches submenus, and `performIdentifierAction` runs the
            // NavigationView's item listener just as a tap on the item would.
            MenuItem item = m.findItem(id);
            if (item != null) {
                m.performIdentifierAction(id, 0);
                settle();
                return this;
            }
        }
        throw new IllegalArgumentException("no menu item " + name);
    }

    public AppDriver back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // The back press goes to the top dialog that is still seen, and only to the activity
            // when no dialog is seen.
            if (seen(dialogs.get(i))) {
                dialogs.get(i).onBackPressed();
                settle();
                return this;
            }
        }
        activity.onBackPressed();
        settle();
        return this;
    }

    /** The user turns the phone: the top activity is destroyed and created again from its saved state. */
    public AppDriver rotate() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // `recreate` passes the saved state to a new instance; `get` then returns that new
        // instance, which replaces `activity`.
        top.recreate();
        activity = top.get();
        settle();
        return this;
    }

    /** Hands a push message to the app's messaging service, as the device would. */
    public AppDriver push(Map<String, String> data) {
        // Fills in the running-task list first, so the service can see whether the app is in front
        // when it handles the message.
        showTasks();
        // A new service instance is created for each push.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        RemoteMessage.Builder builder = new RemoteMessage.Builder("biyuyo@fcm.googleapis.com");
        // Each map entry becomes one data pair of the message.
        data.forEach(builder::addData);
        service.onMessageReceived(builder.build());
        settle();
        return this;
    }

    /** The running tasks the device reports: the app's task in front while it is open, else the home screen's. */
    private void showTasks() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A missing activity or a finishing one counts as the app being closed, and the home
        // screen's task is reported instead.
        if (activity != null && !activity.isFinishing()) {
            task.baseActivity = stack.get(0).get().getComponentName();
            task.topActivity = activity.getComponentName();
        } else {
            task.baseActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
            task.topActivity = task.baseActivity;
        }
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(List.of(task));
    }

    public List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** Taps the last notification the app posted. */
    public AppDriver openNotification() {
        List<Notification> all = notifications();
        if (all.isEmpty()) {
            throw new IllegalStateException("no notification");
        }
        // The last notification in the shadow's list is opened. Its content PendingIntent gives
        // back the intent it was built from.
        Intent intent = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK. `settle` then
        // follows the started activity like any other.
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return this;
    }

    /**
     * Answers a pending file chooser with that file, as a document provider would: a content: URI whose name, size
     * and bytes the app can read through its ContentResolver.
     */
    public AppDriver file(String path) {
        if (fileRequest == null) {
            throw new IllegalStateException("no file chooser is open");
        }
        File file = new File(path);
        // The file name is encoded into the last path segment, so `my file.pdf` becomes
        // `my%20file.pdf`.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + Uri.encode(file.getName()));
        // The provider answers queries for display name and size; the stream supplier below
        // answers `openInputStream` with the file's bytes.
        ShadowContentResolver.registerProviderInternal(uri.getAuthority(), new PickedFiles(file));
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        Intent data = new Intent().setData(uri);
        // Delivers RESULT_OK with the URI to the activity that started the chooser, matched by the
        // stored request intent.
        shadowOf(fileRequester).receiveResult(fileRequest, Activity.RESULT_OK, data);
        fileRequest = null;
        settle();
        return this;
    }

    /** The address the app last asked the WebView with that id name to load. */
    public String page(String name) {
        return shadowOf(webView(name)).getLastLoadedUrl();
    }

    /**
     * The app's WebView goes to that address (null: the one the app asked for, with the headers it gave), as a WebView
     * does: it fetches the page, follows redirects, and the app's WebViewClient sees the page it lands on start and
     * finish loading. An address nobody serves is reported as it is.
     */
    public AppDriver web(String name, String url) {
        WebView view = webView(name);
        // With no URL given, the last loaded page is fetched again with the extra headers the app
        // gave. A URL that is passed in is fetched without headers.
        String address = fetch(url != null ? url : page(name), url != null ? null : shadowOf(view).getLastAdditionalHttpHeaders());
        // Pushing the address into history makes `getUrl` return it, and `describe` prints it from
        // there.
        shadowOf(view).pushEntryToHistory(address);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The client gets the page it landed on, after redirects, with no favicon.
        client.onPageStarted(view, address, null);
        client.onPageFinished(view, address);
        settle();
        return this;
    }

    /** GETs the address and the redirects it answers with, keeping the title of the page; the address landed on. */
    private String fetch(String address, Map<String, String> headers) {
        try {
            // Stops after 10 redirects. Falling out of the loop returns the last address reached
            // without reading a title.
            for (int hops = 0; hops < 10; hops++) {
                HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
                c.setInstanceFollowRedirects(false);
                c.setConnectTimeout(10000);
                c.setReadTimeout(30000);
                if (headers != null) {
                    headers.forEach(c::setRequestProperty);
                }
                // The app's headers go only with the first request, not with redirected ones.
                headers = null;
                String location = c.getHeaderField("Location");
                if (c.getResponseCode() / 100 == 3 && location != null) {
                    // Resolves a relative Location against the current address; a Location of
                    // /next resolves to /next on the same host.
                    address = new URL(new URL(address), location).toString();
                    continue;
                }
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    // Keeps the first title. The regex has no DOTALL flag, so a title that spans
                    // lines is not matched. A missing error stream is read as an empty page.
                    Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (title.find()) {
                        titles.put(address, title.group(1));
                    }
                }
                return address;
            }
        } catch (IOException e) {
            // nobody serves it
        }
        return address;
    }

    private WebView webView(String name) {
        int id = idOf(name);
        // Only the activity window is searched, with no check of visibility or dialogs.
        for (WebView view : all(activity.getWindow().getDecorView(), WebView.class)) {
            if (view.getId() == id) {
                return view;
            }
        }
        throw new IllegalArgumentException("no web view " + name);
    }

    /** The document provider of a picked file: its name and size. */
    private static final class PickedFiles extends ContentProvider {
        private final File file;

        PickedFiles(File file) {
            this.file = file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection is ignored. There is always one row with the name and size of the
            // picked file.
            MatrixCursor columns = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            columns.addRow(new Object[] {file.getName(), file.length()});
            return columns;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- reading the screen ----

    /** What the screen shows: the visible views with their id names, types and texts, the open prompt and dialog first. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        BiometricViewModel prompt = openPrompt();
        if (prompt != null) {
            b.append("== fingerprint prompt \"").append((CharSequence) ReflectionHelpers.callInstanceMethod(prompt, "getTitle"))
                    .append("\" (finger ok|fail) ==\n");
        }
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            // Every root but the last is a dialog; the last is labeled with the activity's class
            // name.
            b.append(i < roots.size() - 1 ? "== dialog ==\n" : "== " + activity.getClass().getSimpleName() + " ==\n");
            dump(roots.get(i), b, 0);
        }
        return b.toString();
    }

    private void dump(View v, StringBuilder b, int depth) {
        // Invisible views and everything under them are left out of the dump.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof DrawerLayout) {
            DrawerLayout drawer = (DrawerLayout) v;
            for (int i = 0; i < drawer.getChildCount(); i++) {
                View child = drawer.getChildAt(i);
                // A DrawerLayout child with gravity 0 is the content. Sliding drawers are listed
                // only while open, and the DrawerLayout prints no line of its own.
                boolean isDrawer = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0;
                if (!isDrawer || drawer.isDrawerOpen(child)) {
                    dump(child, b, depth);
                }
            }
            return;
        }
        String line = describe(v);
        if (line != null) {
            // Indentation stops growing at 12 levels, that is 24 spaces.
            b.append("  ".repeat(Math.min(depth, 12))).append(line).append('\n');
        }
        if (v instanceof NavigationView) {
            Menu m = ((NavigationView) v).getMenu();
            for (int i = 0; i < m.size(); i++) {
                MenuItem it = m.getItem(i);
                if (it.isVisible()) {
                    b.append("  ".repeat(Math.min(depth + 1, 12))).append("menu ").append(name(it.getItemId()))
                            .append(" \"").append(it.getTitle()).append("\"\n");
                }
            }
        }
        // AdapterView children are skipped, since `describe` already lists their adapter items.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            // Only the top screen of the screen container is dumped, the same rule `findShown`
            // uses.
            for (int i = isScreenStack(g) ? g.getChildCount() - 1 : 0; i < g.getChildCount(); i++) {
                // A view that printed nothing adds no indentation for its children.
                dump(g.getChildAt(i), b, depth + (line != null ? 1 : 0));
            }
        }
    }

    private String describe(View v) {
        String id = v.getId() != View.NO_ID ? name(v.getId()) : null;
        String type = v.getClass().getSimpleName();
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            // An empty EditText shows its hint in parentheses, so empty fields can still be told
            // apart.
            if ((text == null || text.length() == 0) && v instanceof EditText && t.getHint() != null) {
                text = "(" + t.getHint() + ")";
            }
            if (id == null && (text == null || text.length() == 0)) {
                return null;
            }
            s.append(id != null ? id : "-").append(' ').append(type).append(" \"").append(text).append('"');
            if (v instanceof Checkable) {
                s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            if (!v.isEnabled()) {
                s.append(" (disabled)");
            }
            return s.toString();
        }
        // Views without an id, and views with a framework id, print no line, but their children
        // are still dumped.
        if (id == null || id.startsWith("android:")) {
            return null;
        }
        s.append(id).append(' ').append(type);
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            s.append(" [").append(list.getAdapter().getCount()).append(" items]");
            // Lists at most 20 items, while the count in brackets is the adapter's full count.
            for (int i = 0; i < list.getAdapter().getCount() && i < 20; i++) {
                Object item = list.getAdapter().getItem(i);
                s.append("\n").append("    ").append(i).append(": ").append(itemText(list, i, item));
            }
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            s.append(" [").append(((RecyclerView) v).getAdapter().getItemCount()).append(" items]");
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            // Pages are shown 1-based: current item 0 of 3 prints as `[page 1 of 3]`.
            s.append(" [page ").append(((ViewPager) v).getCurrentItem() + 1).append(" of ")
                    .append(((ViewPager) v).getAdapter().getCount()).append(']');
        } else if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            String url = ((WebView) v).getUrl();
            s.append(' ').append(url).append(titles.containsKey(url) ? " \"" + titles.get(url) + "\"" : "");
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() == null) {
            s.append(" (empty)");
        }
        // The `(tap)` marker is given only to clickable views that are not groups.
        if (v.isClickable() && !(v instanceof ViewGroup)) {
            s.append(" (tap)");
        }
        return s.toString();
    }

    private static String itemText(AdapterView<?> list, int i, Object item) {
        try {
            View row = list.getAdapter().getView(i, null, list);
            List<TextView> texts = all(row, TextView.class);
            StringBuilder b = new StringBuilder();
            for (TextView t : texts) {
                // Joins the row's visible, non-empty texts with ` | `. When there are none, or the
                // adapter throws, it falls back to the item's `toString`.
                if (t.getVisibility() == View.VISIBLE && t.getText().length() > 0) {
                    b.append(b.length() > 0 ? " | " : "").append(t.getText());
                }
            }
            return b.length() > 0 ? b.toString() : String.valueOf(item);
        } catch (RuntimeException e) {
            return String.valueOf(item);
        }
    }

    /** Visible rows of a RecyclerView, as texts. */
    public List<String> rows(String name) {
        RecyclerView recycler = (RecyclerView) find(name);
        // Only children that exist after a 480x800 layout are read, so rows outside that height
        // are not listed.
        layout(recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            for (TextView t : all(recycler.getChildAt(i), TextView.class)) {
                if (t.isShown() && t.getText().length() > 0) {
                    b.append(b.length() > 0 ? " | " : "").append(t.getText());
                }
            }
            rows.add(b.toString());
        }
        return rows;
    }

    private String name(int id) {
        try {
            String pkg = activity.getResources().getResourcePackageName(id);
            String entry = activity.getResources().getResourceEntryName(id);
            // Framework ids get an `android:` prefix. An id that resolves to no resource becomes
            // `#` plus hex, so id 255 prints as `#ff`.
            return pkg.equals("android") ? "android:" + entry : entry;
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    /**
     * Walks the tree depth first with the view itself first, whatever the visibility. Callers that
     * care about visibility check it themselves.
     */
    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(all(g.getChildAt(i), type));
            }
        }
        return out;
    }

    /** Saves a picture of the screen (the activity and, over it, the open dialog). */
    public void shot(String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the window's size, or 480x800 if it has not been laid out yet.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots();
        // Draws from the bottom root (the activity) up to the top dialog, so dialogs end up over
        // it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            if (r.getWidth() == 0) {
                // A root with no width is measured to fit within the picture and placed at its own
                // measured size.
                r.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                r.layout(0, 0, r.getMeasuredWidth(), r.getMeasuredHeight());
            }
            canvas.save();
            // The activity is centred across and kept at the top; dialogs are centred both ways. A
            // 300x200 dialog on 480x800 moves by 90 and 300.
            canvas.translate((w - r.getWidth()) / 2f, i == roots.size() - 1 ? 0 : (h - r.getHeight()) / 2f);
            r.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so an interrupt is not lost for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
