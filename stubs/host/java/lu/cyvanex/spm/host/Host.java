// Host harness (not the app's code): the part of an Android device that Robolectric leaves to its caller.
// It installs the device's AndroidKeyStore (FakeAndroidKeyStore), lets Retrofit see the Android runtime it
// looks for (callbacks on the main thread, as on a device), creates the content providers the manifest
// declares, starts the back-end stand-in, and plays the activity manager: it launches the launcher
// activity, starts the activities the app asks for (launch modes, results, finishAffinity), resumes the
// one below when the top one finishes, and passes time until the main looper and the background work
// (AsyncTask pool, OkHttp calls) are idle. It reads the screen (activity, fragments, texts), acts on it
// as a user would (type, click, pick, back) and takes a screenshot.
package lu.cyvanex.spm.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public final class Host {
  /** Longest real time one settle waits for background work. */
  static final long SETTLE_TIMEOUT_MS = Long.getLong("spm.settle.seconds", 60) * 1000;
  /** Screen time let pass after the background work is done (animations, delayed posts). */
  static final long SCREEN_TIME_MS = 2000;
  static final String BACKEND_CLASS = "lu.cyvanex.spm.backend.BankBackend";

  private enum State { RESUMED, PAUSED, STOPPED }

  private static final class Record {
    ActivityController<? extends Activity> controller;
    final Intent intent;
    final int requestCode;
    State state = State.RESUMED;
    /** Its state, when the system dropped the activity (recreate): it is created anew from it when it comes back. */
    Bundle saved;

    Record(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
      this.controller = controller;
      this.intent = intent;
      this.requestCode = requestCode;
    }

    Activity activity() {
      return controller.get();
    }
  }

  private final Application app;
  private final String pkg;
  private final List<Record> stack = new ArrayList<>();
  private final StringBuilder log = new StringBuilder();
  private Object backend;
  private int toastsSeen;
  /** An exception no code caught, on any thread: on a device the app dies of it. */
  private static volatile Throwable crash;
  private static volatile String crashThread;
  private static Thread.UncaughtExceptionHandler previousHandler;

  private Host(Application app) {
    this.app = app;
    this.pkg = app.getPackageName();
  }

  /** Makes the Robolectric sandbox the device the app expects; call first, in the test. */
  public static Host install() {
    FakeAndroidKeyStore.install();
    DeviceHttps.install();
    useAndroidRetrofitPlatform();
    Host host = new Host(RuntimeEnvironment.getApplication());
    crash = null;
    Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    previousHandler = previous;
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
      if (crash == null) {
        crashThread = thread.getName();
        crash = e;
      }
      if (previous != null) previous.uncaughtException(thread, e);
    });
    host.createProviders();
    host.nameNetworks();
    storageFolders();
    Device.fingerprintSensor(host.app);
    return host;
  }

  /** A device's shared storage holds its standard folders (Download, Documents...); Robolectric's starts empty. */
  private static void storageFolders() {
    File root = Environment.getExternalStorageDirectory();
    for (String d : new String[] {Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DCIM,
        Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC}) {
      new File(root, d).mkdirs();
    }
  }

  /** On a device each network's NetworkInfo names its type ("WIFI", "MOBILE"); Robolectric's have no name. */
  private void nameNetworks() {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    for (Network n : cm.getAllNetworks()) {
      NetworkInfo info = cm.getNetworkInfo(n);
      if (info != null && info.getTypeName() == null) {
        String name = info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI"
            : info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : null;
        ReflectionHelpers.setField(info, "mTypeName", name);
      }
    }
  }

  /**
   * Retrofit picks its platform once, from java.vm.name: "Dalvik" gives the Android platform, whose
   * callbacks run on the main looper. On the host JVM it would call back on OkHttp's threads.
   */
  static void useAndroidRetrofitPlatform() {
    String vm = System.getProperty("java.vm.name");
    System.setProperty("java.vm.name", "Dalvik");
    try {
      Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      // no Retrofit in this build
    } finally {
      System.setProperty("java.vm.name", vm);
    }
  }

  /** The device creates the manifest's content providers at process start; Robolectric does not. */
  private void createProviders() {
    ProviderInfo[] providers;
    try {
      PackageInfo info = app.getPackageManager()
          .getPackageInfo(pkg, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
      providers = info.providers == null ? new ProviderInfo[0] : info.providers;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
    List<ProviderInfo> ordered = new ArrayList<>(Arrays.asList(providers));
    ordered.sort((a, b) -> Integer.compare(b.initOrder, a.initOrder));
    for (ProviderInfo p : ordered) {
      try {
        Class<? extends ContentProvider> cls =
            Class.forName(p.name, true, Host.class.getClassLoader()).asSubclass(ContentProvider.class);
        Robolectric.buildContentProvider(cls).create(p);
      } catch (Throwable t) {
        say("(provider " + p.name + " not created: " + t + ")");
      }
    }
  }

  // ------------------------------------------------------------------ back end

  /** Starts the back-end stand-in when the build has it. */
  public void startBackend() {
    try {
      Class<?> c = Class.forName(BACKEND_CLASS, true, Host.class.getClassLoader());
      backend = c.getMethod("start").invoke(null);
      say("back end: " + backend);
    } catch (ClassNotFoundException e) {
      say("(no back-end stand-in in this build: " + BACKEND_CLASS + ")");
    } catch (ReflectiveOperationException e) {
      Throwable cause = e.getCause() != null ? e.getCause() : e;
      say("(back end not started: " + cause + ")");
    }
  }

  private void stopBackend() {
    if (backend == null) return;
    try {
      Method stop = backend.getClass().getMethod("stop");
      stop.invoke(Modifier.isStatic(stop.getModifiers()) ? null : backend);
    } catch (ReflectiveOperationException e) {
      say("(back end not stopped: " + e + ")");
    }
    backend = null;
  }

  // ------------------------------------------------------------------ activity manager

  /** Launches the app as the home screen does: the MAIN/LAUNCHER activity of the manifest. */
  public void launch() {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
    if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    launcher.setComponent(new ComponentName(pkg, found.get(0).activityInfo.name));
    launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    start(launcher, -1);
    settle();
  }

  public Activity top() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
  }

  private Record topRecord() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1);
  }

  private void start(Intent intent, int requestCode) {
    PackageManager pm = app.getPackageManager();
    ComponentName cn = intent.getComponent();
    if (cn == null) {
      ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
    }
    if (cn == null || !pkg.equals(cn.getPackageName())) {
      say("-> leaves the app (another app would handle it): " + intent.toUri(0));
      Uri link = intent.getData();
      if (Intent.ACTION_VIEW.equals(intent.getAction()) && link != null && "https".equals(link.getScheme())) {
        say("   the browser opens it and lands on " + new Web(this).browse(link.toString()));
      }
      return;
    }
    ActivityInfo ai;
    Class<? extends Activity> cls;
    try {
      ai = pm.getActivityInfo(cn, 0);
      cls = Class.forName(cn.getClassName(), true, Host.class.getClassLoader()).asSubclass(Activity.class);
    } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
      throw new IllegalStateException("activity not in the manifest or not built: " + cn.getClassName(), e);
    }
    int flags = intent.getFlags();
    if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      for (Record r : stack) markFinished(r.activity());
    }
    Record existing = null;
    for (Record r : stack) if (r.activity().getClass() == cls && !r.activity().isFinishing()) existing = r;
    boolean singleTask = ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
    boolean singleTop = ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
    boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
    if (existing != null && (singleTask || clearTop || (singleTop && existing == topRecord()))) {
      for (int i = stack.indexOf(existing) + 1; i < stack.size(); i++) markFinished(stack.get(i).activity());
      if (clearTop && !singleTask && !singleTop) {
        markFinished(existing.activity()); // a standard activity is finished and created again
      } else { // the running instance gets the intent; the ones above it go
        Record top = topRecord();
        if (top.state == State.RESUMED) {
          top.controller.pause();
          top.state = State.PAUSED;
        }
        existing.controller.newIntent(intent);
        reap(); // it comes back (with the results of those above), they stop and are destroyed
        if (existing.state == State.STOPPED) existing.controller.restart();
        if (existing.state != State.RESUMED) existing.controller.resume().topActivityResumed(true);
        existing.state = State.RESUMED;
        return;
      }
    }
    Record previous = topRecord();
    if (previous != null && previous.state == State.RESUMED) {
      previous.controller.pause();
      previous.state = State.PAUSED;
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
    stack.add(new Record(controller, intent, requestCode));
    controller.setup();
    if (previous != null && previous.state == State.PAUSED) {
      previous.controller.stop();
      previous.state = State.STOPPED;
    }
  }

  /**
   * What the activity manager does to the activities that finish(ed): the new top comes back (restarted,
   * results delivered, resumed) before the finished ones stop and are destroyed. True when the stack changed.
   */
  private boolean reap() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      if (HostShadowActivity.TASK_FINISHERS.remove(stack.get(i).activity())) {
        for (int j = 0; j < i; j++) markFinished(stack.get(j).activity());
      }
    }
    List<Record> finishing = new ArrayList<>();
    for (Record r : stack) if (r.activity().isFinishing()) finishing.add(r);
    if (finishing.isEmpty()) return false;
    for (Record r : finishing) {
      if (r.state == State.RESUMED) {
        r.controller.pause();
        r.state = State.PAUSED;
      }
    }
    Record newTop = null;
    for (int i = stack.size() - 1; i >= 0 && newTop == null; i--) {
      if (!finishing.contains(stack.get(i))) newTop = stack.get(i);
    }
    boolean created = newTop != null && newTop.saved != null;
    if (created) { // created anew from its saved state, then results, then resumed
      newTop.controller = Robolectric.buildActivity(newTop.activity().getClass(), newTop.activity().getIntent())
          .create(newTop.saved).start().restoreInstanceState(newTop.saved).postCreate(newTop.saved);
      newTop.saved = null;
      newTop.state = State.PAUSED;
    } else if (newTop != null && newTop.state == State.STOPPED) {
      newTop.controller.restart();
      newTop.state = State.PAUSED;
    }
    for (int i = stack.size() - 1; i >= 0; i--) {
      Record r = stack.get(i);
      if (!finishing.contains(r) || r.requestCode < 0) continue;
      for (int j = i - 1; j >= 0; j--) {
        Record target = stack.get(j);
        if (finishing.contains(target)) continue;
        ShadowActivity finished = shadowOf(r.activity());
        shadowOf(target.activity()).receiveResult(r.intent, finished.getResultCode(), finished.getResultIntent());
        break;
      }
    }
    if (newTop != null && newTop.state != State.RESUMED) {
      newTop.controller.resume();
      if (created) newTop.controller.visible(); // its window, new as the activity
      newTop.controller.topActivityResumed(true);
      newTop.state = State.RESUMED;
    }
    for (int i = stack.size() - 1; i >= 0; i--) {
      Record r = stack.get(i);
      if (!finishing.contains(r)) continue;
      if (r.state != State.STOPPED) r.controller.stop();
      r.controller.destroy();
    }
    stack.removeAll(finishing);
    return true;
  }

  /** Finished by the system (finishAffinity, clear top/task): no finish() call of the app's. */
  private static void markFinished(Activity a) {
    ReflectionHelpers.setField(Activity.class, a, "mFinished", true);
  }

  /** Runs until nothing changes: pending work, started activities, finished activities. */
  public void settle() {
    for (int round = 0; round < 100; round++) {
      waitIdle();
      boolean changed = false;
      ShadowActivity.IntentForResult next;
      while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
        shadowOf(app).getNextStartedActivity(); // the same start, in the other list
        start(next.intent, next.requestCode);
        changed = true;
      }
      Intent service;
      while ((service = shadowOf(app).getNextStartedService()) != null) {
        say("(service started: " + service.toUri(0) + ")");
      }
      changed |= reap();
      if (!changed) return;
    }
    say("(the app keeps starting activities)");
  }

  /** Waits for the background work, then lets a little screen time pass, until all is quiet. */
  private void waitIdle() {
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    long deadline = System.currentTimeMillis() + SETTLE_TIMEOUT_MS;
    long screenTime = 0;
    int quiet = 0;
    while (System.currentTimeMillis() < deadline) {
      main.idle();
      if (crash != null) {
        Throwable t = crash;
        crash = null;
        throw new IllegalStateException("the app crashed on thread " + crashThread, t);
      }
      if (backgroundBusy()) {
        quiet = 0;
        sleep(10);
        continue;
      }
      if (screenTime < SCREEN_TIME_MS) {
        main.idleFor(Duration.ofMillis(100));
        drawFrames();
        screenTime += 100;
        continue;
      }
      if (++quiet >= 3) return;
      sleep(10);
    }
    say("(still busy after " + SETTLE_TIMEOUT_MS / 1000 + " s)");
  }

  /**
   * A drawer slides open or closed while the screen draws its frames (DrawerLayout.computeScroll), and
   * Robolectric draws no frames: each frame time runs that step of the drawers shown.
   */
  private void drawFrames() {
    for (View w : windows()) drawerFrames(w);
  }

  private static void drawerFrames(View v) {
    if (v instanceof androidx.drawerlayout.widget.DrawerLayout) v.computeScroll();
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) drawerFrames(((ViewGroup) v).getChildAt(i));
    }
  }

  /** An AsyncTask (RestService) or an OkHttp call (Retrofit) is running or queued. */
  private static boolean backgroundBusy() {
    if (AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor) {
      ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
      if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) return true;
    }
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      for (StackTraceElement f : e.getValue()) {
        if (f.getClassName().startsWith("okhttp3.internal.connection.RealCall$AsyncCall")) return true;
      }
    }
    return false;
  }

  /** Lets real and screen time pass (timers, delays), then settles. */
  public void passTime(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      drawFrames();
      sleep(100);
    }
    settle();
  }

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  // ------------------------------------------------------------------ the user

  /** Runs one step (see Start) and settles. */
  public void run(String step) {
    int colon = step.indexOf(':');
    String verb = (colon < 0 ? step : step.substring(0, colon)).trim();
    String arg = colon < 0 ? "" : step.substring(colon + 1);
    switch (verb) {
      case "type": {
        int eq = arg.indexOf('=');
        if (eq < 0) throw new IllegalArgumentException("type:<id>=<text>, got " + step);
        type(arg.substring(0, eq).trim(), arg.substring(eq + 1));
        break;
      }
      case "click":
        click(arg.trim());
        break;
      case "keys": { // the user types on the keyboard, key after key, at the end of the field: keys:<id>=<text>
        int eq = arg.indexOf('=');
        if (eq < 0) throw new IllegalArgumentException("keys:<id>=<text>, got " + step);
        keys(arg.substring(0, eq).trim(), arg.substring(eq + 1));
        break;
      }
      case "pick": {
        int eq = arg.indexOf('=');
        if (eq < 0) throw new IllegalArgumentException("pick:<id>=<position or text>, got " + step);
        pick(arg.substring(0, eq).trim(), arg.substring(eq + 1).trim());
        break;
      }
      case "back":
        back();
        break;
      case "finger": // the user's finger on the sensor of the biometric prompt shown
        Device.finger(arg.trim());
        break;
      case "push": // FCM delivers a data message: push:<key>=<value>&<key>=<value>
        try {
          say(Device.push(app, arg));
        } catch (Exception e) {
          throw new IllegalStateException("push not delivered: " + e, e);
        }
        break;
      case "web": // the user acts on the web page shown (Web): web:<field>=<text>, web:<button id or text>
        new Web(this).act(arg);
        break;
      case "swipe": { // the user slides a finger over a view: swipe:<id or text>=<left|right|up|down>
        int eq = arg.lastIndexOf('=');
        if (eq < 0) throw new IllegalArgumentException("swipe:<id or text>=<left|right|up|down>, got " + step);
        swipe(arg.substring(0, eq).trim(), arg.substring(eq + 1));
        break;
      }
      case "tap": { // the user touches one point of a view (a dial, a chart): tap:<id or text>=<x>,<y> in fractions of its size
        int eq = arg.lastIndexOf('=');
        String[] xy = eq < 0 ? new String[0] : arg.substring(eq + 1).split(",");
        if (xy.length != 2) throw new IllegalArgumentException("tap:<id or text>=<x>,<y> (0..1), got " + step);
        tap(arg.substring(0, eq).trim(), Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
        break;
      }
      case "check": // the user taps the switch or check box next to a text: check:<text or id>
        check(arg.trim());
        break;
      case "hold": // the user presses and holds a view (long click): hold:<id or text>
        hold(arg.trim());
        break;
      case "drawer": // the user slides the side menu open from the screen's left edge
        openDrawer();
        break;
      case "open": // the user opens a link (in another app) that the system hands to whichever app takes it
        open(arg.trim());
        break;
      case "done": { // the keyboard's action key in a field (Done, or the action the field asks: Search, Go...): done:<id>
        View v = findById(arg.trim());
        if (v instanceof TextInputLayout) v = ((TextInputLayout) v).getEditText();
        if (!(v instanceof EditText)) throw new IllegalArgumentException("#" + arg.trim() + " is not a text field: " + v);
        int action = ((EditText) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        ((EditText) v).onEditorAction(action > android.view.inputmethod.EditorInfo.IME_ACTION_NONE ? action
            : android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        break;
      }
      case "reconfigure": { // the system re-creates the screen shown from its saved state (a configuration change, or the app's process restored)
        Record top = topRecord();
        try {
          top.controller.recreate();
        } catch (RuntimeException e) { // the app dies of it: its half-made screen is not closed again
          stack.remove(top);
          throw new IllegalStateException("the app crashed on re-creating " + top.activity().getClass().getSimpleName(), e);
        }
        break;
      }
      case "relaunch": // the user swipes the app away from the recent apps, then taps its launcher icon
        relaunch();
        return;
      case "notification": // the user taps the newest notification
        try {
          Device.tapNotification(app);
        } catch (android.app.PendingIntent.CanceledException e) {
          throw new IllegalStateException(e);
        }
        break;
      case "wait":
        if (!arg.trim().isEmpty()) {
          passTime((long) (Double.parseDouble(arg.trim()) * 1000));
          return;
        }
        break;
      case "home": { // the user presses Home and comes back to the app from the recent apps: the screen is paused, stopped (its state saved, kept by the system in a Parcel), shown again
        Record top = topRecord();
        Bundle state = new Bundle();
        top.controller.pause().stop().saveInstanceState(state);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
        settle();
        top.controller.restart().resume().topActivityResumed(true);
        top.state = State.RESUMED;
        break;
      }
      case "recreate": // the system drops the activities behind the top one, their state saved (the phone turned, or memory wanted): each is created anew when it comes back
        for (Record r : stack.subList(0, stack.size() - 1)) {
          if (r.state != State.STOPPED || r.saved != null) continue;
          r.saved = new Bundle();
          r.controller.saveInstanceState(r.saved).destroy();
        }
        break;
      case "idle": // the user leaves the phone untouched for <seconds>: the device's clock (timers, delayed posts) moves on at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(arg.trim()) * 1000)));
        break;
      default:
        throw new IllegalArgumentException("unknown step " + step
            + " (type:<id>=<text>, click:<id or text>, pick:<id>=<position or text>, back, wait[:seconds],"
            + " finger[:ok|wrong|cancel], push:<key>=<value>&..., notification, web:<field>=<text>|<button>, open:<link>,"
            + " keys:<id>=<text>, done:<id>, relaunch, swipe:<id or text>=<left|right|up|down>, hold:<id or text>, drawer, idle:<seconds>, home, recreate, reconfigure)");
    }
    settle();
  }

  /**
   * The task is removed (its activities closed as the system does) and the app's process ends with it; the
   * launcher then starts the app again in a new process: the app's singletons new (dropSingletons, as between
   * tests), the one application object Robolectric keeps with its own fields as a new one has them (its
   * handlers' pending work gone) and its onCreate run again.
   */
  public void relaunch() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      Record r = stack.get(i);
      if (r.state == State.RESUMED) r.controller.pause();
      if (r.state != State.STOPPED) r.controller.stop();
      r.controller.destroy();
    }
    stack.clear();
    Class<?> c = app.getClass();
    try {
      Object fresh = c.getDeclaredConstructor().newInstance();
      List<Object> callbacks = new ArrayList<>(ReflectionHelpers.<List<Object>>getField(app, "mActivityLifecycleCallbacks"));
      for (Object cb : callbacks) { // the trackers onCreate registered: onCreate registers them anew
        if (cb.getClass().getName().startsWith(c.getName() + "$")) app.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) cb);
      }
      for (java.lang.reflect.Field f : c.getDeclaredFields()) {
        if (f.isSynthetic()) continue;
        f.setAccessible(true);
        if (Modifier.isStatic(f.getModifiers())) { // the class loaded anew (its singleton field too: dropSingletons leaves it)
          if (!Modifier.isFinal(f.getModifiers())) f.set(null, java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(f.getType(), 1), 0));
          continue;
        }
        if (f.get(app) instanceof android.os.Handler) ((android.os.Handler) f.get(app)).removeCallbacksAndMessages(null);
        f.set(app, f.get(fresh));
      }
    } catch (ReflectiveOperationException | RuntimeException e) {
      say("(" + c.getSimpleName() + " not made new: " + e + ")");
    }
    dropSingletons();
    app.onCreate();
    launch();
  }

  /** A link opened outside the app (a browser, a mail): the system starts the app's activity that takes it. */
  public void open(String url) {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    start(link, -1);
    settle();
  }

  /** The seeded customer of the back-end stand-in (stubs/backend/data/bank.json). */
  public static final String USER_ID = "1029384756";
  public static final String PASSWORD = "135790";
  /** From the dashboard: the drawer's Settings, then the "Sign-in and security" card. */
  public static final String TO_SIGN_IN_SETTINGS = "click:Open navigation drawer;click:Settings;click:Sign-in and security";

  /**
   * What a user does on a fresh install from the launcher to the dashboard: accepts the cookies, taps
   * "Log in", closes the first login's "Remember your login ID" notice, types the user id, then the
   * password, and takes the express view offer of the first login (confirm, then OK).
   */
  public static String loginSteps(String userId, String password) {
    return "click:cookies_accepte_btn;click:connexionButton2;click:android:button1;type:login=" + userId
        + ";click:validLogin;type:pwd=" + password + ";click:validLogin;click:button_save;click:android:button1";
  }

  /** Launches the app (and the back end, if not started) and logs the seeded customer in to the dashboard. */
  public void loginToDashboard() {
    loginToDashboard(USER_ID, PASSWORD);
  }

  public void loginToDashboard(String userId, String password) {
    if (backend == null) startBackend();
    launch();
    play(loginSteps(userId, password));
    Activity top = top();
    if (top == null || !"DashboardActivity".equals(top.getClass().getSimpleName())) {
      throw new IllegalStateException("the login did not reach the dashboard:\n" + describe());
    }
  }

  /** type:=<text> (no id) types into the first field shown in the window in front (a dialog's own field). */
  public void type(String id, String text) {
    View v = id.isEmpty() ? firstField() : findById(id);
    if (v instanceof TextInputLayout) v = ((TextInputLayout) v).getEditText();
    if (!(v instanceof EditText)) throw new IllegalArgumentException("#" + id + " is not a text field: " + v);
    EditText field = (EditText) v;
    if (!field.isEnabled()) {
      say("(#" + id + " is disabled)");
      return;
    }
    field.requestFocus();
    field.setText(text);
    field.setSelection(field.getText().length());
  }

  /** Key after key at the end of the field (each key reaches the field's text watchers on its own, as from a keyboard). */
  public void keys(String id, String text) {
    View v = findById(id);
    if (v instanceof TextInputLayout) v = ((TextInputLayout) v).getEditText();
    if (!(v instanceof EditText)) throw new IllegalArgumentException("#" + id + " is not a text field: " + v);
    EditText field = (EditText) v;
    if (!field.isEnabled()) {
      say("(#" + id + " is disabled)");
      return;
    }
    field.requestFocus();
    for (char c : text.toCharArray()) {
      field.setSelection(field.getText().length());
      field.getText().append(c);
    }
  }

  public void click(String target) {
    View v = findByIdOrNull(target);
    if (v == null) v = findByText(target);
    if (v == null) v = scrollTo(target);
    if (v == null) throw new IllegalArgumentException("nothing shown with id or text '" + target + "'");
    if (!tapLink(v, target)) tap(v);
  }

  /** A tap on the words of a link inside a text (a ClickableSpan, which LinkMovementMethod hands the tap). */
  private static boolean tapLink(View v, String words) {
    if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof android.text.Spanned)) return false;
    android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
    for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
      String linked = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
      if (linked.trim().equalsIgnoreCase(words.trim())) {
        span.onClick(v);
        return true;
      }
    }
    return false;
  }

  /** As the user does for an item below the fold: scrolls the lists of the window in front down until the text shows. */
  private View scrollTo(String text) {
    List<View> windows = windows();
    List<RecyclerView> lists = new ArrayList<>();
    if (!windows.isEmpty()) collectLists(windows.get(windows.size() - 1), lists);
    for (RecyclerView list : lists) {
      for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
        list.scrollBy(0, Math.max(1, list.getHeight() / 2));
        settle();
        View v = findByText(text);
        if (v != null) return v;
      }
    }
    return null;
  }

  private static void collectLists(View v, List<RecyclerView> out) {
    if (!v.isShown()) return;
    if (v instanceof RecyclerView) out.add((RecyclerView) v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectLists(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** The edge swipe that opens the side menu (the first DrawerLayout of the screen in front), unless the screen locks it. */
  public void openDrawer() {
    List<View> windows = windows();
    androidx.drawerlayout.widget.DrawerLayout drawer = windows.isEmpty() ? null : drawerIn(windows.get(windows.size() - 1));
    if (drawer == null) throw new IllegalArgumentException("no side menu on the screen in front");
    if (drawer.getDrawerLockMode(android.view.Gravity.START) != androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED) {
      say("(the side menu is locked)");
      return;
    }
    drawer.openDrawer(android.view.Gravity.START);
  }

  private static androidx.drawerlayout.widget.DrawerLayout drawerIn(View v) {
    if (v instanceof androidx.drawerlayout.widget.DrawerLayout) return (androidx.drawerlayout.widget.DrawerLayout) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        androidx.drawerlayout.widget.DrawerLayout d = drawerIn(((ViewGroup) v).getChildAt(i));
        if (d != null) return d;
      }
    }
    return null;
  }

  /** A long press: goes to the view that holds v and takes long clicks. */
  public void hold(String target) {
    View v = findByIdOrNull(target);
    if (v == null) v = findByText(target);
    if (v == null) throw new IllegalArgumentException("nothing shown with id or text '" + target + "'");
    for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
      if (x.isLongClickable()) {
        x.performLongClick();
        return;
      }
    }
    throw new IllegalArgumentException("'" + target + "' takes no long press");
  }

  /** A tap on the switch or check box next to a text (its own row or box), or on the one of that id. */
  public void check(String target) {
    View v = findByIdOrNull(target);
    if (v == null) v = findByText(target);
    if (v == null) throw new IllegalArgumentException("nothing shown with id or text '" + target + "'");
    for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
      CompoundButton box = compound(x);
      if (box != null) {
        tap(box);
        return;
      }
    }
    throw new IllegalArgumentException("no switch or check box next to '" + target + "'");
  }

  private static CompoundButton compound(View v) {
    if (!v.isShown()) return null;
    if (v instanceof CompoundButton) return (CompoundButton) v;
    if (v instanceof ViewGroup && !(v instanceof AdapterView) && !(v instanceof RecyclerView)) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        CompoundButton found = compound(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /** A tap: goes to the clickable view that holds v (or the list row), if enabled. */
  private void tap(View v) {
    for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
      ViewParent parent = x.getParent();
      if (parent instanceof AdapterView && !x.isClickable()) {
        AdapterView<?> list = (AdapterView<?>) parent;
        int position = list.getPositionForView(x);
        list.performItemClick(x, position, list.getItemIdAtPosition(position));
        return;
      }
      if (x.isClickable() || x.hasOnClickListeners()) {
        if (!x.isEnabled()) {
          say("(" + name(x) + " is disabled)");
          return;
        }
        x.performClick();
        return;
      }
    }
    touch(v, 0, 0); // nothing clickable holds it: the finger's touch goes to the window (touch listeners, gestures)
  }

  /** The step swipe:<id or text>=<left|right|up|down>: a finger slides over the view shown, as a fling. */
  public void swipe(String target, String direction) {
    View v = findByIdOrNull(target);
    if (v == null) v = findByText(target);
    if (v == null) throw new IllegalArgumentException("nothing shown with id or text '" + target + "'");
    View root = v.getRootView();
    float w = root.getWidth() * 0.6f, h = root.getHeight() * 0.3f;
    switch (direction.trim()) {
      case "left": touch(v, -w, 0); break;
      case "right": touch(v, w, 0); break;
      case "up": touch(v, 0, -h); break;
      case "down": touch(v, 0, h); break;
      default: throw new IllegalArgumentException("swipe:<id or text>=<left|right|up|down>, got " + direction);
    }
  }

  /** A finger down and up at (fx, fy) of v's width and height, dispatched to v's window. */
  public void tap(String target, float fx, float fy) {
    View v = findByIdOrNull(target);
    if (v == null) v = findByText(target);
    if (v == null) throw new IllegalArgumentException("nothing shown with id or text '" + target + "'");
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() * fx, y = at[1] + v.getHeight() * fy;
    long down = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent e = MotionEvent.obtain(down, down + (action == MotionEvent.ACTION_UP ? 50 : 0), action, x, y, 0);
      v.getRootView().dispatchTouchEvent(e);
      e.recycle();
    }
  }

  /** A finger down at the centre of v, moved by (dx, dy) in 10 ms steps, then up; dispatched to v's window. */
  private static void touch(View v, float dx, float dy) {
    View root = v.getRootView();
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    int steps = dx == 0 && dy == 0 ? 0 : 5;
    List<MotionEvent> events = new ArrayList<>();
    events.add(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= steps; i++) {
      events.add(MotionEvent.obtain(down, down + 10L * i, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
    }
    events.add(MotionEvent.obtain(down, down + 10L * (steps + 1), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    for (MotionEvent e : events) {
      root.dispatchTouchEvent(e);
      e.recycle();
    }
  }

  public void pick(String id, String item) {
    View v = findById(id);
    Integer position = null;
    try {
      position = Integer.parseInt(item);
    } catch (NumberFormatException e) {
      // an item's text
    }
    if (v instanceof TextInputLayout && ((TextInputLayout) v).getEditText() instanceof android.widget.AutoCompleteTextView) {
      v = ((TextInputLayout) v).getEditText();
    }
    if (v instanceof android.widget.AutoCompleteTextView) { // a choice field: a tap opens its list, then the item is tapped
      pickFromDropDown((android.widget.AutoCompleteTextView) v, id, item, position);
      return;
    }
    if (v instanceof android.widget.NumberPicker) { // the user turns the wheel to the item
      android.widget.NumberPicker wheel = (android.widget.NumberPicker) v;
      String[] shown = wheel.getDisplayedValues();
      for (int i = 0; position == null && shown != null && i < shown.length; i++) {
        if (item.equalsIgnoreCase(shown[i].trim())) position = wheel.getMinValue() + i;
      }
      if (position == null || position < wheel.getMinValue() || position > wheel.getMaxValue()) {
        throw new IllegalArgumentException("#" + id + " has no item '" + item + "'");
      }
      ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
          ReflectionHelpers.ClassParameter.from(int.class, position), ReflectionHelpers.ClassParameter.from(boolean.class, true));
      return;
    }
    if (v instanceof AdapterView) {
      AdapterView<?> list = (AdapterView<?>) v;
      Adapter adapter = list.getAdapter();
      if (position == null) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
          Object o; // an adapter that keeps its items in a list of its own (not ArrayAdapter's) has no getItem
          try { o = adapter.getItem(i); } catch (IndexOutOfBoundsException e) { o = null; }
          String text = textOf(adapter.getView(i, null, list));
          if (item.equalsIgnoreCase(text) || (o != null && item.equalsIgnoreCase(String.valueOf(o).trim()))) {
            position = i;
            break;
          }
        }
      }
      if (position == null || adapter == null || position < 0 || position >= adapter.getCount()) {
        throw new IllegalArgumentException("#" + id + " has no item '" + item + "'");
      }
      if (list instanceof AbsSpinner) {
        list.setSelection(position);
      } else {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, adapter.getItemId(position));
      }
      return;
    }
    if (v instanceof RecyclerView && position != null) {
      RecyclerView list = (RecyclerView) v;
      list.scrollToPosition(position);
      relayout(list);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
      if (holder == null) throw new IllegalArgumentException("#" + id + " has no item " + position);
      tap(firstClickable(holder.itemView));
      return;
    }
    if (v instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) v;
      View found = position != null ? group.getChildAt(position) : findText(group, item, true);
      if (found == null) throw new IllegalArgumentException("#" + id + " has no item '" + item + "'");
      tap(firstClickable(found));
      return;
    }
    throw new IllegalArgumentException("#" + id + " is not a list: " + v);
  }

  /**
   * As a finger does on a choice field (an exposed dropdown menu, a field with an adapter): scrolls it into
   * view and taps its arrow (the end icon; the field itself when it has none), which opens its list in a pop-up
   * window, then taps the item's row in that list.
   */
  private void pickFromDropDown(android.widget.AutoCompleteTextView field, String id, String item, Integer position) {
    if (!field.isEnabled()) {
      say("(#" + id + " is disabled)");
      return;
    }
    field.requestRectangleOnScreen(new android.graphics.Rect(0, 0, field.getWidth(), field.getHeight()), true);
    relayout(field);
    View icon = null; // the field's end icon (the arrow of an exposed dropdown menu), if it has one
    for (ViewParent p = field.getParent(); icon == null && p instanceof View; p = p.getParent()) {
      if (p instanceof TextInputLayout) icon = ((View) p).findViewById(com.google.android.material.R.id.text_input_end_icon);
    }
    if (icon != null && icon.isShown()) tap(icon);
    else touch(field, 0, 0);
    settle();
    android.widget.ListView list = null;
    List<View> windows = windows();
    for (int i = windows.size() - 1; list == null && i >= 0; i--) list = shownList(windows.get(i), field.getAdapter());
    if (list == null) {
      int[] at = new int[2];
      field.getLocationInWindow(at);
      throw new IllegalArgumentException("a tap on #" + id + " (at " + at[0] + "," + at[1] + ", " + field.getWidth() + "x" + field.getHeight()
          + " in a window of " + field.getRootView().getWidth() + "x" + field.getRootView().getHeight() + ", focused " + field.isFocused()
          + ", list showing " + field.isPopupShowing() + ") opens no list");
    }
    Adapter adapter = list.getAdapter();
    for (int i = 0; position == null && i < adapter.getCount(); i++) {
      Object o = adapter.getItem(i);
      String text = textOf(adapter.getView(i, null, list));
      if (item.equalsIgnoreCase(text) || (o != null && item.equalsIgnoreCase(String.valueOf(o).trim()))) position = i;
    }
    if (position == null || position < 0 || position >= adapter.getCount()) {
      throw new IllegalArgumentException("the list of #" + id + " has no item '" + item + "'");
    }
    list.setSelection(position); // the finger scrolls the list to the item
    relayout(list);
    View row = list.getChildAt(position - list.getFirstVisiblePosition());
    if (row == null) throw new IllegalArgumentException("the list of #" + id + " shows no row " + position);
    touch(row, 0, 0);
  }

  /** The list shown in a window (a pop-up) with the given adapter. */
  private static android.widget.ListView shownList(View v, Object adapter) {
    if (!v.isShown()) return null;
    if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() == adapter) return (android.widget.ListView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        android.widget.ListView found = shownList(((ViewGroup) v).getChildAt(i), adapter);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static View firstClickable(View v) {
    if (v.isClickable() || v.hasOnClickListeners()) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View c = firstClickable(g.getChildAt(i));
        if (c != null && (c.isClickable() || c.hasOnClickListeners())) return c;
      }
    }
    return v;
  }

  private static void relayout(View v) {
    View root = v.getRootView();
    root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
    root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The back key, to the window in front (a dialog, or the top activity). */
  public void back() {
    List<View> windows = windows();
    if (windows.isEmpty()) {
      say("(no window)");
      return;
    }
    View front = windows.get(windows.size() - 1);
    long now = SystemClock.uptimeMillis();
    front.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    front.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
  }

  // ------------------------------------------------------------------ the screen

  /** The windows shown, back to front: the top activity's, then dialogs and pop-ups over it. */
  List<View> windows() {
    List<View> out = new ArrayList<>();
    Activity top = top();
    if (top == null) return out;
    View topDecor = top.getWindow().peekDecorView();
    List<View> decors = new ArrayList<>();
    for (Record r : stack) decors.add(r.activity().getWindow().peekDecorView());
    List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    boolean after = false;
    List<View> early = new ArrayList<>();
    for (View v : new ArrayList<>(all)) {
      if (v == topDecor) {
        after = true;
        out.add(v);
        out.addAll(early); // a dialog it showed while resuming, before its own window: a device shows it over it
      } else if (decors.contains(v) || v.getVisibility() != View.VISIBLE) {
        continue;
      } else if (after) {
        out.add(v);
      } else if (ownerOf(v) == top) {
        early.add(v);
      }
    }
    return out;
  }

  private static Activity ownerOf(View window) {
    android.content.Context c = window.getContext();
    while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
      c = ((android.content.ContextWrapper) c).getBaseContext();
    }
    return c instanceof Activity ? (Activity) c : null;
  }

  private View findByIdOrNull(String id) {
    int res = idOf(id);
    if (res == 0) return null;
    List<View> windows = windows();
    for (int i = windows.size() - 1; i >= 0; i--) {
      View v = findShownById(windows.get(i), res);
      if (v != null) return v;
    }
    return null;
  }

  private View firstField() {
    List<View> windows = windows();
    View f = windows.isEmpty() ? null : firstField(windows.get(windows.size() - 1));
    if (f == null) throw new IllegalArgumentException("no text field shown in front");
    return f;
  }

  private static View firstField(View v) {
    if (!v.isShown()) return null;
    if (v instanceof EditText) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = firstField(((ViewGroup) v).getChildAt(i));
        if (f != null) return f;
      }
    }
    return null;
  }

  private View findById(String id) {
    View v = findByIdOrNull(id);
    if (v == null) throw new IllegalArgumentException("no view #" + id + " shown");
    return v;
  }

  private static View findShownById(View v, int id) {
    if (!v.isShown()) return null;
    if (v.getId() == id) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = findShownById(g.getChildAt(i), id);
        if (f != null) return f;
      }
    }
    return null;
  }

  private View findByText(String text) {
    List<View> windows = windows();
    for (boolean exact : new boolean[] {true, false}) {
      for (int i = windows.size() - 1; i >= 0; i--) {
        View v = findText(windows.get(i), text, exact);
        if (v != null) return v;
      }
    }
    return null;
  }

  private static View findText(View v, String text, boolean exact) {
    if (!v.isShown()) return null;
    CharSequence shown = v instanceof TextView ? ((TextView) v).getText() : null;
    CharSequence desc = v.getContentDescription();
    for (CharSequence s : new CharSequence[] {shown, desc}) {
      if (s == null) continue;
      String t = s.toString().trim();
      if (exact ? t.equalsIgnoreCase(text) : t.toLowerCase().contains(text.toLowerCase())) return v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = findText(g.getChildAt(i), text, exact);
        if (f != null) return f;
      }
    }
    return null;
  }

  private int idOf(String name) {
    if (name.startsWith("android:")) {
      return app.getResources().getIdentifier(name.substring(8), "id", "android");
    }
    int id = app.getResources().getIdentifier(name, "id", pkg);
    // a view some code gave a picture's id (a list of icons): the picture's name
    return id != 0 ? id : app.getResources().getIdentifier(name, "drawable", pkg);
  }

  private String idName(View v) {
    int id = v.getId();
    if (id == View.NO_ID || (id >>> 24) == 0) return null;
    try {
      String name = app.getResources().getResourceEntryName(id);
      return (id >>> 24) == 0x01 ? "android:" + name : name;
    } catch (RuntimeException e) {
      return null;
    }
  }

  private String name(View v) {
    String id = idName(v);
    String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
    return (id != null ? "#" + id : v.getClass().getSimpleName()) + (text.isEmpty() ? "" : " '" + text + "'");
  }

  /** The activity in front, its fragments shown, and the texts of every window shown. */
  public String describe() {
    StringBuilder out = new StringBuilder();
    Activity top = top();
    if (top == null) {
      out.append("(no activity: the app has closed)\n");
      return out.toString();
    }
    out.append("activity: ").append(top.getClass().getSimpleName());
    if (top instanceof FragmentActivity) {
      List<String> names = new ArrayList<>();
      fragments(((FragmentActivity) top).getSupportFragmentManager().getFragments(), "", names);
      out.append("   fragment: ").append(names.isEmpty() ? "-" : String.join(", ", names));
    }
    out.append('\n');
    List<View> windows = windows();
    for (int i = 0; i < windows.size(); i++) {
      if (i > 0) out.append("  --- window over it (dialog / pop-up):\n");
      texts(windows.get(i), "  ", out);
    }
    String prompt = Device.prompt();
    if (prompt != null) out.append("  --- biometric prompt of the system: ").append(prompt).append('\n');
    List<Toast> toasts = shadowOf(app).getShownToasts();
    for (int i = toastsSeen; i < toasts.size(); i++) {
      ShadowToast toast = shadowOf(toasts.get(i));
      out.append("  toast: ").append((Object) ReflectionHelpers.getField(toast, "text")).append('\n');
    }
    toastsSeen = toasts.size();
    return out.toString();
  }

  private static void fragments(List<Fragment> list, String prefix, List<String> out) {
    for (Fragment f : list) {
      if (!f.isVisible() && !f.isResumed()) continue;
      List<Fragment> children = f.getChildFragmentManager().getFragments();
      if (f instanceof NavHostFragment) {
        fragments(children, prefix, out);
      } else {
        out.add(prefix + f.getClass().getSimpleName());
        fragments(children, prefix + f.getClass().getSimpleName() + " > ", out);
      }
    }
  }

  private void texts(View v, String indent, StringBuilder out) {
    if (!v.isShown()) return;
    String id = idName(v);
    String tag = id == null ? "" : "#" + id + " ";
    if (v instanceof WebView) {
      out.append(indent).append(box("web page", id, null)).append(((WebView) v).getUrl()).append('\n');
      String page = Web.describe((WebView) v);
      if (!page.startsWith("(")) out.append(indent).append("  ").append(page).append('\n');
      return;
    }
    if (v instanceof EditText) {
      EditText e = (EditText) v;
      String text = e.getText().toString();
      int variation = e.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
      boolean secret = variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
          || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
          || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
      if (secret) text = text.replaceAll(".", "•");
      CharSequence hint = e.getHint();
      if (hint == null && e.getParent() != null && e.getParent().getParent() instanceof TextInputLayout) {
        hint = ((TextInputLayout) e.getParent().getParent()).getHint();
      }
      out.append(indent).append(box("field", id, e.isEnabled() ? null : "disabled")).append('"')
          .append(text).append('"').append(hint == null ? "" : "  (" + hint + ")").append('\n');
      return;
    }
    if (v instanceof CompoundButton) {
      CompoundButton c = (CompoundButton) v;
      out.append(indent).append(c.isChecked() ? "[x] " : "[ ] ").append(tag).append(c.getText()).append('\n');
      return;
    }
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String text = t.getText().toString().trim();
      if (!text.isEmpty()) {
        boolean button = v instanceof Button || (v.isClickable() && v.hasOnClickListeners());
        out.append(indent).append(button ? box("button", id, v.isEnabled() ? null : "disabled") : tag)
            .append(text.replace("\n", " / ")).append('\n');
      }
      return;
    }
    if (v instanceof AdapterView || v instanceof RecyclerView) {
      ViewGroup list = (ViewGroup) v;
      int count = v instanceof AdapterView
          ? (((AdapterView<?>) v).getAdapter() == null ? 0 : ((AdapterView<?>) v).getAdapter().getCount())
          : (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount());
      out.append(indent).append(box(v instanceof AbsSpinner ? "choice" : "list", id, null))
          .append(count).append(count == 1 ? " item" : " items").append('\n');
      for (int i = 0; i < list.getChildCount(); i++) {
        String row = textOf(list.getChildAt(i));
        if (!row.isEmpty()) out.append(indent).append("  - ").append(row).append('\n');
      }
      return;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), indent, out);
    } else if (v.isClickable() && v.getContentDescription() != null) {
      out.append(indent).append(box("button", id, null)).append(v.getContentDescription()).append('\n');
    }
  }

  private static String box(String kind, String id, String state) {
    return "[" + kind + (id == null ? "" : " #" + id) + (state == null ? "" : " (" + state + ")") + "] ";
  }

  /** The texts of a view and its children, on one line. */
  private static String textOf(View v) {
    List<String> parts = new ArrayList<>();
    collect(v, parts);
    return String.join(" | ", parts);
  }

  private static void collect(View v, List<String> parts) {
    if (v == null || v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      String t = ((TextView) v).getText().toString().trim();
      if (!t.isEmpty()) parts.add(t.replace("\n", " / "));
    } else if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), parts);
    }
  }

  /** The screen as a PNG (native graphics): the windows shown, back to front. */
  public File screenshot(File png) throws Exception {
    List<View> windows = windows();
    if (windows.isEmpty()) return null;
    View base = windows.get(0);
    if (base.getWidth() <= 0 || base.getHeight() <= 0) return null;
    Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    for (View w : windows) {
      if (w.getWidth() <= 0 || w.getHeight() <= 0) continue;
      int[] at = new int[2];
      w.getLocationOnScreen(at);
      if (w != base && at[0] == 0 && at[1] == 0) { // a dialog window: centred, as the window manager places it
        canvas.drawARGB(0x99, 0, 0, 0);
        at[0] = (base.getWidth() - w.getWidth()) / 2;
        at[1] = (base.getHeight() - w.getHeight()) / 2;
      }
      canvas.save();
      canvas.translate(at[0], at[1]);
      w.draw(canvas);
      canvas.restore();
    }
    png.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return png;
  }

  /**
   * The controls shown that a finger can't use: each button, switch, field or view that takes taps, in the
   * windows shown (under an open side menu, the menu only), that is 0 px, lies off its window or its parent
   * by a fifth or more where nothing scrolls or slides it in, or that a touch at its centre does not reach
   * (another view that takes touches lies over it).
   */
  public List<String> unusable() {
    List<String> out = new ArrayList<>();
    for (View w : windows()) unusable(w, w, false, false, out);
    return out;
  }

  /** across, down: a list or scroll view that holds v moves it sideways, up and down. */
  private void unusable(View w, View v, boolean across, boolean down, List<String> out) {
    if (!v.isShown()) return;
    if (v instanceof androidx.drawerlayout.widget.DrawerLayout) {
      androidx.drawerlayout.widget.DrawerLayout d = (androidx.drawerlayout.widget.DrawerLayout) v;
      for (int i = 0; i < d.getChildCount(); i++) {
        View c = d.getChildAt(i);
        if (((androidx.drawerlayout.widget.DrawerLayout.LayoutParams) c.getLayoutParams()).gravity != 0 && d.isDrawerOpen(c)) {
          unusable(w, c, false, false, out);
          return;
        }
      }
    }
    boolean control = v instanceof Button || v instanceof CompoundButton || v instanceof EditText
        || (v.isClickable() && v.hasOnClickListeners());
    if (control && v.isEnabled()) {
      android.graphics.Rect shown = new android.graphics.Rect();
      boolean seen = v.getGlobalVisibleRect(shown);
      if (v.getWidth() == 0 || v.getHeight() == 0) {
        out.add(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px");
      } else if (!seen ? !across && !down
          : (shown.width() * 5 < v.getWidth() * 4 && !across) || (shown.height() * 5 < v.getHeight() * 4 && !down)) {
        out.add(name(v) + " lies off the screen: " + (seen ? shown.toShortString() : "nothing") + " shown of its "
            + v.getWidth() + "x" + v.getHeight() + " px");
      } else if (seen) {
        View hit = touched(w, shown.centerX(), shown.centerY());
        if (hit != null && !holds(hit, v) && !holds(v, hit)) {
          out.add(name(v) + " is under " + name(hit) + ": a touch at its centre goes to it");
        }
      }
    }
    if (v instanceof ViewGroup) {
      RecyclerView.LayoutManager list = v instanceof RecyclerView ? ((RecyclerView) v).getLayoutManager() : null;
      boolean sideways = v instanceof android.widget.HorizontalScrollView || v instanceof androidx.viewpager.widget.ViewPager
          || (list != null && list.canScrollHorizontally());
      boolean upDown = v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView
          || v instanceof AdapterView || v instanceof com.sothree.slidinguppanel.SlidingUpPanelLayout
          || (list != null && list.canScrollVertically());
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        unusable(w, ((ViewGroup) v).getChildAt(i), across || sideways, down || upDown, out);
      }
    }
  }

  /** The view a touch at (x, y) of its window goes to: the topmost view there that takes touches. */
  private static View touched(View v, int x, int y) {
    android.graphics.Rect r = new android.graphics.Rect();
    if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
    if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
      List<View> children = new ArrayList<>();
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
      children.sort((a, b) -> Float.compare(a.getZ(), b.getZ())); // as drawn: by elevation, then in order
      for (int i = children.size() - 1; i >= 0; i--) {
        View hit = touched(children.get(i), x, y);
        if (hit != null) return hit;
      }
    }
    return v.isClickable() || v.isLongClickable() ? v : null;
  }

  private static boolean holds(View outer, View inner) {
    for (View x = inner; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
      if (x == outer) return true;
    }
    return false;
  }

  // ------------------------------------------------------------------ end

  /** Closes the activities as the system would, stops the back end, clears process-wide test state. */
  public void tearDown() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      Record r = stack.get(i);
      try {
        if (r.state == State.RESUMED) r.controller.pause();
        if (r.state != State.STOPPED) r.controller.stop();
        r.controller.destroy();
      } catch (RuntimeException e) {
        say("(" + r.activity().getClass().getSimpleName() + " not closed: " + e + ")");
      }
    }
    stack.clear();
    Web.clear();
    stopBackend();
    try {
      Class.forName("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null);
    } catch (ReflectiveOperationException e) {
      // no Firebase
    }
    FakeAndroidKeyStore.uninstall();
    Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    dropSingletons();
  }

  /** The app's classes that keep a singleton (a static field of their own type), found once. */
  private static List<Class<?>> singletonClasses;

  /**
   * Each test is a fresh install in a new process, but Robolectric keeps the app's classes, and so their
   * static state, for all the tests of a run: the app's singletons (and the cached encrypted preferences)
   * are dropped here, so that the next test's app starts with them new, as a new process would.
   */
  static void dropSingletons() {
    ClassLoader loader = Host.class.getClassLoader();
    if (singletonClasses == null) {
      singletonClasses = new ArrayList<>();
      File root = new File(System.getProperty("spm.out.dir", "target"), "classes");
      for (String top : new String[] {"lu/cyvanex/spm", "lu/jalvovo", "com/talvira"}) {
        findSingletons(root, new File(root, top), loader);
      }
    }
    for (Class<?> c : singletonClasses) {
      for (java.lang.reflect.Field f : c.getDeclaredFields()) {
        if (!isSingletonField(f, c)) continue;
        try {
          f.setAccessible(true);
          Object old = f.get(null);
          if (old == null) continue;
          for (java.lang.reflect.Field g : c.getDeclaredFields()) { // a timer it runs stops with the process
            if (!Modifier.isStatic(g.getModifiers()) && g.getType() == java.util.Timer.class) {
              g.setAccessible(true);
              if (g.get(old) != null) ((java.util.Timer) g.get(old)).cancel();
            }
          }
          java.lang.reflect.Constructor<?> make;
          try {
            make = c.getDeclaredConstructor();
          } catch (NoSuchMethodException e) {
            if (!Modifier.isFinal(f.getModifiers())) f.set(null, null); // made again on the next getInstance()
            continue;
          }
          make.setAccessible(true); // the same instance (callers may keep it) gets the state of a new one
          Object fresh = make.newInstance();
          for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) { // with the state it inherits
            for (java.lang.reflect.Field g : k.getDeclaredFields()) {
              if (Modifier.isStatic(g.getModifiers())) continue;
              g.setAccessible(true);
              g.set(old, rebindOuter(g.get(fresh), fresh, old));
            }
          }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
          // left as it is
        }
      }
    }
    try {
      Class<?> prefs = Class.forName(
          "lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences", true, loader);
      java.lang.reflect.Field cached = prefs.getDeclaredField("securePreferences");
      cached.setAccessible(true);
      cached.set(null, null);
    } catch (ReflectiveOperationException | LinkageError e) {
      // not in this build
    }
  }

  /** A member the fresh instance made of its inner class (a callback field) works for the kept one. */
  private static Object rebindOuter(Object v, Object fresh, Object old) throws IllegalAccessException {
    if (v == null) return null;
    for (java.lang.reflect.Field h : v.getClass().getDeclaredFields()) {
      if (h.isSynthetic() && h.getName().startsWith("this$") && !Modifier.isStatic(h.getModifiers())) {
        h.setAccessible(true);
        if (h.get(v) == fresh) h.set(v, old);
      }
    }
    return v;
  }

  /** static X instance (INSTANCE, sharedInstance...) in class X; not an enum's constants. */
  private static boolean isSingletonField(java.lang.reflect.Field f, Class<?> c) {
    return Modifier.isStatic(f.getModifiers()) && f.getType() == c && !c.isEnum()
        && f.getName().toLowerCase(java.util.Locale.ROOT).contains("instance");
  }

  private static void findSingletons(File root, File dir, ClassLoader loader) {
    File[] files = dir.listFiles();
    if (files == null) return;
    for (File f : files) {
      if (f.isDirectory()) {
        findSingletons(root, f, loader);
        continue;
      }
      String name = f.getName();
      if (!name.endsWith(".class") || name.equals("R.class") || name.startsWith("R$")) continue;
      try {
        String text = new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        String binary = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
        binary = binary.substring(0, binary.length() - ".class".length());
        if (!text.contains("L" + binary + ";")) continue; // no field or call of its own type
        Class<?> c = Class.forName(binary.replace('/', '.'), false, loader);
        for (java.lang.reflect.Field field : c.getDeclaredFields()) {
          if (isSingletonField(field, c)) {
            singletonClasses.add(c);
            break;
          }
        }
      } catch (java.io.IOException | ClassNotFoundException | LinkageError e) {
        // not a class of this build
      }
    }
  }

  /** Plays the steps of a step string ("step;step;..."), as the start command does. */
  public void play(String steps) {
    for (String step : parseSteps(steps)) run(step);
  }

  /** Split a steps string: ';' or new lines between steps, '\;' for a ';' inside a step. */
  public static List<String> parseSteps(String steps) {
    if (steps == null || steps.trim().isEmpty()) return Collections.emptyList();
    List<String> out = new ArrayList<>();
    StringBuilder cur = new StringBuilder();
    for (int i = 0; i < steps.length(); i++) {
      char c = steps.charAt(i);
      if (c == '\\' && i + 1 < steps.length() && steps.charAt(i + 1) == ';') {
        cur.append(';');
        i++;
      } else if (c == ';' || c == '\n') {
        if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
        cur.setLength(0);
      } else {
        cur.append(c);
      }
    }
    if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
    return out;
  }

  void say(String line) {
    System.out.println(line);
    log.append(line).append('\n');
  }

  /** Everything said so far (for the transcript file). */
  public String transcript() {
    return log.toString();
  }
}
