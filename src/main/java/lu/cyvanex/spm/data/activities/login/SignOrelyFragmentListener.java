/*
 * Declares callbacks from the Orely signing fragment: a server error, a cancel, or a message with
 * a flag.
 */
package lu.cyvanex.spm.data.activities.login;

import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;

public interface SignOrelyFragmentListener
{
	void manageError( final SPMServerError spmServerError );
	
	void cancel();
	
	void showError( final String message, final boolean b );
}
