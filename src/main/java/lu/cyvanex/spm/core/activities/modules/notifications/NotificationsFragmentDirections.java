/*
 * Gives the notifications screen only the settings action, forwarded from
 * NavGraphSettingsDirections; no instance can be made.
 */
package lu.cyvanex.spm.core.activities.modules.notifications;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;

public class NotificationsFragmentDirections {
  private NotificationsFragmentDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }
}
