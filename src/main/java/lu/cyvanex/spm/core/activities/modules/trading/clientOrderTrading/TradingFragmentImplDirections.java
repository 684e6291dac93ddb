/*
 * Static factories for the navigation actions that leave the client order trading screen: to the
 * account picker, the order type picker, the client order activity and the nav_beadvised
 * destination, plus the global client order trading action. Each local action is an
 * ActionOnlyNavDirections that carries no arguments, so the data the picker screens read from
 * their bundles must reach them some other way.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTradingDirections;
import lu.cyvanex.spm.core.R;

public class TradingFragmentImplDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private TradingFragmentImplDirections() {
  }

  public static NavDirections actionClientOrderTradingFragmentImplToClientOrderTradingAccountFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl);
  }

  public static NavDirections actionClientOrderTradingFragmentImplToClientOrderTradingOrderTypeFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingOrderTypeFragmentImpl);
  }

  public static NavDirections actionClientOrderTradingFragmentImplToClientOrderActivity() {
    return new ActionOnlyNavDirections(R.id.action_clientOrderTradingFragmentImpl_to_clientOrderActivity);
  }

  public static NavDirections actionClientOrderTradingFragmentImplToNavBeadvised() {
    return new ActionOnlyNavDirections(R.id.action_clientOrderTradingFragmentImpl_to_nav_beadvised);
  }

  /**
   * Delegates to the trading graph's directions, so every screen shares the single definition of
   * this global action.
   */
  public static NavDirections actionGlobalNavClientOrderTrading() {
    return NavGraphTradingDirections.actionGlobalNavClientOrderTrading();
  }
}
