/*
 * Declares the view side of the express-view discover screen: binding, loaders, errors, new
 * discover images output and its SPMContext.
 */
package lu.cyvanex.spm.data.activities.expressview;

import lu.cyvanex.spm.data.domain.expressview.SPMDiscoverImagesOutput;
import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface ExpressViewDiscoverFragment
{
	void bindView();
	
	void showError();
	
	void showLoaders();
	
	void hideLoaders();
	
	void notifyImagesUrlsHasChanged( final SPMDiscoverImagesOutput spmDiscoverImagesOutput );
	
	SPMContext getSPMContext();
}
