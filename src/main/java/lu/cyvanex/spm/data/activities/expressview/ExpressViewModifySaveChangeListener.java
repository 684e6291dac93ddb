/*
 * Declares the callback for saving changes made in the express-view modify screen.
 */
package lu.cyvanex.spm.data.activities.expressview;

public interface ExpressViewModifySaveChangeListener
{
	void saveChange();
}
