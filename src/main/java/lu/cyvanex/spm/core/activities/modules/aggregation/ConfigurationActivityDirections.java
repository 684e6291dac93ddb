/*
 * Forwards its single static factory to NavGraphSettingsDirections, and its private constructor
 * blocks instances.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;

public class ConfigurationActivityDirections {
  private ConfigurationActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
