package lu.cyvanex.spm;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.lang.ref.WeakReference;

import lu.cyvanex.spm.core.activities.DrawerActivity;
import timber.log.Timber;

/**
 * The application: starts the SDKs before the first screen, tells whether the app is in
 * background, runs the auto-logout timer of the connected screens, checks whether the device is
 * rooted and holds the component that fills every SPMContextImpl.
 */
public class SPMApplication extends Application {

    /** Inactivity after which a connected screen logs out. */
    static final long AUTO_LOGOUT_DELAY_MS = 10 * 60 * 1000;

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/su",
            "/system/bin/failsafe/su", "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/vendor/bin/su", "/system/app/Superuser.apk"
    };
    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.noshufou.android.su.elite", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root"
    };

    /**
     * True from the moment the last started screen stops (not for a configuration change) until
     * a screen is resumed again. A screen coming back from background still reads true in its
     * onStart.
     */
    public static boolean isInBackground = false;

    private static SPMApplication instance;

    private SPMComponent spmComponent;
    private Boolean rooted;
    private int startedActivities;
    /** The countdown runs on the main thread, where autoLogOutAlert works. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable autoLogoutTimer;
    private WeakReference<DrawerActivity> autoLogoutActivity;

    public static SPMApplication app() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // What FirebaseInitProvider does before onCreate; returns the existing app if it ran.
        FirebaseApp.initializeApp(this);
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
        spmComponent = new SPMComponent(this);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    public SPMComponent getSpmComponent() {
        return spmComponent;
    }

    /**
     * Whether the device is rooted: a build signed with test keys, an su binary or a root
     * manager app. Checked once per process.
     */
    public synchronized boolean isRooted() {
        if (rooted == null) {
            rooted = hasTestKeys() || hasSuBinary() || hasRootManagerApp();
            if (rooted) {
                Timber.w("Rooted device");
            }
        }
        return rooted;
    }

    private static boolean hasTestKeys() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRootManagerApp() {
        PackageManager packageManager = getPackageManager();
        for (String packageName : ROOT_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /**
     * (Re)starts the inactivity countdown for this screen; when it runs out the screen logs out.
     */
    public synchronized void launchAutoLogoutTimer(DrawerActivity activity) {
        autoLogoutActivity = new WeakReference<>(activity);
        scheduleAutoLogout();
    }

    public synchronized void stopTimer() {
        if (autoLogoutTimer != null) {
            mainHandler.removeCallbacks(autoLogoutTimer);
            autoLogoutTimer = null;
        }
        autoLogoutActivity = null;
    }

    private void scheduleAutoLogout() {
        if (autoLogoutTimer != null) {
            mainHandler.removeCallbacks(autoLogoutTimer);
        }
        autoLogoutTimer = () -> {
            DrawerActivity activity;
            synchronized (SPMApplication.this) {
                activity = autoLogoutActivity == null ? null : autoLogoutActivity.get();
            }
            if (activity != null) {
                activity.autoLogOutAlert();
            }
        };
        mainHandler.postDelayed(autoLogoutTimer, AUTO_LOGOUT_DELAY_MS);
    }

    /** Keeps isInBackground and restarts the countdown when a connected screen comes in front. */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            isInBackground = false;
            synchronized (SPMApplication.this) {
                if (autoLogoutTimer != null && activity instanceof DrawerActivity) {
                    autoLogoutActivity = new WeakReference<>((DrawerActivity) activity);
                    scheduleAutoLogout();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
            if (startedActivities == 0 && !activity.isChangingConfigurations()) {
                isInBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
