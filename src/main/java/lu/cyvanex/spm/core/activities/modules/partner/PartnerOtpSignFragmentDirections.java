/*
 * Offers the navigation actions available from the partner OTP sign screen, all of them global
 * actions of the partner graph. Each static method returns what NavGraphPartnerDirections builds,
 * so this screen defines no edges of its own and holds no state.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;

public class PartnerOtpSignFragmentDirections {
  /**
   * Private, so the class can only be used through its static methods.
   */
  private PartnerOtpSignFragmentDirections() {
  }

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
   * Typed as plain NavDirections, so callers get no argument setters for the time-out destination.
   */
  @NonNull
  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }
}
