/*
 * Supplies the navigation actions that leave one partner screen. Static factories return
 * NavDirections objects that pair a destination resource id with its arguments. The global actions
 * are handed straight to NavGraphPartnerDirections. Each local action keeps its arguments in a
 * private map, filled by its constructor and chainable setters, and getArguments copies that map
 * into a Bundle. equals, hashCode and toString read the same map through the getters, so two
 * actions match only when they are the same class, the same keys are present and the values agree.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;
import lu.cyvanex.spm.core.NavGraphPartnerDirections.ActionGlobalPartnerPasswordBiometricConsentFragment;
import lu.cyvanex.spm.core.NavGraphPartnerDirections.ActionGlobalPartnerPasswordBiometricSignFragment;
import lu.cyvanex.spm.core.NavGraphPartnerDirections.ActionGlobalPartnerPaymentConfirmationFragment;
import lu.cyvanex.spm.core.NavGraphPartnerDirections.ActionGlobalPartnerSmidFragment;
import lu.cyvanex.spm.core.R;

/**
 * Only static factories live here, and each call returns a new action object, so setters applied
 * to one result never affect another.
 */
public class PartnerPasswordBiometricConsentFragmentDirections {
  private PartnerPasswordBiometricConsentFragmentDirections() {
  }

  /**
   * partnerTransactionType is the one argument this action requires, so it is taken here and
   * stored by the constructor. lightAuthent stays optional and is added through setLightAuthent on
   * the returned object.
   */
  @NonNull
  public static ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment actionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment(
      int partnerTransactionType) {
    return new ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment(partnerTransactionType);
  }

  /**
   * Takes no argument because the target's only argument, lightAuthent, is optional.
   */
  @NonNull
  public static ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment actionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment(
      ) {
    return new ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment();
  }

  @NonNull
  public static ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment actionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment(
      ) {
    return new ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment();
  }

  /**
   * The global actions below are not built here but come from NavGraphPartnerDirections, so their
   * ids and argument rules are defined there.
   */
  @NonNull
  public static ActionGlobalPartnerSmidFragment actionGlobalPartnerSmidFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerSmidFragment();
  }

  @NonNull
  public static ActionGlobalPartnerPasswordBiometricConsentFragment actionGlobalPartnerPasswordBiometricConsentFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricConsentFragment();
  }

  @NonNull
  public static ActionGlobalPartnerPasswordBiometricSignFragment actionGlobalPartnerPasswordBiometricSignFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricSignFragment();
  }

  @NonNull
  public static ActionGlobalPartnerPaymentConfirmationFragment actionGlobalPartnerPaymentConfirmationFragment(
      ) {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentConfirmationFragment();
  }

  /**
   * Declared as plain NavDirections, so callers get no argument setters on the result.
   */
  @NonNull
  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }

  /**
   * The constructor always stores partnerTransactionType, so that key is present in every instance
   * of this action.
   */
  public static class ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment implements NavDirections {
    /**
     * A raw map from argument name to boxed value. getArguments and equals test whether a key is
     * present, not only its value, so an unset flag and a flag set to false are told apart.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment(
        int partnerTransactionType) {
      // Autoboxes the int; getPartnerTransactionType unboxes it again, which cannot fail because
      // this put always runs.
      this.arguments.put("partnerTransactionType", partnerTransactionType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment setPartnerTransactionType(
        int partnerTransactionType) {
      this.arguments.put("partnerTransactionType", partnerTransactionType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment setLightAuthent(
        boolean lightAuthent) {
      // Once this is called the key exists even for false, which changes equals but not
      // getArguments or hashCode.
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for this class because the constructor stores the key, hence there is no else
      // branch writing a default.
      if (arguments.containsKey("partnerTransactionType")) {
        int partnerTransactionType = (int) arguments.get("partnerTransactionType");
        __result.putInt("partnerTransactionType", partnerTransactionType);
      }
      if (arguments.containsKey("lightAuthent")) {
        boolean lightAuthent = (boolean) arguments.get("lightAuthent");
        __result.putBoolean("lightAuthent", lightAuthent);
      } else {
        __result.putBoolean("lightAuthent", false);
      }
      return __result;
    }

    public int getPartnerTransactionType() {
      return (int) arguments.get("partnerTransactionType");
    }

    /**
     * Before setLightAuthent is called, this returns false, the same fallback getArguments
     * applies. hashCode and toString go through this getter.
     */
    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }

    @Override
    public int getActionId() {
      return R.id.action_PartnerPasswordBiometricConsentFragment_to_PartnerTokenListFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact same class, so an action of another type never matches even with equal
      // arguments.
      if (object != null && getClass() == object.getClass()) {
        ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment that = (ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment) object;
        // Both sides always hold this key, so this check never returns false and the value test
        // below decides.
        if (arguments.containsKey("partnerTransactionType") != that.arguments.containsKey("partnerTransactionType")) {
          return false;
        }
        if (getPartnerTransactionType() != that.getPartnerTransactionType()) {
          return false;
        }
        // Example: a.setLightAuthent(false) compared with an untouched b gives true versus false
        // here. equals then returns false, even though both bundles hold lightAuthent=false and
        // both hash codes match.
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
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in equals order with factor 31. partnerTransactionType 2 with
      // lightAuthent true gives 31*(31*(31+2)+1) = 31744, plus the action id. Key presence is not
      // hashed, so actions that differ only by presence share a hash code.
      int result = 1;
      result = 31 * result + getPartnerTransactionType();
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment(actionId=" + getActionId() + "){"
          + "partnerTransactionType=" + getPartnerTransactionType()
          + ", lightAuthent=" + getLightAuthent()
          + "}";
    }
  }

  /**
   * Starts with an empty map; the only key it can gain is lightAuthent, through setLightAuthent.
   */
  public static class ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment setLightAuthent(
        boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With no key, the else branch still writes false, so the target always finds lightAuthent
      // in its bundle.
      if (arguments.containsKey("lightAuthent")) {
        boolean lightAuthent = (boolean) arguments.get("lightAuthent");
        __result.putBoolean("lightAuthent", lightAuthent);
      } else {
        __result.putBoolean("lightAuthent", false);
      }
      return __result;
    }

    public boolean getLightAuthent() {
      // As in the token-list action, this returns false when setLightAuthent was never called.
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }

    @Override
    public int getActionId() {
      return R.id.action_PartnerPasswordBiometricConsentFragment_to_PartnerOtpConsentFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment that = (ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment) object;
        // Presence is compared first, as in the token-list action, so a set-to-false instance and
        // a never-set instance are unequal.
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
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // lightAuthent true gives 31*(31+1) = 992 plus the action id; false gives 31*31 = 961 plus
      // it.
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment(actionId=" + getActionId() + "){"
          + "lightAuthent=" + getLightAuthent()
          + "}";
    }
  }

  /**
   * Same arguments as the OTP consent action but bound to its own action id. The class check in
   * equals keeps the two apart.
   */
  public static class ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment setLightAuthent(
        boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("lightAuthent")) {
        boolean lightAuthent = (boolean) arguments.get("lightAuthent");
        __result.putBoolean("lightAuthent", lightAuthent);
      } else {
        __result.putBoolean("lightAuthent", false);
      }
      return __result;
    }

    public boolean getLightAuthent() {
      // Short-circuits on a missing key, so the cast runs only when a Boolean was stored.
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }

    @Override
    public int getActionId() {
      return R.id.action_PartnerPasswordBiometricConsentFragment_to_partnerOtpSignFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment that = (ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment) object;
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
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment(actionId=" + getActionId() + "){"
          + "lightAuthent=" + getLightAuthent()
          + "}";
    }
  }
}
