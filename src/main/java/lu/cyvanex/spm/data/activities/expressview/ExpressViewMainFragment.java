/*
 * Declares the view of the express-view main screen. It shows loaders and errors, receives a new
 * SPMDashboardConfig, and exposes its async task and SPMContext.
 */
package lu.cyvanex.spm.data.activities.expressview;

import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.models.expressview.IExpressViewAsyncTask;
import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface ExpressViewMainFragment
{
	void bindView();
	
	void showLoaders();
	
	void hideLoaders();
	
	void showError();
	
	void notifyDashboardHasChanged( final SPMDashboardConfig spmDashboardConfig );
	
	/**
	 * Set and read back as a pair with getSelectedContractReference.
	 */
	void setSelectedContractReference( final String selectedContractLabel );
	
	String getSelectedContractReference();
	
	IExpressViewAsyncTask getExpressViewAsyncTask();
	
	SPMContext getSPMContext();
}
