/*
 * Process-wide holder for two Context references, created eagerly when the class loads. setContext
 * ignores null and logs an error instead. setApplicationContext stores whatever it is given,
 * including null.
 */
package lu.cyvanex.spm.core.utils.application;

import android.content.Context;

import lu.cyvanex.spm.core.utils.application.logs.SPMLog;

public class ContextSingleton {

    private static ContextSingleton INSTANCE = new ContextSingleton();
    private Context context;
    private Context applicationContext;

    private ContextSingleton() {
    }

    public static ContextSingleton getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A null argument leaves the previously stored context in place, so getContext can keep
     * returning an older one.
     */
    public void setContext(Context context) {

        if (context == null){
            SPMLog.Log("SPM_ERROR", "Impossible save context in singleton");
        } else {
            this.context = context;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

}
