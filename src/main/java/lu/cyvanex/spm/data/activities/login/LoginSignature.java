/*
 * Declares the view contract of a signature-based login screen. It mirrors LoginActivity's login
 * steps, animations, errors and preference access, and it also extends GenericAbstractSignature.
 * Unlike LoginActivity, it adds a readable three-step flag, OTP or TAN card handling, state
 * tracking, link launching and loadOlivette. It lacks isFinishing, goBackToInitialView, the
 * lost-connection dialog, hideSignatureFragment and setWloIsLoadingSignatureDevices.
 */
package lu.cyvanex.spm.data.activities.login;

import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface;
import lu.cyvanex.spm.data.controllers.login.GenericAbstractSignature;
import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface LoginSignature extends SPMActivityInterface, GenericAbstractSignature
{
	void bindView();
	
	void loadPascalette();
	
	void loadInfoParing();
	
	void preValidateUserName();
	
	void readyForLogin();
	
	void setThreeStepValid( final boolean valid );
	
	/**
	 * Pairs with setThreeStepValid, so the flag set there can be read back through this contract.
	 */
	boolean isThreeStepValid();
	
	void startLoginAnimation();
	
	void prepareViewForPasswordAnimation();
	
	void prepareViewForLoginAnimation();
	
	void backToLoginAnimation();
	
	void startPasswordAnimation();
	
	void backToPasswordAnimation();
	
	void superBack();
	
	void onGetSMIDReady();
	
	void validateAction();
	
	void superOnBackPressed();
	
	void showContent();
	
	void hideContent();
	
	void refreshButtonColor();
	
	void manageNotificationsToken();
	
	void startNewPasswordAnimation();
	
	/**
	 * Takes no cancel flag, unlike LoginActivity.showSignatureFragment(boolean).
	 */
	void showSignatureFragment();
	
	void handleOtpOrTanCard();
	
	void goToMainActivity();
	
	void showNoPrimaryContractDialog();
	
	void showMaintenance();
	
	void showUpgradeRequired();
	
	void showRedBorderOnPasswordInput();
	
	void showError( final String errorMessage, final boolean doFinish );
	
	void showError( final String errorMessage, final boolean doFinish, final String titleMessage );
	
	void showError( final String errorMessage, final boolean doFinish, final int positiveButtonMessageId );
	
	boolean getExpressViewConfigurationFromPreferences();
	
	boolean getThreeStepsAuthentificationFromPreferences();
	
	String getLongSessionTokenFromPreferences();
	
	void storeLongSessionTokenToPreferences( final String authenticationToken );
	
	void loadExpressview( final SPMExpressViewControllerInterface.ExpressViewMode expressViewMode );
	
	void cleanFragment();
	
	void showLoadingHelper();
	
	void hideLoadingHelper();
	
	void setEnvironment();
	
	void showAlertForWrongUser( final int userTag );
	
	void launchOrelySignature( final SPMOrelyChallenge challenge );
	
	void devTrick( final String login, final String password );
	
	void trackState( final String state );
	
	void loadOlivette();
	
	void launchLink( final String link );
	
	/**
	 * Because it is nested, this is a separate type from LoginActivity.SPMState, even though the
	 * six constants are the same.
	 */
	enum SPMState
	{
		SPMLoginStateClean, SPMLoginStateLogin, SPMLoginStatePassword, SPMLoginStateNewPasswordConfirm, SPMState, SPMLoginStateMaintenance
	}
}
