/*
 * Supplies the navigation actions a controller can take from the partner OTP consent screen. Two
 * nested action types carry their own destination id and optional boolean flags, which chained
 * setters collect in a map and getArguments turns into a Bundle. The remaining static methods pass
 * straight through to NavGraphPartnerDirections, so the partner graph's shared actions are built
 * there. A caller creates an action, sets any flags, then hands it to navigation, which reads
 * getActionId and getArguments.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;
import lu.cyvanex.spm.core.R;

public class PartnerOtpConsentFragmentDirections {
  /**
   * Private, so the class can only be used through its static factory methods.
   */
  private PartnerOtpConsentFragmentDirections() {
  }

  @NonNull
  public static ActionPartnerOtpConsentFragmentToPartnerAccountFragment actionPartnerOtpConsentFragmentToPartnerAccountFragment(
      ) {
    // Each call returns a new action with no flags set, so setters called on one returned object
    // do not affect another.
    return new ActionPartnerOtpConsentFragmentToPartnerAccountFragment();
  }

  @NonNull
  public static ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment actionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment(
      ) {
    return new ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment();
  }

  /**
   * The global actions below hold no state of their own; their destination ids and arguments are
   * whatever NavGraphPartnerDirections builds.
   */
  @NonNull
  public static NavGraphPartnerDirections.ActionGlobalPartnerSmidFragment actionGlobalPartnerSmidFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerSmidFragment();
  }

  @NonNull
  public static NavGraphPartnerDirections.ActionGlobalPartnerPasswordBiometricConsentFragment actionGlobalPartnerPasswordBiometricConsentFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricConsentFragment();
  }

  @NonNull
  public static NavGraphPartnerDirections.ActionGlobalPartnerPasswordBiometricSignFragment actionGlobalPartnerPasswordBiometricSignFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricSignFragment();
  }

  @NonNull
  public static NavGraphPartnerDirections.ActionGlobalPartnerPaymentConfirmationFragment actionGlobalPartnerPaymentConfirmationFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentConfirmationFragment();
  }

  /**
   * Returned as plain NavDirections, unlike the others, so callers get no typed setters for this
   * destination.
   */
  @NonNull
  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }

  public static class ActionPartnerOtpConsentFragmentToPartnerAccountFragment implements NavDirections {
    /**
     * Holds only the flags a caller has set. A missing key means unset: getArguments and the
     * getter read it as false, but equals treats unset and false as different.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPartnerOtpConsentFragmentToPartnerAccountFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPartnerOtpConsentFragmentToPartnerAccountFragment setLightAuthent(
        boolean lightAuthent) {
      // The raw map boxes the value to Boolean, and the casts in the readers unbox it again.
      arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Writing false when the flag is unset means the bundle always holds the key, so the
      // receiving screen reads the same value whether the flag was set to false or never set.
      if (arguments.containsKey("lightAuthent")) {
        boolean lightAuthent = (boolean) arguments.get("lightAuthent");
        __outBundle.putBoolean("lightAuthent", lightAuthent);
      } else {
        __outBundle.putBoolean("lightAuthent", false);
      }
      return __outBundle;
    }

    /**
     * Returns false until setLightAuthent is called, as getArguments writes. equals, hashCode and
     * toString all go through this getter.
     */
    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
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
      ActionPartnerOtpConsentFragmentToPartnerAccountFragment that = (ActionPartnerOtpConsentFragmentToPartnerAccountFragment) object;
      // Presence is compared before value, so an action given setLightAuthent(false) is not equal
      // to a fresh one, even though both produce the same bundle and the same hash code.
      if (arguments.containsKey("lightAuthent") != that.arguments.containsKey("lightAuthent")) {
        return false;
      }
      if (getLightAuthent() != that.getLightAuthent()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Example: with lightAuthent true the hash is 31 * 32 + actionId = 992 + actionId; false
      // gives 31 * 31 + actionId = 961 + actionId, which is the same result as an unset flag.
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionPartnerOtpConsentFragmentToPartnerAccountFragment(actionId=" + getActionId() + "){"
          + "lightAuthent=" + getLightAuthent()
          + "}";
    }

    @Override
    @IdRes
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Navigation uses this resource id to find the target destination in the graph.
      return R.id.action_PartnerOtpConsentFragment_to_partnerAccountFragment;
    }
  }

  public static class ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment implements NavDirections {
    /**
     * Holds the flags set so far; both are optional, and getArguments sends any missing one as
     * false.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment setIsChoosedAccount(
        boolean isChoosedAccount) {
      arguments.put("isChoosedAccount", isChoosedAccount);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment setIsLightAuth(
        boolean isLightAuth) {
      arguments.put("isLightAuth", isLightAuth);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Each flag is handled on its own, so setting only isLightAuth still writes isChoosedAccount
      // into the bundle as false.
      if (arguments.containsKey("isChoosedAccount")) {
        boolean isChoosedAccount = (boolean) arguments.get("isChoosedAccount");
        __outBundle.putBoolean("isChoosedAccount", isChoosedAccount);
      } else {
        __outBundle.putBoolean("isChoosedAccount", false);
      }
      if (arguments.containsKey("isLightAuth")) {
        boolean isLightAuth = (boolean) arguments.get("isLightAuth");
        __outBundle.putBoolean("isLightAuth", isLightAuth);
      } else {
        __outBundle.putBoolean("isLightAuth", false);
      }
      return __outBundle;
    }

    /**
     * Calling this before the matching setter returns false, as getArguments writes.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsChoosedAccount() {
      return arguments.containsKey("isChoosedAccount") && (boolean) arguments.get("isChoosedAccount");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLightAuth() {
      return arguments.containsKey("isLightAuth") && (boolean) arguments.get("isLightAuth");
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
      ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment that = (ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment) object;
      // Each flag is compared by presence and then by value, so set-to-false and unset differ
      // here, while hashCode treats them alike.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Example: isChoosedAccount true and isLightAuth false give 31 * (31 * 32 + 0) + actionId =
      // 30752 + actionId.
      result = 31 * result + (getIsChoosedAccount() ? 1 : 0);
      result = 31 * result + (getIsLightAuth() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      // Unset flags print as false, so the string cannot tell an unset flag from one set to false.
      return "ActionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment(actionId=" + getActionId() + "){"
          + "isChoosedAccount=" + getIsChoosedAccount()
          + ", isLightAuth=" + getIsLightAuth()
          + "}";
    }

    @Override
    @IdRes
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_PartnerOtpConsentFragment_to_partnerPaymentConfirmationFragment;
    }
  }
}
