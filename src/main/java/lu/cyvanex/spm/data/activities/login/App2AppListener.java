/*
 * Declares the callback that receives an app-to-app result as a JSON array string.
 */
package lu.cyvanex.spm.data.activities.login;

public interface App2AppListener
{
	void app2AppCallback( final String jsonArray );
}
