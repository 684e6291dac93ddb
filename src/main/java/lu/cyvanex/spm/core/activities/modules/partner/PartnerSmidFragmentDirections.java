/*
 * Supplies the navigation requests that leave the partner Smid screen. The one local action, to
 * the password/biometric consent screen, carries optional partnerError and lightAuthent values set
 * by chained setters. getArguments turns them into the Bundle the destination receives, using -1
 * and false for anything unset. The other five factories forward to NavGraphPartnerDirections. A
 * caller builds the action, sets what it needs, then passes it to a NavController, which reads
 * getActionId and getArguments.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;
import lu.cyvanex.spm.core.R;

public class PartnerSmidFragmentDirections {
  private PartnerSmidFragmentDirections() {
  }

  /**
   * Each call returns a new, independent action whose map starts empty.
   */
  public static ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment actionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment(
      ) {
    return new ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment();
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

  public static class ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment implements NavDirections {
    /**
     * Only keys a setter has written are present; presence, not value, decides whether
     * getArguments falls back to a default.
     */
    private final HashMap arguments = new HashMap();

    private ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment() {
    }

    @NonNull
    public ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment setPartnerError(
        int partnerError) {
      // Returns this so the setters chain, for example setPartnerError(2).setLightAuthent(true); a
      // repeated call keeps only the last value.
      this.arguments.put("partnerError", partnerError);
      return this;
    }

    @NonNull
    public ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment setLightAuthent(
        boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call. Example: with only setLightAuthent(true) called, it
      // holds partnerError=-1 and lightAuthent=true.
      Bundle __result = new Bundle();
      if (arguments.containsKey("partnerError")) {
        int partnerError = (int) arguments.get("partnerError");
              __result.putInt("partnerError", partnerError);
      } else {
        __result.putInt("partnerError", -1);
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
     * Requires setPartnerError first. The map holds no default, so unboxing an absent entry throws
     * NullPointerException, and so do equals, hashCode and toString, which read through this
     * getter. getLightAuthent returns false when its flag was never set, as getArguments writes.
     */
    @SuppressWarnings("unchecked")
    public int getPartnerError() {
      return (int) arguments.get("partnerError");
    }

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
      ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment that = (ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment) object;
      // Presence is compared before value, so an explicit setPartnerError(-1) never equals an
      // unset partnerError, even though getArguments writes -1 for both.
      if (arguments.containsKey("partnerError") != that.arguments.containsKey("partnerError")) {
        return false;
      }
      if (getPartnerError() != that.getPartnerError()) {
        return false;
      }
      // Likewise, setLightAuthent(false) differs from never calling it, though both read as false.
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
      result = 31 * result + getPartnerError();
      result = 31 * result + (getLightAuthent() ? 1 : 0);
      // Example: partnerError 0 with lightAuthent true gives 31*1+0 = 31, then 31*31+1 = 962, then
      // 962*31, which is 29822 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment(actionId=" + getActionId() + "){"
          + "partnerError=" + getPartnerError()
          + ", lightAuthent=" + getLightAuthent()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController looks up this id in the graph; equals and hashCode also include it.
      return R.id.action_PartnerSmidFragment_to_PartnerPasswordBiometricConsentFragment;
    }
  }
}
