/*
 * Builds the navigation actions that leave the legal settings screen: one argument-free action to
 * cookie management, and the settings graph's global action reached through delegation.
 */
package lu.cyvanex.spm.core.activities.modules.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;
import lu.cyvanex.spm.core.R;

public class SettingsLegalFragmentDirections {
  private SettingsLegalFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavSettingsLegalToNavCookiesManagement() {
    return new ActionOnlyNavDirections(R.id.action_nav_settings_legal_to_nav_cookies_management);
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
