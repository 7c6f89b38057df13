/*
 * Drives the app under Robolectric as a person and the phone around it would. The constructor sets
 * up two SIM subscriptions and grants the SMS and phone-state permissions; launch and open then
 * push activity controllers onto a private stack. step parses one text command into a tap, typing,
 * a pick, a seek, a time choice, a menu action, a back press, an incoming text or an opened
 * intent. After each command, settle repeats until nothing changes: it idles the main looper,
 * passes what the panel takes back to it, opens the activities the app started and pops the
 * finishing ones. print then logs new toasts and the visible views of the dialog or screen on top.
 */
package com.security.newlex2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone and the system around the app under Robolectric: two SIM subscriptions, the app's
 * permissions, the activity stack (Robolectric only records startActivity), a person's steps on the
 * screen on top, and the panel stand-in delivering every text the app sends.
 */
public class Phone {
    /**
     * Shared with tests: sms steps call its receive, and settle drains its take and hands each
     * Sent to deliver.
     */
    public final Panel panel = new Panel();
    /** Every text the app sent, in order. */
    public final List<Panel.Sent> sent = new ArrayList<>();
    /** Every toast shown, in order. */
    public final List<String> toasts = new ArrayList<>();
    /**
     * Controllers of the open activities, oldest first; the last one is the screen on top. Only
     * open adds entries and only settle removes them.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The one Robolectric application; its shadow records started activities, shown toasts and
     * registered receivers for every activity built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gets every step, sent text, toast, screen dump and screenshot path, in the order they
     * happen.
     */
    private final PrintStream out;

    public Phone(PrintStream out) {
        this.out = out;
        // Two active subscriptions, ids 1 and 2 in slots 0 and 1, so code that lists active
        // subscriptions sees two SIMs.
        SubscriptionManager subscriptions = app.getSystemService(SubscriptionManager.class);
        shadowOf(subscriptions).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("SIM 1").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("SIM 2").buildSubscriptionInfo());
        // Granted up front, so permission checks for these pass without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens the manifest's launcher activity. */
    public Phone launch() {
        // The launch intent names the launcher component, and open needs that to find the class.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens an activity of the app by its intent, as another app or the system would. */
    public Phone open(Intent intent) {
        // The screen being covered is paused and stopped but kept, so settle can restart and
        // resume it when the new one finishes.
        if (!stack.isEmpty()) {
            top().pause().stop();
        }
        try {
            // Only the component's class name is used; a class that cannot be loaded ends the step
            // with an IllegalStateException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the new screen is fully
            // shown before settle.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Whatever the new screen does at start is processed before returning. settle itself calls
        // open, so this nests one settle inside another.
        settle();
        return this;
    }

    /**
     * Throws on an empty stack, so callers check isEmpty first.
     */
    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** The activity on top, or null once the app has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        // getLatestDialog keeps returning the last dialog even after it is dismissed, so isShowing
        // turns a closed one into null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Adds a panel from the device list through AddDevice, as a person would; the panel gets it. */
    public Phone addPanel(String name, String number, String password, int sim) {
        // The steps start from the device list's btnAddSystem and end by confirming with
        // liner_deletee_yes. sim 1 taps simcardone, and any other value taps simcardtwo.
        return run("tap btnAddSystem; type deviceName " + name + "; type devicePhoneNumber " + number
                + "; type devicePassword " + password + "; tap " + (sim == 1 ? "simcardone" : "simcardtwo")
                + "; tap btnSaveDevice; tap liner_deletee_yes");
    }

    /** Runs steps separated by ';', printing what happens after each. */
    public Phone run(String steps) {
        // Blank pieces are skipped, so "a; b;" runs two steps; a step's own text can never contain
        // ';'.
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
            }
        }
        return this;
    }

    public void step(String step) {
        out.println("> " + step);
        // A limit of 3 keeps spaces in the last part, e.g. "type deviceName My Home" gives
        // ["type", "deviceName", "My Home"].
        String[] w = step.split(" ", 3);
        switch (w[0]) {
            case "tap":
                // An optional third word picks the n-th view with that id, counted from 1; without
                // it, the first is used.
                view(w[1], w.length > 2 ? Integer.parseInt(w[2].trim()) : 1).performClick();
                break;
            // "type name" with no text clears the field.
            case "type":
                ((EditText) view(w[1], 1)).setText(w.length > 2 ? w[2] : "");
                break;
            case "pick":
                pick(view(w[1], 1), Integer.parseInt(w[2].trim()));
                break;
            case "seek":
                seek((SeekBar) view(w[1], 1), Integer.parseInt(w[2].trim()));
                break;
            case "time":
                // Assumes the dialog on top is a TimePickerDialog. "time 07:30" calls
                // updateTime(7, 30), then clicks OK so the app's time listener runs.
                TimePickerDialog picker = (TimePickerDialog) dialog();
                String[] hm = w[1].split(":");
                picker.updateTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "menu":
                // Hidden views are searched as well, so the drawer's NavigationView is found even
                // while the drawer is not shown.
                NavigationView nav = (NavigationView) views(activity().getWindow().getDecorView(), false).stream()
                        .filter(v -> v instanceof NavigationView).findFirst()
                        .orElseThrow(() -> new IllegalStateException("no drawer menu on the screen"));
                // Runs the menu item's action as if it were selected, with the id resolved by
                // id().
                nav.getMenu().performIdentifierAction(id(w[1]), 0);
                break;
            case "back":
                // A showing dialog is cancelled, which runs its cancel listeners; otherwise the
                // top activity handles back, and settle notices if it finishes.
                if (dialog() != null) {
                    dialog().cancel();
                } else {
                    activity().onBackPressed();
                }
                break;
            case "sms":
                // "sms NUMBER BODY": the body keeps its spaces and is handed to the panel as a
                // text from that number.
                panel.receive(w[1], w[2]);
                break;
            case "open": // open CLASS [name=text | name:int=number ...], as the system would
                // "open com.x.Foo phone=0912 id:int=1" gives a string extra phone and an int extra
                // id = 1. Pairs split on runs of spaces and on the first '=', so a value may
                // contain '=' but no spaces.
                Intent intent = new Intent().setClassName(app, w[1]);
                for (String kv : w.length > 2 ? w[2].trim().split(" +") : new String[0]) {
                    String[] p = kv.split("=", 2);
                    if (p[0].endsWith(":int")) {
                        intent.putExtra(p[0].replace(":int", ""), Integer.parseInt(p[1]));
                    } else {
                        intent.putExtra(p[0], p[1]);
                    }
                }
                open(intent);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        // Each step ends settled and printed, so the output shows the state after each one.
        settle();
        print();
    }

    /** Lets the main looper run, delivers what the app sent and follows the activity stack. */
    public void settle() {
        // A pass that delivers texts or opens or closes screens can post more work, so passes
        // repeat until one changes nothing.
        boolean changed = true;
        while (changed) {
            changed = false;
            // Runs every task that is due on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            for (Panel.Sent s : panel.take()) {
                out.println(s);
                sent.add(s);
                panel.deliver(s);
                changed = true;
            }
            // Robolectric hands back the started intents newest first
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Inserting at the front reverses the drained list, so screens open in the order
                // they were started.
                started.add(0, i);
            }
            for (Intent next : started) {
                // Implicit intents and intents for another package are only printed; nothing
                // checks whether an activity of the app would answer them.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    out.println("not opened (no activity of this app answers it): " + next);
                    continue;
                }
                open(next);
                changed = true;
            }
            // Walking from the top down keeps the indexes still to be checked valid after a
            // removal.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    // Only the top was resumed, so only it is paused. Removing the top makes the
                    // next one top, which gets restart and resume; a finishing screen lower down
                    // leaves the top as it is.
                    boolean wasTop = i == stack.size() - 1;
                    if (wasTop) {
                        c.pause();
                    }
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        top().restart().resume();
                    }
                    // Stopped and destroyed after the new top resumes, then the receivers it left
                    // behind are dropped.
                    c.stop().destroy();
                    unregisterLeaked(c.get());
                    changed = true;
                }
            }
        }
    }

    /**
     * As Android does when an activity is destroyed, drops the receivers it left registered. Robolectric
     * gives every activity the app's base context, so a receiver is matched to the activity whose
     * (anonymous) inner class it is, not by its context.
     */
    private void unregisterLeaked(Activity activity) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // A receiver registered on the activity itself matches by context; one registered
            // elsewhere matches by the enclosing activity of its class.
            if (w.getContext() == activity || owner(w.getBroadcastReceiver()) == activity) {
                app.unregisterReceiver(w.getBroadcastReceiver());
            }
        }
    }

    /** The activity an inner class instance was created in, following the enclosing instances. */
    private static Object owner(Object o) {
        // Follows the javac fields named this$N outward; if several are declared, the last one
        // read wins. An object without such a field ends the walk with null.
        while (o != null && !(o instanceof Activity)) {
            Object outer = null;
            for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
                if (f.getName().startsWith("this$")) {
                    outer = ReflectionHelpers.getField(o, f.getName());
                }
            }
            o = outer;
        }
        return o;
    }

    /** Prints new toasts and the screen on top. */
    public void print() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        // toasts grows in step with the shown list, so starting at its size prints only the toasts
        // shown since the last print.
        for (int i = toasts.size(); i < shown.size(); i++) {
            // The text comes from the toast shadow's field "text".
            String text = ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text");
            toasts.add(text);
            out.println("toast: " + text);
        }
        if (stack.isEmpty()) {
            out.println("(the app has closed)");
            return;
        }
        // A showing dialog is dumped instead of the screen beneath it.
        out.println("screen: " + activity().getClass().getName());
        Dialog dialog = dialog();
        if (dialog != null) {
            out.println("dialog: " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), 1);
        } else {
            dump(activity().getWindow().getDecorView(), 1);
        }
    }

    private void dump(View v, int depth) {
        // INVISIBLE and GONE views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(v);
        // Only views with a resource id, or views that show text, get a line; containers without
        // an id still have their children visited, one level deeper.
        if (name != null || v instanceof TextView) {
            // Two spaces per level; the decor view is at depth 1.
            StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (name != null) {
                line.append(" #").append(name);
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                line.append(" \"").append(((TextView) v).getText()).append('"');
            }
            if (v instanceof CompoundButton || v instanceof CheckedTextView) {
                // Both classes implement Checkable, so the cast holds.
                line.append(((android.widget.Checkable) v).isChecked() ? " [checked]" : " [not checked]");
            }
            if (v instanceof ProgressBar) {
                // This also covers SeekBar, a ProgressBar, so its current value is shown.
                line.append(" [").append(((ProgressBar) v).getProgress()).append(']');
            }
            if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) {
                line.append(" [").append(((Spinner) v).getSelectedItem()).append(']');
            }
            out.println(line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            // Framework ids get an "android:" prefix, the form that id() parses back. Ids missing
            // from the resources, such as generated ones, throw and print without a name.
            String pkg = v.getResources().getResourcePackageName(v.getId());
            String entry = v.getResources().getResourceEntryName(v.getId());
            return pkg.equals("android") ? "android:" + entry : entry;
        } catch (RuntimeException generated) {
            return null;
        }
    }

    private int id(String name) {
        int colon = name.indexOf(':');
        // "btn" looks in the app's package, and "android:content" looks in package "android" for
        // entry "content". With no colon, colon + 1 is 0, so the whole name is the entry.
        String pkg = colon < 0 ? app.getPackageName() : name.substring(0, colon);
        return app.getResources().getIdentifier(name.substring(colon + 1), "id", pkg);
    }

    /** The n-th visible view with that id on the dialog on top, or else on the screen on top. */
    public View view(String name, int n) {
        Dialog dialog = dialog();
        int id = id(name);
        List<View> found = new ArrayList<>();
        // Only visible views are searched, in depth-first order, on the dialog if one is showing,
        // otherwise on the screen.
        for (View v : views(dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView(), true)) {
            if (v.getId() == id) {
                found.add(v);
            }
        }
        // n counts from 1; fewer matches than n throws, naming the index only when n > 1.
        if (found.size() < n) {
            throw new IllegalStateException("no view " + name + (n > 1 ? " #" + n : "") + " on the screen");
        }
        return found.get(n - 1);
    }

    /** The text of the first visible view with that id. */
    public String text(String name) {
        return ((TextView) view(name, 1)).getText().toString();
    }

    /** Whether the first visible view with that id is checked. */
    public boolean checked(String name) {
        return ((android.widget.Checkable) view(name, 1)).isChecked();
    }

    /** The views under root, depth first; with {@code visibleOnly}, no hidden view nor what it holds. */
    private static List<View> views(View root, boolean visibleOnly) {
        List<View> all = new ArrayList<>();
        // A hidden root returns an empty list, so nothing beneath it is searched.
        if (visibleOnly && root.getVisibility() != View.VISIBLE) {
            return all;
        }
        all.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                all.addAll(views(g.getChildAt(i), visibleOnly));
            }
        }
        return all;
    }

    private static void pick(View v, int position) {
        // A Spinner only needs its selection set; any other view must be an AbsListView, or the
        // cast throws.
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(position);
            return;
        }
        AbsListView list = (AbsListView) v;
        // The row is built fresh from the adapter, not taken from the screen, so positions
        // scrolled off the screen can still be picked.
        View row = list.getAdapter().getView(position, null, list);
        if (row.hasOnClickListeners()) { // a row that takes its own taps gets them, as on a phone
            row.performClick();
            return;
        }
        // Passes the adapter's item id, so an OnItemClickListener gets the same position and id as
        // a real tap.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Drags a SeekBar as a finger would: start, change from the user, stop. */
    private static void seek(SeekBar bar, int progress) {
        // Reads the listener from SeekBar's private field; it may be null when none is set.
        SeekBar.OnSeekBarChangeListener l = ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
        if (l != null) {
            l.onStartTrackingTouch(bar);
        }
        try {
            // Calls setProgressInternal with fromUser true and animate false, so onProgressChanged
            // sees a change made by the user.
            Method set = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
            set.setAccessible(true);
            set.invoke(bar, progress, true, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Work posted by the change runs before onStopTrackingTouch.
        shadowOf(Looper.getMainLooper()).idle();
        if (l != null) {
            l.onStopTrackingTouch(bar);
        }
    }

    /** Draws the screen on top to a PNG. */
    public void screenshot(File png) throws IOException {
        View root = activity().getWindow().getDecorView();
        // At least 1×1, because createBitmap rejects a width or height of 0 before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View d = dialog().getWindow().getDecorView();
            // Centres the dialog over the screen: a 480×800 screen and a 400×300 dialog give an
            // offset of (40, 250).
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // Missing parent folders are created first.
        png.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("screenshot: " + png.getPath());
    }
}
