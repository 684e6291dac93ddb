/*
 * Lazily created process-wide access point to one private preferences file. The first
 * getSharedPreferences call opens the file and caches it. getEditor and putValue read only that
 * cache, so a call to getSharedPreferences or one of the getters must come before any write.
 */
package lu.cyvanex.spm.core.utils.application.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SPMSharedPreferencesSingleton {

    private static SPMSharedPreferencesSingleton INSTANCE;
    private SharedPreferences preferences;

    private SPMSharedPreferencesSingleton() {
    }

    public static SPMSharedPreferencesSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SPMSharedPreferencesSingleton();
        }
        return INSTANCE;
    }

    public SharedPreferences getSharedPreferences(Context context) {
        if (preferences == null) {
            // Only the first context is used; once the preferences are cached, later contexts
            // passed in are ignored.
            preferences = context.getSharedPreferences("SPM_Preferences", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public void putValue(String key, String value) {
    SharedPreferences.Editor editor = getEditor();
    editor.putString(key, value);
    editor.apply();
    editor.commit();
    }

    /**
     * Returns an empty string when the key is absent.
     */
    public String getStringValue(Context context , String key) {
        if (getSharedPreferences(context) == null) return "";
        return getSharedPreferences(context).getString(key , "");
    }

    public boolean getBooleanValue(Context context , String key , boolean defaultValue) {
        if (getSharedPreferences(context) == null) return false;
        return getSharedPreferences(context).getBoolean(key , defaultValue);
    }
}
