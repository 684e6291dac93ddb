/*
 * Navigation directions for the fingerprint settings screen: a local action to the fingerprint
 * password step, built from its resource id, plus the settings graph's global action reached by
 * delegation.
 */
package lu.cyvanex.spm.core.activities.modules.access;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;
import lu.cyvanex.spm.core.R;

public class FingerPrintFragmentImplDirections {
  private FingerPrintFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionNavSettingsFingerprintToNavSettingsFingerprintPassword() {
    return new ActionOnlyNavDirections(R.id.action_nav_settings_fingerprint_to_nav_settings_fingerprint_password);
  }

  /**
   * Delegates, so the destination of this action is defined by the settings graph.
   */
  @NonNull
  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
