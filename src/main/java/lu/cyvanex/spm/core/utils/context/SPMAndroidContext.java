/*
 * Android-side context contract, built from an Activity and later refreshed from the current
 * Activity or Fragment.
 */
package lu.cyvanex.spm.core.utils.context;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface SPMAndroidContext extends SPMContext {

    void refreshContext(Activity activity);

    void refreshContext(Fragment fragment);
    void buildWithContext(Activity activity);

}
