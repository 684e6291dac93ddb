/*
 * Supplies the navigation directions out of the positions screen: one to the level-2 category
 * screen and the shared global dashboard action.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPortfolioDirections;
import lu.cyvanex.spm.core.R;

public class PortfolioPositionsFragmentSmartphoneImplDirections {
  /**
   * Holds only static factories and is never instantiated.
   */
  private PortfolioPositionsFragmentSmartphoneImplDirections() {
  }

  @NonNull
  public static NavDirections actionPortfolioPositionsFragmentImplToPortfolioPositionLevel2Fragment(
      ) {
    // Carries no arguments; goToLevel2 navigates by this action id with its own bundle.
    return new ActionOnlyNavDirections(R.id.action_PortfolioPositionsFragmentImpl_to_PortfolioPositionLevel2Fragment);
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphPortfolioDirections.actionGlobalNavDashboard();
  }
}
