/*
 * Gives the payment time-out screen its outgoing navigation requests. It defines no local actions
 * or arguments: each of its five factories forwards to the matching NavGraphPartnerDirections
 * factory and returns that result unchanged.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;

public class PartnerPaymentTimeOutFragmentDirections {
  /**
   * Private constructor: the class only holds static factories and is never instantiated.
   */
  private PartnerPaymentTimeOutFragmentDirections() {
  }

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
   * Exposes only the NavDirections interface, so there are no setters to call on the result.
   */
  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }
}
