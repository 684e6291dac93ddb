/*
 * Turns account-family keys into localized labels from the app's string resources. There are two
 * parallel lookups, one for the general labels and one for the donut labels. Both compare keys
 * without regard to case and test the same eight keys in the same order. Both log and return a
 * literal placeholder when no key matches. A key handled by one method is not handled by the other
 * unless it is added to both.
 */
package lu.cyvanex.spm.core.utils.locales;

import android.content.Context;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.logs.SPMLog;

public class FamilyI18n
{
	/**
	 * Returns the general label for a family key, so "SAVINGS" or "Savings" matches "savings". A
	 * null key throws, because the key itself receives the equalsIgnoreCase call.
	 */
	public static String getI18nForTag( final String key, final Context context )
	{
		if( key.equalsIgnoreCase( "viewaccount" ) )
		{
			return context.getString( R.string.account_families_viewaccount );
		}
		else if( key.equalsIgnoreCase( "credit" ) )
		{
			return context.getString( R.string.account_families_credit );
		}
		else if( key.equalsIgnoreCase( "savings" ) )
		{
			return context.getString( R.string.account_families_savings );
		}
		else if( key.equalsIgnoreCase( "termdeposit" ) )
		{
			return context.getString( R.string.account_families_termdeposit );
		}
		else if( key.equalsIgnoreCase( "surety" ) )
		{
			return context.getString( R.string.account_families_surety );
		}
		else if( key.equalsIgnoreCase( "creditcard" ) )
		{
			return context.getString( R.string.account_families_creditcard );
		}
		else if( key.equalsIgnoreCase( "lifeinsurance" ) )
		{
			return context.getString( R.string.account_families_lifeinsurance );
		}
		else if( key.equalsIgnoreCase( "securitiesdpt" ) )
		{
			return context.getString( R.string.account_families_securitiesdpt );
		}
		else
		{
			// An unknown key is logged and answered with the literal "Error" rather than an
			// exception, so callers always get a displayable string.
			SPMLog.Log( "SPM_ERROR", "Key : " + key + " doesn't exist in i18n" );
			return "Error";
		}
	}
	
	/**
	 * Uses the same keys and matching rules as getI18nForTag, but each key resolves to its
	 * donut-specific string resource.
	 */
	public static String getDonutI18nForTag( final String key, final Context context )
	{
		if( key.equalsIgnoreCase( "viewaccount" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_viewaccount );
		}
		else if( key.equalsIgnoreCase( "credit" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_credit );
		}
		else if( key.equalsIgnoreCase( "savings" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_savings );
		}
		else if( key.equalsIgnoreCase( "termdeposit" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_termdeposit );
		}
		else if( key.equalsIgnoreCase( "surety" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_surety );
		}
		else if( key.equalsIgnoreCase( "creditcard" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_creditcard );
		}
		else if( key.equalsIgnoreCase( "lifeinsurance" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_lifeinsurance );
		}
		else if( key.equalsIgnoreCase( "securitiesdpt" ) )
		{
			return context.getString( R.string.account_android_families_for_donut_securitiesdpt );
		}
		else
		{
			SPMLog.Log( "SPM_ERROR", "Key : " + key + " doesn't exist in i18n" );
			return "Error";
		}
	}
}
