/*
 * Supplies the navigation actions that leave the partner sign screen: two local actions, to the
 * token list and to OTP sign, plus global actions delegated to NavGraphPartnerDirections. Local
 * actions start with an empty argument map that chainable setters fill. getArguments fills any gap
 * with a default: -1 for partnerTransactionType and false for lightAuthent. Unlike the token-list
 * action in PartnerPasswordBiometricConsentFragmentDirections, the factory here takes no argument,
 * and partnerTransactionType arrives only through its setter.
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

public class PartnerPasswordBiometricSignFragmentDirections {
  private PartnerPasswordBiometricSignFragmentDirections() {
  }

  @NonNull
  public static ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment actionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment(
      ) {
    // Takes no argument; lightAuthent is the only value the target can receive, and it is
    // optional.
    return new ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment();
  }

  @NonNull
  public static ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment actionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment(
      ) {
    // Takes no argument even though the action carries partnerTransactionType. Call
    // setPartnerTransactionType on the result to send a value other than -1.
    return new ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment();
  }

  @NonNull
  public static ActionGlobalPartnerSmidFragment actionGlobalPartnerSmidFragment() {
    // Delegates to NavGraphPartnerDirections, so this returns the same action type and id as the
    // matching factory in the consent screen's directions.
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

  @NonNull
  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    // Typed as plain NavDirections, so no setters are reachable on the result.
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }

  public static class ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment implements NavDirections {
    /**
     * Starts empty, and each setter adds one key. getArguments, equals and getLightAuthent all
     * test whether a key is present.
     */
    private final HashMap arguments = new HashMap();

    private ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment setPartnerTransactionType(
        int partnerTransactionType) {
      // The last call wins; this value replaces any earlier one.
      this.arguments.put("partnerTransactionType", partnerTransactionType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment setLightAuthent(
        boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("partnerTransactionType")) {
        int partnerTransactionType = (int) arguments.get("partnerTransactionType");
        __result.putInt("partnerTransactionType", partnerTransactionType);
      } else {
        // An unset transaction type reaches the destination as -1, so the bundle always holds this
        // key.
        __result.putInt("partnerTransactionType", -1);
      }
      if (arguments.containsKey("lightAuthent")) {
        boolean lightAuthent = (boolean) arguments.get("lightAuthent");
        __result.putBoolean("lightAuthent", lightAuthent);
      } else {
        __result.putBoolean("lightAuthent", false);
      }
      return __result;
    }

    /**
     * getArguments applies the defaults, but this getter does not: it throws NullPointerException
     * until setPartnerTransactionType has been called. getLightAuthent returns false until its
     * setter has been called, as getArguments writes. equals, hashCode and toString call both
     * getters.
     */
    public int getPartnerTransactionType() {
      return (int) arguments.get("partnerTransactionType");
    }

    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }

    @Override
    public int getActionId() {
      return R.id.action_partnerPasswordBiometricSignFragment_to_PartnerTokenListFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment that = (ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment) object;
        // If exactly one side called setPartnerTransactionType, this returns false before any
        // getter unboxes a missing value.
        if (arguments.containsKey("partnerTransactionType") != that.arguments.containsKey("partnerTransactionType")) {
          return false;
        }
        if (getPartnerTransactionType() != that.getPartnerTransactionType()) {
          return false;
        }
        // A lightAuthent set to false and one never set compare unequal here, although
        // getArguments writes false in both cases.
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
      // Example: transaction type 3 with lightAuthent false gives 31*(31*(31+3)+0) = 32674, plus
      // the action id.
      result = 31 * result + getPartnerTransactionType();
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment(actionId=" + getActionId() + "){"
          + "partnerTransactionType=" + getPartnerTransactionType()
          + ", lightAuthent=" + getLightAuthent()
          + "}";
    }
  }

  /**
   * This has only the optional lightAuthent, which defaults to false in the bundle and in the
   * getter.
   */
  public static class ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment setLightAuthent(
        boolean lightAuthent) {
      // Adds the key even for false, and equals then treats this action as distinct from an
      // untouched one.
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
        // The default written when the setter was skipped, so the target always finds the key.
        __result.putBoolean("lightAuthent", false);
      }
      return __result;
    }

    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }

    @Override
    public int getActionId() {
      return R.id.action_partnerPasswordBiometricSignFragment_to_partnerOtpSignFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment that = (ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment) object;
        // Compares presence before value, as in the token-list action above.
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
      // lightAuthent true gives 31*32 = 992 plus the action id; false gives 961 plus it.
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment(actionId=" + getActionId() + "){"
          + "lightAuthent=" + getLightAuthent()
          + "}";
    }
  }
}
