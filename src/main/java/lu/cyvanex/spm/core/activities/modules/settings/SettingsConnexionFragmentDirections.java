/*
 * Builds the navigation actions that leave the settings connection screen. Four of them lead to
 * its sub-screens and carry no arguments, and one delegates to the settings graph's global action.
 */
package lu.cyvanex.spm.core.activities.modules.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;
import lu.cyvanex.spm.core.R;

public class SettingsConnexionFragmentDirections {
  private SettingsConnexionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavSettingsConnexionToNavSettingsChgtSecretCode() {
    // Each factory here wraps only an action ID in ActionOnlyNavDirections, so the destination
    // receives an empty argument bundle; every call returns a new object.
    return new ActionOnlyNavDirections(R.id.action_nav_settings_connexion_to_nav_settings_chgt_secret_code);
  }

  @NonNull
  public static NavDirections actionNavSettingsConnexionToNavSettingsMaConnexion() {
    return new ActionOnlyNavDirections(R.id.action_nav_settings_connexion_to_nav_settings_ma_connexion);
  }

  @NonNull
  public static NavDirections actionNavSettingsConnexionToNavLuxtrustMobile() {
    return new ActionOnlyNavDirections(R.id.action_nav_settings_connexion_to_nav_luxtrust_mobile);
  }

  @NonNull
  public static NavDirections actionNavSettingsConnexionToNavSettingsFingerprint() {
    return new ActionOnlyNavDirections(R.id.action_nav_settings_connexion_to_nav_settings_fingerprint);
  }

  /**
   * Delegating keeps this action ID identical to the one defined once on the settings graph.
   */
  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
