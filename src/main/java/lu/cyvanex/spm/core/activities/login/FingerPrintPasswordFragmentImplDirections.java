/*
 * Navigation directions for the fingerprint password screen; its one action delegates to the
 * settings graph's global action, so the target is defined there.
 */
package lu.cyvanex.spm.core.activities.login;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;

public class FingerPrintPasswordFragmentImplDirections {
  private FingerPrintPasswordFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
