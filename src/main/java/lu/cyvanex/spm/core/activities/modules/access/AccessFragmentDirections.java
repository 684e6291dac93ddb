/*
 * Navigation directions for the access screen; its only action delegates to the settings graph's
 * global action.
 */
package lu.cyvanex.spm.core.activities.modules.access;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;

public class AccessFragmentDirections {
  private AccessFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
