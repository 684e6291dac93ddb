/*
 * Supplies device, build, locale and per-user preference values to shared code through the
 * ApplicativeConstants interface, backed by the Android Context given to the constructor. Device
 * and locale getters read that Context's resources or Build fields, while build type, flavor and
 * package name are fixed strings. The terms-of-use and first-connection flags live in preferences
 * under keys hashed from a tag plus the current user id from SPMModel, so each user has separate
 * flags and a user must be in the model before any flag method runs.
 */
package lu.cyvanex.spm.core.utils.context;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Base64;

import java.util.Locale;

import lu.cyvanex.spm.core.utils.SPMAsyncTask;
import lu.cyvanex.spm.core.utils.SPMUtils;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.core.utils.application.logs.SPMLog;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.services.ITaskRequest;
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils;
import lu.cyvanex.spm.data.utils.context.ApplicativeConstants;

public class ApplicativeConstantsImpl implements ApplicativeConstants {

    /**
     * Prefix hashed together with the user id to form the terms-of-use key; FIRST_CONNECTION_TAG
     * plays the same role for the first-connection flag.
     */
    public static final String PREF_TAG = "TERM_OF_USE_ACCEPTED";
    public static final String FIRST_CONNECTION_TAG = "FIRST_CONNECTION";
    public static ProgressDialog loader;

    /**
     * Source of resources, package info and shared preferences for the instance methods; it is
     * whatever Activity or Context the caller passed in.
     */
    private Context androidContext;

    @Override
    public void printStackTraceInDebug(Exception e) {
    }

    public ApplicativeConstantsImpl(Context androidContext) {
        this.androidContext = androidContext;
    }

    @Override
    public String getVersionName() {
        try {
            // If the package lookup fails, a fixed error message is returned in place of the
            // version string.
            return androidContext.getPackageManager().getPackageInfo(androidContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Error : can't fin version name";
        }
    }

    @Override
    public int getDPI() {
        final float scale = androidContext.getResources().getDisplayMetrics().density;
        // Converts the density scale back to dots per inch using the 160 dpi baseline, truncating:
        // a density of 2.0 gives 320, and 1.5 gives 240.
        return (int) (160 * scale);
    }

    @Override
    public String getManufacter() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getTabletModel() {
        return Build.MODEL;
    }

    @Override
    public String getLocale() {
        Locale locale = androidContext.getResources().getConfiguration().locale;
        return locale.toString();

    }
    
    @Override
    public String getBuildType() {
        return "release";
    }

    @Override
    public String getFlavor() {
        return "retail";
    }

    @Override
    public String getPackageName() {
        return "lu.cyvanex.spm.retail";
    }

    @Override
    public String getLanguage() {
        String locale = androidContext.getResources().getConfiguration().locale.getLanguage();
        // Only German and French pass through unchanged; any other language, such as "it", falls
        // back to "en".
        if (!locale.equalsIgnoreCase("de") && !locale.equalsIgnoreCase("fr")) {
            locale = "en";
        }
        return locale;
    }

    @Override
    public String getAcceptLanguage() {
        // The locale list needs API 24; there the whole list comes back as comma-separated
        // language tags, and older devices always get the fixed "en_EN" value.
        if (getAndroidVersionSDK() >= 24) {
            return androidContext.getResources().getConfiguration().getLocales().toLanguageTags();
        }
        return "en_EN";
    }

    @Override
    public int getAndroidVersionSDK() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public byte[] decodeBase64(String base64Data) {
        return Base64.decode(base64Data, Base64.DEFAULT);
    }

    @Override
    public void showProgressDialog() {
        SPMLoaderHelper.show();
    }

    @Override
    public void hideProgressDialog() {
        SPMLoaderHelper.hide();
    }

    @Override
    public <Params, Progress, Result> void executeTask(ITaskRequest<Params, Progress, Result> taskRequest, Class<?> targetPresenter) {
        // Wraps the request in an SPMAsyncTask tied to the target presenter and runs it on the
        // shared thread pool executor.
        SPMAsyncTask<Params, Progress, Result> spmAsyncTask = new SPMAsyncTask<>((ITaskRequest<Params, Progress, Result>) taskRequest, targetPresenter);
        spmAsyncTask.executeOnExecutor(SPMAsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void log(String tag, String message) {
        SPMLog.Log(tag, message);
    }

    @Override
    public SPMModel getModel() {
        return SPMModel.Companion.getInstance();
    }

    @Override
    public boolean isTermOfUseAccepted(Context context) {
        // Defaults to false, so a user with no stored entry is treated as not having accepted.
        return SPMSharedPreferencesSingleton.getInstance().getBooleanValue(context, SPMUtils.sha256(PREF_TAG + getModel().getUser().getUserId()), false);
    }

    @Override
    public void acceptTermsOfUse() {
        SharedPreferences.Editor editor = SPMSharedPreferencesSingleton.getInstance().getEditor();
        // Uses the same hashed key as isTermOfUseAccepted; resetTermsOfUse writes false under that
        // key instead of removing it.
        editor.putBoolean(SPMUtils.sha256(PREF_TAG + getModel().getUser().getUserId()), true);
        editor.apply();
        editor.commit();
    }

    @Override
    public void resetTermsOfUse() {
        SharedPreferences.Editor editor = SPMSharedPreferencesSingleton.getInstance().getEditor();
        editor.putBoolean(SPMUtils.sha256(PREF_TAG + getModel().getUser().getUserId()), false);
        editor.apply();
        editor.commit();
    }

    @Override
    public boolean isFirstConnection(Context context) {
        // Defaults to true, so a user with no stored entry counts as connecting for the first
        // time; setFirstConnection writes true and resetFirstConnection writes false under this
        // same key.
        boolean result = SPMSharedPreferencesSingleton.getInstance()
                .getBooleanValue(context, SPMUtils.sha256(FIRST_CONNECTION_TAG + getModel().getUser().getUserId()), true);
        return result;
    }

    @Override
    public void setFirstConnection() {
        SharedPreferences.Editor editor = SPMSharedPreferencesSingleton.getInstance().getEditor();
        editor.putBoolean(SPMUtils.sha256(FIRST_CONNECTION_TAG + getModel().getUser().getUserId()), true);
        editor.apply();
        editor.commit();
    }

    @Override
    public void resetFirstConnection() {
        SharedPreferences.Editor editor = SPMSharedPreferencesSingleton.getInstance().getEditor();
        editor.putBoolean(SPMUtils.sha256(FIRST_CONNECTION_TAG + getModel().getUser().getUserId()), false);
        editor.apply();
        editor.commit();
    }

    @Override
    public String getBusinessLine() {
        if (ApplicationTypeUtils.isPersonnalInvestor()) {
            return "PI";
        }
        return "RETAIL";
    }

    @Override
    public String getDeviceType() {
        // Masks screenLayout down to its size bits; large and extra-large sizes are reported as
        // TABLET, smaller or undefined sizes as SMARTPHONE.
        int screensize = androidContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screensize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "TABLET";
        }

        return "SMARTPHONE";
    }

    @Override
    public SharedPreferences getSharedPreference() {
        return SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(androidContext);
    }

}
