/*
 * Non-instantiable holder whose only navigation direction is the portfolio graph's global
 * dashboard action, returned unchanged.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPortfolioDirections;

public class PortfolioOperationsSmartphoneFragmentImplDirections {
  private PortfolioOperationsSmartphoneFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphPortfolioDirections.actionGlobalNavDashboard();
  }
}
