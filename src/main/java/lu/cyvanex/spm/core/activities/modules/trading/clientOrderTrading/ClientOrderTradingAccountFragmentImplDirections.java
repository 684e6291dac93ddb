/*
 * Static factories for the navigation actions leaving the account picker: one to the order trading
 * screen and the shared global client order trading action, which is delegated to the trading
 * graph's directions.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTradingDirections;
import lu.cyvanex.spm.core.R;

public class ClientOrderTradingAccountFragmentImplDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private ClientOrderTradingAccountFragmentImplDirections() {
  }

  public static NavDirections actionClientOrderTradingAccountFragmentImplToClientOrderTradingFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_clientOrderTradingAccountFragmentImpl_to_clientOrderTradingFragmentImpl);
  }

  public static NavDirections actionGlobalNavClientOrderTrading() {
    return NavGraphTradingDirections.actionGlobalNavClientOrderTrading();
  }
}
