/*
 * Each step idles the main looper 100 ms, sleeps 10 ms real time, then settle drains Robolectric's
 * queues of started activities, started and stopped services and self-stopped services until a
 * pass changes nothing, and prints. Activities live in a list of ActivityControllers whose last
 * element is the top; launch pushes them and removeFinished pops them, delivering results.
 * Services are kept one per class and shared with Robolectric's record of real bound services
 * through reflection. Callers use start first; the static last runner is shut down by the next
 * start.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app of the current Robolectric test the way Android would: Robolectric has created
 * the manifest's Application; {@link #start()} launches the launcher activity, and {@link #run}
 * lets the app go on, launching the activities it starts, creating and starting the services it
 * starts, connecting the services it binds, and printing each screen as it comes up.
 */
public final class AppRunner {

    /**
     * run and await advance time only in whole steps. run(250) makes three steps, so 300 ms pass.
     */
    private static final long STEP_MILLIS = 100;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 0 is the task's root activity, the last element the one on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Keyed by the service's class name, so one instance per class.
     */
    private final Map<String, Service> services = new HashMap<>();
    /**
     * Start intents for services already bound but not yet created by Robolectric; each settle
     * pass retries them.
     */
    private final List<Intent> pendingStarts = new ArrayList<>();
    /**
     * Per class name, how many bind entries in Robolectric's started-service queue have been
     * skipped so far.
     */
    private final Map<String, Integer> bindsSeen = new HashMap<>();
    /** Activities started for a result: the caller and the request code. */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    /**
     * One counter for all services; the first onStartCommand gets 1.
     */
    private int startId;
    /**
     * The last activity printed; a screen is printed again only when the top changes.
     */
    private Activity shown;
    private Object lastToast;
    private Dialog lastDialog;
    /** The user has left the app for the home screen. */
    private boolean background;

    private AppRunner() {
    }

    /** The runner of the test before: Robolectric keeps static state from one test to the next. */
    private static AppRunner last;

    /** Launches the manifest's launcher activity. */
    public static AppRunner start() {
        // Tears down the previous test's runner before the new one exists, so its activities and
        // services don't run on.
        if (last != null) {
            last.shutdown();
        }
        AppRunner runner = new AppRunner();
        last = runner;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(runner.app.getPackageName());
        // Only launcher activities of this package are queried, and the first match is taken.
        List<ResolveInfo> found = runner.app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        // Made explicit, so launch builds this class without resolving the intent again.
        main.setClassName(runner.app, found.get(0).activityInfo.name);
        runner.launch(main);
        // Hands on what the launcher activity's setup started, before any time passes.
        runner.settle();
        return runner;
    }

    /**
     * Ends what an earlier test left running, as the end of its process would: its screens and
     * services are destroyed.
     */
    private void shutdown() {
        // From top to bottom, skipping activities already destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                Activity activity = stack.get(i).get();
                if (!activity.isDestroyed()) {
                    stack.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // It belonged to the earlier test's application.
            }
        }
        for (Service service : services.values()) {
            try {
                // onDestroy is called directly, not through a controller.
                service.onDestroy();
            } catch (RuntimeException e) {
                // Likewise.
            }
        }
    }

    /** Lets the app run for the given app time. */
    public AppRunner run(long appMillis) {
        // Steps ceil(appMillis / 100) times; run(0) does nothing.
        for (long t = 0; t < appMillis; t += STEP_MILLIS) {
            step();
        }
        return this;
    }

    /**
     * Runs until an activity of the given class is on top, or fails once the given time has
     * passed both for the app and in real time (background work needs the latter).
     */
    public <T extends Activity> T await(Class<T> cls, long appMillis) {
        // The loop fails only once both t passes appMillis and the real deadline has passed. Each
        // step sleeps only 10 ms, so await(X, 1000) steps about 100 times, some 10000 ms of app
        // time, before it fails.
        long deadline = System.currentTimeMillis() + appMillis;
        for (long t = 0; ; t += STEP_MILLIS) {
            // Checked before stepping, so an activity already on top returns with no time passing.
            if (cls.isInstance(current())) {
                return cls.cast(current());
            }
            if (t > appMillis && System.currentTimeMillis() > deadline) {
                break;
            }
            step();
        }
        throw new AssertionError("waited " + appMillis + " ms for " + cls.getSimpleName() + ", top is "
                + (current() == null ? "nothing" : current().getClass().getSimpleName()));
    }

    /** The user leaves the app for the home screen: its top screen stops until the app comes back. */
    public void home() {
        // The top stays on the stack, stopped; with an empty stack this throws
        // IndexOutOfBoundsException.
        stack.get(stack.size() - 1).pause().stop();
        background = true;
        System.out.println("-- the app goes to the background");
    }

    /** The top activity, or null when none is left. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The texts a user sees on the activity: text views, buttons, and hints of empty fields. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or an ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            // Text wins over a hint; an empty EditText with hint Password gives [Password].
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (tv instanceof EditText && tv.getHint() != null) {
                out.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private void step() {
        // Advances the paused main looper's clock by 100 ms, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        try {
            // Real time for the app's background threads (network, MQTT).
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        settle();
    }

    /** Hands on what the app asked for since the last step, then prints what changed. */
    private void settle() {
        boolean changed = true;
        // Repeats because launching, stopping or finishing can start more activities or services.
        while (changed) {
            changed = false;
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                // The caller and its request code are read before launch changes the top, since
                // requestCodeOf looks at the current top.
                Activity caller = current();
                int requestCode = requestCodeOf(started);
                launch(started);
                // A result is routed only when a new activity really came on top; a launch that
                // left the app or brought the task to the front maps nothing.
                if (requestCode >= 0 && caller != null && current() != caller) {
                    resultTo.put(current(), new Object[]{caller, requestCode});
                }
                changed = true;
            }
            // Retries don't set changed: a service still not created goes back into pendingStarts
            // and waits for the next step's looper turn, so the loop can't spin forever.
            if (!pendingStarts.isEmpty()) {
                List<Intent> retry = new ArrayList<>(pendingStarts);
                pendingStarts.clear();
                retry.forEach(this::startService);
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            Intent stopped = shadowOf(app).getNextStoppedService();
            // Stop intents with no component are consumed and ignored.
            if (stopped != null && stopped.getComponent() != null) {
                destroyService(stopped.getComponent().getClassName());
                changed = true;
            }
            // Iterates a copy, since destroyService removes entries from services.
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name)).isStoppedBySelf()) {
                    destroyService(name);
                    changed = true;
                }
            }
            changed |= removeFinished();
        }
        // Printing happens once, after the state has settled.
        print();
    }

    private void launch(Intent intent) {
        ComponentName component = intent.getComponent();
        // An implicit intent is resolved with MATCH_DEFAULT_ONLY; no match, or a match in another
        // package, is logged as leaving the app and nothing is pushed.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("-- leaves the app: " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("-- leaves the app: " + intent);
            return;
        }
        int flags = intent.getFlags();
        // For example, after home(), an intent with NEW_TASK and RESET_TASK_IF_NEEDED for the
        // root's class resumes the stopped top instead of building a new root.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0
                && !stack.isEmpty() && stack.get(0).get().getClass() == cls
                && ((flags & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) != 0
                || intent.hasCategory(Intent.CATEGORY_LAUNCHER))) {
            // The app's task exists: Android brings it to the front as it is.
            System.out.println("-- the app comes to the front");
            // When not in the background the top is already resumed, so nothing is called.
            if (background) {
                background = false;
                stack.get(stack.size() - 1).restart().start().resume();
            }
            return;
        }
        // Every activity only gets marked finishing; the settle after this launch destroys them,
        // while the new activity is already on top.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
        } else if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            // Searches from the top for an instance of the class; with none found, a new instance
            // is built below.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    ActivityController<? extends Activity> existing = stack.get(i);
                    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                        // CLEAR_TOP finishes everything above the match.
                        for (int j = stack.size() - 1; j > i; j--) {
                            stack.get(j).get().finish();
                        }
                    } else if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && i != stack.size() - 1) {
                        // SINGLE_TOP reuses the match only when it is on top; otherwise a new
                        // instance is built.
                        break;
                    }
                    removeFinished();
                    if (current() != existing.get()) {
                        current().finish();
                        removeFinished();
                        stack.remove(existing);
                        stack.add(existing);
                    }
                    // The reused instance gets the intent through onNewIntent instead of a new
                    // activity being created.
                    existing.newIntent(intent);
                    return;
                }
            }
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Follows Android's order: the old top pauses, the new one is created, started and resumed
        // by setup, and then the old one stops. A finishing old top is left for removeFinished.
        if (previous != null && !previous.get().isFinishing()) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup();
        if (previous != null && !previous.get().isFinishing() && !previous.get().isDestroyed()) {
            previous.stop();
        }
    }

    /** The request code the top activity started the intent with, or -1. */
    private int requestCodeOf(Intent started) {
        if (current() == null) {
            return -1;
        }
        ShadowActivity.IntentForResult next;
        // Drains the top's started-for-result queue until it finds this same Intent object;
        // entries before it are dropped. A plain start gives -1, so no result is routed.
        while ((next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            if (next.intent == started) {
                return next.requestCode;
            }
        }
        return -1;
    }

    /** Destroys finished activities; the one that comes back on top is resumed. */
    private boolean removeFinished() {
        boolean removed = false;
        // Top down, so after the top is removed the next finishing one is again the top and is
        // handled as such. With A, B, C and C finishing, C is paused, stopped and destroyed, B
        // gets C's result if it asked for one, and B is restarted, started and resumed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                // An activity already destroyed is only dropped from the stack.
                if (!c.get().isDestroyed()) {
                    if (wasTop) {
                        // Only the top was resumed, so only it needs pausing.
                        c.pause();
                    }
                    c.stop().destroy();
                }
                Object[] to = resultTo.remove(c.get());
                if (to != null && !((Activity) to[0]).isDestroyed()) {
                    // Its caller gets the result before it comes back.
                    shadowOf((Activity) to[0]).callOnActivityResult((int) to[1],
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                // A new top that is itself finishing is not resumed; the loop removes it next.
                if (wasTop && !stack.isEmpty() && !current().isFinishing()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
                removed = true;
            }
        }
        if (removed && stack.isEmpty()) {
            System.out.println("-- the app has no screen left");
        }
        return removed;
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        // Intents with no component are dropped.
        if (component == null) {
            return;
        }
        Object record = boundRecord(component);
        if (record != null) {
            // Robolectric lists binds among started services; it connects them itself.
            int bound = ((java.util.Set<?>) field(record, "connections")).size();
            int seen = bindsSeen.getOrDefault(component.getClassName(), 0);
            // While the record's connections outnumber the binds skipped, the entry is taken as a
            // bind and ignored. With two bindService calls, the first two queue entries for the
            // class are skipped and a third is a real start.
            if (bound > seen) {
                bindsSeen.put(component.getClassName(), seen + 1);
                return;
            }
        }
        // The runner's own instance comes first, then the one Robolectric created for a bind.
        Service service = services.get(component.getClassName());
        if (service == null) {
            service = boundService(component);
        }
        if (service == null && boundRecord(component) != null) {
            // Bound a moment ago: Robolectric creates it on the main looper's next turn.
            pendingStarts.add(intent);
            return;
        }
        if (service == null) {
            try {
                // create() runs onCreate. adopt then registers the service, so a later bind reuses
                // this instance.
                service = Robolectric.buildService(Class.forName(component.getClassName())
                        .asSubclass(Service.class), intent).create().get();
            } catch (ClassNotFoundException e) {
                return;
            }
            adopt(component, service);
        }
        // put returns null only the first time, so creation is logged once.
        if (services.put(component.getClassName(), service) == null) {
            System.out.println("-- service created: " + component.getClassName());
        }
        // onStartCommand is called directly with flags 0 and the next start id.
        service.onStartCommand(intent, 0, ++startId);
    }

    private void destroyService(String name) {
        Service service = services.remove(name);
        if (service != null) {
            Object record = boundRecord(new ComponentName(app, name));
            // A service with live connections stays alive; it leaves services either way, and a
            // later start finds it again through its bound record.
            if (record == null || ((java.util.Set<?>) field(record, "connections")).isEmpty()) {
                // The record goes too, so a later bind or start creates a fresh instance.
                records().remove(new ComponentName(app, name));
                service.onDestroy();
                System.out.println("-- service destroyed: " + name);
            }
        }
    }

    // Robolectric binds real services (robolectric.bindRealServices, set in the build): a
    // service the app both starts and binds must be one instance, so a started service joins
    // Robolectric's record of bound services, and a bound one takes the start commands.

    private Map<ComponentName, Object> records() {
        // Reaches private Robolectric fields by name; names that don't match the Robolectric in
        // use end in an AssertionError from field.
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        @SuppressWarnings("unchecked")
        Map<ComponentName, Object> records = (Map<ComponentName, Object>)
                field(field(instrumentation, "realBoundServices"), "records");
        return records;
    }

    private Object boundRecord(ComponentName component) {
        return records().get(component);
    }

    private Service boundService(ComponentName component) {
        Object record = boundRecord(component);
        return record == null ? null : (Service) field(record, "service");
    }

    private void adopt(ComponentName component, Service service) {
        try {
            // Builds Robolectric's private ServiceRecord through its constructor that takes the
            // component, then sets its service field.
            Class<?> type = Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord");
            Constructor<?> constructor = type.getDeclaredConstructor(ComponentName.class);
            constructor.setAccessible(true);
            Object record = constructor.newInstance(component);
            Field f = type.getDeclaredField("service");
            f.setAccessible(true);
            f.set(record, service);
            records().put(component, record);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField sees only the object's own class, not fields inherited from
            // superclasses.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void print() {
        Activity top = current();
        if (top != null) {
            if (top != shown) {
                System.out.println("== " + top.getClass().getSimpleName() + " ==");
                for (String t : texts(top)) {
                    // Newlines become spaces so each text prints on one line.
                    System.out.println("   " + t.replace('\n', ' '));
                }
                shown = top;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed once, while it is showing and different from the last one printed.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("-- dialog: " + String.join(" | ", texts));
        }
        Object toast = ShadowToast.getLatestToast();
        // Compared by identity, so each new toast prints once even when its text repeats.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
