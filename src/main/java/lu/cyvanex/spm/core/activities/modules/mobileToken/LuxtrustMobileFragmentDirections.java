/*
 * Lists the actions that leave the main mobile-token screen. Two are argument-less
 * ActionOnlyNavDirections, towards the error destination and the phone-number destination, and the
 * settings action is forwarded from NavGraphSettingsDirections. The private constructor keeps the
 * class a holder of static factories.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;
import lu.cyvanex.spm.core.R;

public class LuxtrustMobileFragmentDirections {
  private LuxtrustMobileFragmentDirections() {
  }

  public static NavDirections actionNavLuxtrustMobileToNavLuxtrustMobileError() {
    return new ActionOnlyNavDirections(R.id.action_nav_luxtrust_mobile_to_nav_luxtrust_mobile_error);
  }

  public static NavDirections actionNavLuxtrustMobileToNavLuxtrustMobilePhone() {
    return new ActionOnlyNavDirections(R.id.action_nav_luxtrust_mobile_to_nav_luxtrust_mobile_phone);
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
