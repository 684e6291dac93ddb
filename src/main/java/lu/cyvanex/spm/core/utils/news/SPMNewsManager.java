/*
 * Saves and loads two per-user strings, important news and news, through the shared-preferences
 * singleton. Each method builds its key by passing a prefix, an underscore and the user id to
 * SPMUtils.sha256. A save and a load therefore reach the same entry only when both use the same
 * prefix and the same user.
 */
package lu.cyvanex.spm.core.utils.news;

import android.content.Context;

import lu.cyvanex.spm.core.utils.SPMUtils;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.data.domain.authentication.SPMUser;

public class SPMNewsManager
{
	private static final String IMPORTANT_NEWS = "IMPORTANT_NEWS";
	private static final String NEWS = "NEWS";
	
	private SPMNewsManager()
	{
	}
	
	public static void saveImportantNewsDataForUser( final String value, final SPMUser connectedUser )
	{
		// For user id 42, the key is the hash of "IMPORTANT_NEWS_42". A null user throws before
		// anything is stored.
		SPMSharedPreferencesSingleton.getInstance().putValue( SPMUtils.sha256( IMPORTANT_NEWS + "_" + connectedUser.getUserId() ), value );
	}
	
	public static void saveNewsDataForUser( final String value, final SPMUser connectedUser )
	{
		SPMSharedPreferencesSingleton.getInstance().putValue( SPMUtils.sha256( NEWS + "_" + connectedUser.getUserId() ), value );
	}
	
	public static String loadImportantNewsDataForUser( final Context context, final SPMUser connectedUser )
	{
		return SPMSharedPreferencesSingleton.getInstance().getStringValue( context, SPMUtils.sha256( IMPORTANT_NEWS + "_" + connectedUser.getUserId() ) );
	}
	
	public static String loadNewsDataForUser( final Context context, final SPMUser connectedUser )
	{
		return SPMSharedPreferencesSingleton.getInstance().getStringValue( context, SPMUtils.sha256( NEWS + "_" + connectedUser.getUserId() ) );
	}
}
