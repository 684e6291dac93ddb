/*
 * Supplies navigation directions for the insights personalization screen, whose only action reuses
 * the settings graph's global action to the parameters destination.
 */
package lu.cyvanex.spm.core.activities.modules.insights;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;

public class InsightsPersonalizeFragmentDirections {
  private InsightsPersonalizeFragmentDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
