/*
 * Builds the navigation requests that leave the partner payment confirmation screen. There is one
 * local action to the password/biometric sign screen, which can carry an int partnerError. The
 * other factories are global actions obtained from NavGraphPartnerDirections. A caller picks a
 * factory, optionally sets partnerError on the local action, then passes the result to a
 * NavController, which reads getActionId and getArguments. The local action keeps its value in a
 * map, and getArguments writes -1 when partnerError was never set.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;
import lu.cyvanex.spm.core.R;

public class PartnerPaymentConfirmationFragmentDirections {
  private PartnerPaymentConfirmationFragmentDirections() {
  }

  /**
   * Each call returns a new action with its own empty map, so setting partnerError on one action
   * leaves every other action unchanged.
   */
  public static ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment actionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment(
      ) {
    return new ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment();
  }

  /**
   * The global-action factories below add nothing of their own and return whatever
   * NavGraphPartnerDirections returns for the same call.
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
   * Typed as plain NavDirections, so callers see only getActionId and getArguments on the result.
   */
  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }

  public static class ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment implements NavDirections {
    /**
     * Holds only what the caller set, as boxed values; an absent key means unset, which
     * getArguments turns into -1.
     */
    private final HashMap arguments = new HashMap();

    private ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment() {
    }

    @NonNull
    public ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment setPartnerError(
        int partnerError) {
      // The key is fixed, so a second call replaces the earlier value.
      this.arguments.put("partnerError", partnerError);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call from primitive values, so changing it does not touch
      // this action. Example: after setPartnerError(3) the Bundle holds partnerError=3, and with
      // no call it holds -1.
      Bundle __result = new Bundle();
      if (arguments.containsKey("partnerError")) {
        int partnerError = (int) arguments.get("partnerError");
              __result.putInt("partnerError", partnerError);
      } else {
        __result.putInt("partnerError", -1);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPartnerError() {
      return (int) arguments.get("partnerError");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment that = (ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment) object;
      // An instance with partnerError set never equals one without it, because this check returns
      // before either getter unboxes.
      if (arguments.containsKey("partnerError") != that.arguments.containsKey("partnerError")) {
        return false;
      }
      if (getPartnerError() != that.getPartnerError()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: partnerError 5 gives 31*1+5 = 36, and the next line makes 36*31 plus the action
      // id, which is 1116 plus the id.
      result = 31 * result + getPartnerError();
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment(actionId=" + getActionId() + "){"
          + "partnerError=" + getPartnerError()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action, which NavController looks up in the graph; equals and hashCode
      // also fold it in.
      return R.id.action_partnerPaymentConfirmationFragment_to_partnerPasswordBiometricSignFragment;
    }
  }
}
