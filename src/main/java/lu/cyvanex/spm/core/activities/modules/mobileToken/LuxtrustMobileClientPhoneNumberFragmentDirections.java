/*
 * Hands out the navigation actions for the phone-number screen. Two are ActionOnlyNavDirections
 * that carry only an action id and no arguments: one goes to the error destination and one to the
 * SMS-sent success destination. The settings action is taken unchanged from
 * NavGraphSettingsDirections.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;
import lu.cyvanex.spm.core.R;

public class LuxtrustMobileClientPhoneNumberFragmentDirections {
  private LuxtrustMobileClientPhoneNumberFragmentDirections() {
  }

  public static NavDirections actionNavLuxtrustMobilePhoneToNavLuxtrustMobileError() {
    return new ActionOnlyNavDirections(R.id.action_nav_luxtrust_mobile_phone_to_nav_luxtrust_mobile_error);
  }

  public static NavDirections actionNavLuxtrustMobilePhoneToNavLuxtrustMobileSendSmsSuccess() {
    return new ActionOnlyNavDirections(R.id.action_nav_luxtrust_mobile_phone_to_nav_luxtrust_mobile_send_sms_success);
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
