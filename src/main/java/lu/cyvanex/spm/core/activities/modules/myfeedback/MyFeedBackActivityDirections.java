/*
 * Offers the feedback activity two actions, settings and credit-card discovery. Each is passed
 * through from DashboardNavGraphDirections, not from NavGraphSettingsDirections as the
 * mobile-token screens do.
 */
package lu.cyvanex.spm.core.activities.modules.myfeedback;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class MyFeedBackActivityDirections {
  private MyFeedBackActivityDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return DashboardNavGraphDirections.actionGlobalNavParametres();
  }

  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
  }
}
