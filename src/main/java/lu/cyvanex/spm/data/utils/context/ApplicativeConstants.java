/*
 * Declares, without implementing, the app's environment contract: build and device facts such as
 * package, flavor, SDK level, DPI and language, plus helpers for progress dialogs, debug logging,
 * Base64 decoding and shared preferences. It also exposes first-connection and terms-of-use flags
 * as check, set and reset trios, the shared model, and a generic runner for task requests.
 */
package lu.cyvanex.spm.data.utils.context;

import android.content.Context;
import android.content.SharedPreferences;

import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.services.ITaskRequest;

public interface ApplicativeConstants {

	public String getPackageName();
	public String getFlavor();
	public String getBuildType();
	public String getBusinessLine();
	public String getDeviceType();
	public int getAndroidVersionSDK();
	public int getDPI();
	public String getTabletModel();
	public String getManufacter();
	public String getLanguage();
	public String getAcceptLanguage();
	public String getLocale();
	public String getVersionName();


	void showProgressDialog();
	void hideProgressDialog();
	void printStackTraceInDebug(Exception e);
	void log(String tag, String msg);
	byte[] decodeBase64(final String b64EncodedByteArray);
	SharedPreferences getSharedPreference();

	boolean isFirstConnection(final Context pContext);

	void setFirstConnection();

	void resetFirstConnection();

	boolean isTermOfUseAccepted(final Context pContext);

	void acceptTermsOfUse();

	void resetTermsOfUse();

	SPMModel getModel();
	<Params, Progress, Result> void executeTask(ITaskRequest<Params, Progress, Result> iTaskRequest, Class<?> returnedClass);

}
