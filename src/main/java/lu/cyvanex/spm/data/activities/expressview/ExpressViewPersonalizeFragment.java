/*
 * Declares the express-view personalize view: binding, an account count, loaders, errors and a
 * save notification.
 */
package lu.cyvanex.spm.data.activities.expressview;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface ExpressViewPersonalizeFragment extends SPMActivityInterface
{
	void bindView();
	
	void setNbOfAccounts( final int nbOfAccounts );
	
	void notifySaveDashboardHasChanged();
	
	void showLoaders();
	
	void hideLoaders();
	
	void showError();
}
