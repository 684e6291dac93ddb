/*
 * Declares what the main screen's view must offer its controller. This covers binding, action-bar
 * icons, loading the express view, feedback messages, logout and login navigation, and loading
 * screens. It also covers reading and storing preference values such as the long session token.
 */
package lu.cyvanex.spm.data.activities;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface MainActivity extends SPMActivityInterface
{
	void bindView();
	
	void showActionBarRightIcon( final boolean refresh );
	
	void hideActionBarRightIcon( final boolean refresh );
	
	/**
	 * Takes the SHOW or CONFIGURATION mode declared in SPMExpressViewControllerInterface.
	 */
	void loadExpressView( final SPMExpressViewControllerInterface.ExpressViewMode expressViewMode );
	
	void showFeedBackError();
	
	void showFeedBackSuccess();
	
	void logOut();
	
	String getDeviceName();
	
	String getDeviceID();
	
	void autoLogOutAlert();
	
	void goToLogin();
	
	void goToLoginWithError();
	
	void animationAfterLogin();
	
	String getLongSessionTokenFromPreferences();
	
	boolean getExpressViewConfigurationFromPreferences();
	
	boolean getThreeStepsAuthentificationFromPreferences();
	
	void storeLongSessionTokenToPreferences( final String authenticationToken );
	
	void showSettings();
	
	void hidingApp2AppLoadingScreen();
	
	void showApp2AppLoadingScreen();
	
	void hidingLoadingHelper();
	
	void showingLoadingHelper();
	
	void showNoPrimaryContractDialog();
	
	int getNoteApp();
}
