/*
 * Supplies the navigation requests that leave the partner token list screen. Two local actions
 * lead to the OTP sign and OTP consent screens. Each carries only an optional lightAuthent flag,
 * set by a chained setter, and getArguments writes it into a fresh Bundle, false when unset. The
 * remaining five factories forward to NavGraphPartnerDirections. The two local classes have the
 * same shape but differ in action id and class, so equals never matches one against the other.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;
import lu.cyvanex.spm.core.R;

public class PartnerTokenListFragmentDirections {
  private PartnerTokenListFragmentDirections() {
  }

  /**
   * Each call returns a new consent action with no flag set, which reaches the destination as
   * lightAuthent=false.
   */
  public static ActionPartnerTokenListFragmentToPartnerOtpConsentFragment actionPartnerTokenListFragmentToPartnerOtpConsentFragment(
      ) {
    return new ActionPartnerTokenListFragmentToPartnerOtpConsentFragment();
  }

  /**
   * Likewise returns a new sign action; the two factories share no state.
   */
  public static ActionPartnerTokenListFragmentToPartnerOtpSignFragment actionPartnerTokenListFragmentToPartnerOtpSignFragment(
      ) {
    return new ActionPartnerTokenListFragmentToPartnerOtpSignFragment();
  }

  /**
   * The global factories from here on return NavGraphPartnerDirections' result unchanged and add
   * no arguments.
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

  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }

  public static class ActionPartnerTokenListFragmentToPartnerOtpSignFragment implements NavDirections {
    /**
     * Holds lightAuthent only after setLightAuthent is called; getArguments and the getter treat
     * an absent key as false.
     */
    private final HashMap arguments = new HashMap();

    private ActionPartnerTokenListFragmentToPartnerOtpSignFragment() {
    }

    @NonNull
    public ActionPartnerTokenListFragmentToPartnerOtpSignFragment setLightAuthent(
        boolean lightAuthent) {
      // Returns this so the call can be chained before navigating; repeated calls keep only the
      // last value.
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Example: after setLightAuthent(true) the Bundle holds lightAuthent=true; with no setter
      // call it still carries the key, set to false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("lightAuthent")) {
        boolean lightAuthent = (boolean) arguments.get("lightAuthent");
              __result.putBoolean("lightAuthent", lightAuthent);
      } else {
        __result.putBoolean("lightAuthent", false);
      }
      return __result;
    }

    /**
     * Returns false when setLightAuthent was never called, as getArguments writes; equals,
     * hashCode and toString read through this getter.
     */
    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPartnerTokenListFragmentToPartnerOtpSignFragment that = (ActionPartnerTokenListFragmentToPartnerOtpSignFragment) object;
      // Presence is checked before value, so an action given setLightAuthent(false) does not equal
      // one never given the flag, though both read false.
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
    public int hashCode() {
      int result = 1;
      // Example: lightAuthent true gives 31*1+1 = 32, and the next line makes 32*31, which is 992
      // plus the action id; false gives 961 plus the id.
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionPartnerTokenListFragmentToPartnerOtpSignFragment(actionId=" + getActionId() + "){"
          + "lightAuthent=" + getLightAuthent()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController looks up this id in the graph; equals and hashCode also include it.
      return R.id.action_PartnerTokenListFragment_to_partnerOtpSignFragment;
    }
  }

  public static class ActionPartnerTokenListFragmentToPartnerOtpConsentFragment implements NavDirections {
    /**
     * Same layout as the sign action above; only the class and getActionId differ, which keeps the
     * two unequal under equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionPartnerTokenListFragmentToPartnerOtpConsentFragment() {
    }

    @NonNull
    public ActionPartnerTokenListFragmentToPartnerOtpConsentFragment setLightAuthent(
        boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always written, so the consent screen receives lightAuthent whether or not it
      // was set.
      if (arguments.containsKey("lightAuthent")) {
        boolean lightAuthent = (boolean) arguments.get("lightAuthent");
              __result.putBoolean("lightAuthent", lightAuthent);
      } else {
        __result.putBoolean("lightAuthent", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      // containsKey short-circuits before the cast, so an unset flag reads false instead of
      // unboxing null.
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPartnerTokenListFragmentToPartnerOtpConsentFragment that = (ActionPartnerTokenListFragmentToPartnerOtpConsentFragment) object;
      // As with the sign action, setLightAuthent(false) and no call compare unequal here.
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
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      // With the flag false this is 31*31 = 961 plus this action's id.
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionPartnerTokenListFragmentToPartnerOtpConsentFragment(actionId=" + getActionId() + "){"
          + "lightAuthent=" + getLightAuthent()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController uses this id to find the consent action in the graph; equals and hashCode
      // fold it in.
      return R.id.action_PartnerTokenListFragment_to_PartnerOtpConsentFragment;
    }
  }
}
