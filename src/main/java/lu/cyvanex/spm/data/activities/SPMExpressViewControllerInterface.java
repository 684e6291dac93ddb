/*
 * Declares the view operations an express-view controller calls. These are loading the view in a
 * mode, errors, login navigation, loading indicators, preference access and the SPMContext.
 */
package lu.cyvanex.spm.data.activities;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface SPMExpressViewControllerInterface
{
	void loadExpressView( final ExpressViewMode expressViewMode );
	
	void showError( final int errorId );
	
	void goToLoginWithError( final int errorCode );
	
	void goToLogin();
	
	SPMContext getSPMContext();
	
	void showLoadingHelper();
	
	void hideLoadingHelper();
	
	String getLongSessionTokenFromPreferences();
	
	boolean getExpressViewConfigurationFromPreferences();
	
	boolean getThreeStepsAuthentificationFromPreferences();
	
	void storeLongSessionTokenToPreferences( final String authenticationToken );
	
	void loadMainActivity();
	
	void getSMID();
	
	/**
	 * SHOW and CONFIGURATION are the only modes, and MainActivity and LoginActivity accept them
	 * too.
	 */
	enum ExpressViewMode
	{
		SHOW, CONFIGURATION
	}
}
