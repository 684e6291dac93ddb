/*
 * Declares what the login screen's view must do for its controller. This includes stepping through
 * the login, password and new-password animations, and showing error, maintenance, upgrade,
 * wrong-user and lost-connection messages. It also handles the signature fragment and the SMID
 * callback, reads and stores preferences such as the long session token, and moves on to the main
 * activity or the express view.
 */
package lu.cyvanex.spm.data.activities.login;

import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface;
import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface LoginActivity extends SPMActivityInterface
{
	void bindView();
	
	void loadPascalette();
	
	void loadInfoParing();
	
	void preValidateUserName();
	
	/**
	 * Has the same signature as Android's Activity.isFinishing, so an Activity subclass meets it
	 * without new code.
	 */
	boolean isFinishing();
	
	void readyForLogin();
	
	void setThreeStepValid( final boolean valid );
	
	void startLoginAnimation();
	
	void prepareViewForPasswordAnimation();
	
	void prepareViewForLoginAnimation();
	
	void backToLoginAnimation();
	
	void startPasswordAnimation();
	
	void backToPasswordAnimation();
	
	void goBackToInitialView();
	
	void cleanFragment();
	
	void superBack();
	
	void onGetSMIDReady();
	
	void validateAction();
	
	void superOnBackPressed();
	
	void showContent();
	
	void hideContent();
	
	void refreshButtonColor();
	
	void manageNotificationsToken();
	
	void startNewPasswordAnimation();
	
	void showSignatureFragment( final boolean cancelAllowed );
	
	void hideSignatureFragment();
	
	void goToMainActivity();
	
	void showNoPrimaryContractDialog();
	
	void showMaintenance();
	
	void showUpgradeRequired();
	
	void showRedBorderOnPasswordInput();
	
	void setWloIsLoadingSignatureDevices( final boolean v );
	
	/**
	 * There are three overloads: a bare message, one with a title string, and one with an int id
	 * for the positive button's text. Each takes a doFinish flag.
	 */
	void showError( final String errorMessage, final boolean doFinish );
	
	void showError( final String errorMessage, final boolean doFinish, final String titleMessage );
	
	void showError( final String errorMessage, final boolean doFinish, final int positiveButtonMessageId );
	
	boolean getExpressViewConfigurationFromPreferences();
	
	boolean getThreeStepsAuthentificationFromPreferences();
	
	String getLongSessionTokenFromPreferences();
	
	void storeLongSessionTokenToPreferences( final String authenticationToken );
	
	void loadExpressview( final SPMExpressViewControllerInterface.ExpressViewMode expressViewMode );
	
	void showLoadingHelper();
	
	void hideLoadingHelper();
	
	void setEnvironment();
	
	void showAlertForWrongUser( final int userTag );
	
	void launchOrelySignature( final SPMOrelyChallenge challenge );
	
	void devTrick( final String login, final String password );
	
	void showLostConnectionDialog();
	
	/**
	 * Six constants, one of which has the same name as the enum itself.
	 */
	enum SPMState
	{
		SPMLoginStateClean, SPMLoginStateLogin, SPMLoginStatePassword, SPMLoginStateNewPasswordConfirm, SPMState, SPMLoginStateMaintenance
	}
}
