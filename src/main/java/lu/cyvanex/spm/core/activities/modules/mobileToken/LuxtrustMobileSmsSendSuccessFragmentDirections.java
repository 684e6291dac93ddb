/*
 * Gives the SMS-sent success screen only the settings action, forwarded unchanged from
 * NavGraphSettingsDirections; the private constructor stops any instance being made.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;

public class LuxtrustMobileSmsSendSuccessFragmentDirections {
  private LuxtrustMobileSmsSendSuccessFragmentDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
