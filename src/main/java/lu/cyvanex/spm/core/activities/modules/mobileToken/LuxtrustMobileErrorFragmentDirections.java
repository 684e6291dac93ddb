/*
 * Gives the error screen one action, the settings one, by forwarding the call to
 * NavGraphSettingsDirections.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;

public class LuxtrustMobileErrorFragmentDirections {
  private LuxtrustMobileErrorFragmentDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
