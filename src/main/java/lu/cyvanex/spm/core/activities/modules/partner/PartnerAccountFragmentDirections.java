/*
 * Gathers the actions the partner account screen can take. One is local: a mutable NavDirections
 * to the payment confirmation screen. It keeps two boolean arguments in a map and turns them into
 * a Bundle only when getArguments is called, filling unset ones with defaults. The other five
 * forward to NavGraphPartnerDirections and return its objects as they are.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;
import lu.cyvanex.spm.core.R;

public class PartnerAccountFragmentDirections {
  private PartnerAccountFragmentDirections() {
  }

  /**
   * Each call returns a new object with no arguments set. Chained setters then fill it, and
   * getArguments supplies isChoosedAccount true and isLightAuth false for any left unset.
   */
  public static ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment actionPartnerAccountFragmentToPartnerPaymentConfirmationFragment(
      ) {
    return new ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment();
  }

  /**
   * Keeps the return type declared by NavGraphPartnerDirections, so callers get the same object
   * and type as they would by calling that class directly.
   */
  public static NavGraphPartnerDirections.ActionGlobalPartnerSmidFragment actionGlobalPartnerSmidFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerSmidFragment();
  }

  public static NavGraphPartnerDirections.ActionGlobalPartnerPasswordBiometricConsentFragment actionGlobalPartnerPasswordBiometricConsentFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricConsentFragment();
  }

  public static NavGraphPartnerDirections.ActionGlobalPartnerPasswordBiometricSignFragment actionGlobalPartnerPasswordBiometricSignFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricSignFragment();
  }

  public static NavGraphPartnerDirections.ActionGlobalPartnerPaymentConfirmationFragment actionGlobalPartnerPaymentConfirmationFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentConfirmationFragment();
  }

  /**
   * Typed as plain NavDirections here, unlike the four forwards above.
   */
  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }

  public static class ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment implements NavDirections {
    /**
     * Holds only values given through the setters, keyed by their bundle names. A missing key
     * means the default that getArguments writes, which for isChoosedAccount is true.
     */
    private final HashMap arguments = new HashMap();

    private ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment(
        ) {
    }

    @SuppressWarnings("unchecked")
    public ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment setIsChoosedAccount(
        boolean isChoosedAccount) {
      // Returns this so calls chain, e.g.
      // actionPartnerAccountFragmentToPartnerPaymentConfirmationFragment().setIsChoosedAccount(false).setIsLightAuth(true).
      this.arguments.put("isChoosedAccount", isChoosedAccount);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment setIsLightAuth(
        boolean isLightAuth) {
      this.arguments.put("isLightAuth", isLightAuth);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so editing it does not alter this action; both keys
      // are always written.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isChoosedAccount")) {
        boolean isChoosedAccount = (boolean) arguments.get("isChoosedAccount");
        __result.putBoolean("isChoosedAccount", isChoosedAccount);
      } else {
        // An unset isChoosedAccount defaults to true, the reverse of isLightAuth's false. With no
        // setter called, the bundle holds isChoosedAccount=true and isLightAuth=false.
        __result.putBoolean("isChoosedAccount", true);
      }
      if (arguments.containsKey("isLightAuth")) {
        boolean isLightAuth = (boolean) arguments.get("isLightAuth");
        __result.putBoolean("isLightAuth", isLightAuth);
      } else {
        __result.putBoolean("isLightAuth", false);
      }
      return __result;
    }

    /**
     * True when setIsChoosedAccount was never called, as getArguments writes.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsChoosedAccount() {
      return !arguments.containsKey("isChoosedAccount") || (boolean) arguments.get("isChoosedAccount");
    }

    /**
     * Returns false when setIsLightAuth was never called, the default getArguments also writes.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsLightAuth() {
      return arguments.containsKey("isLightAuth") && (boolean) arguments.get("isLightAuth");
    }

    @Override
    public int getActionId() {
      // The id is fixed for the class, so every instance follows the same action whatever its
      // arguments.
      return R.id.action_partnerAccountFragment_to_partnerPaymentConfirmationFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment that = (ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment) object;
      // Presence is compared before value, so an action with setIsChoosedAccount(true) differs
      // from a fresh one even though both report true.
      if (arguments.containsKey("isChoosedAccount") != that.arguments.containsKey("isChoosedAccount")) {
        return false;
      }
      if (getIsChoosedAccount() != that.getIsChoosedAccount()) {
        return false;
      }
      if (arguments.containsKey("isLightAuth") != that.arguments.containsKey("isLightAuth")) {
        return false;
      }
      if (getIsLightAuth() != that.getIsLightAuth()) {
        return false;
      }
      // Both sides return the same constant, so this check never fails once the class check above
      // has passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Needs isChoosedAccount set, because its getter reads the map. Example: isChoosedAccount
      // true, isLightAuth false gives ((31 + 1) * 31 + 0) * 31 + actionId = 30752 + actionId.
      int result = 1;
      result = 31 * result + (getIsChoosedAccount() ? 1 : 0);
      result = 31 * result + (getIsLightAuth() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows getter values, so an unset argument appears as its default and cannot be told apart
      // from one set explicitly.
      return "ActionPartnerAccountFragmentToPartnerPaymentConfirmationFragment(actionId=" + getActionId() + "){"
          + "isChoosedAccount=" + getIsChoosedAccount()
          + ", isLightAuth=" + getIsLightAuth()
          + "}";
    }
  }
}
