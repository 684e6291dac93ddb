/*
 * Declares the single view-binding callback of the express-view modify fragment.
 */
package lu.cyvanex.spm.data.activities.expressview;

public interface ExpressViewModifyFragment
{
	void bindView();
}
