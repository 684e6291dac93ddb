/*
 * Declares the view of the express-view preview screen. It both displays and is notified of an
 * SPMDashboardConfig, shows loaders and errors, and reports its selected contract reference and
 * SPMContext.
 */
package lu.cyvanex.spm.data.activities.expressview;

import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface ExpressViewPreviewFragment extends SPMActivityInterface
{
	void bindView();
	
	void displayDashboardExConfig( final SPMDashboardConfig dashboardConfig );
	
	void notifyDashboardHasChanged( final SPMDashboardConfig dashboardConfig );
	
	void showLoaders();
	
	void hideLoaders();
	
	String getSelectedContractReference();
	
	void showError();
	
	SPMContext getSPMContext();
}
