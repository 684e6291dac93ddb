/*
 * Returns the language code of the locale in the context's resource configuration.
 */
package lu.cyvanex.spm.core.utils.locales;

import android.content.Context;

public class Location
{
	public static String getLocale( final Context context )
	{
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
