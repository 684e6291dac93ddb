/*
 * Gives the partner activity the five global partner actions, each forwarded straight to
 * NavGraphPartnerDirections, which returns its object as is. Four keep that class's specific
 * return types, and the timeout action is typed as plain NavDirections.
 * PartnerAccountFragmentDirections exposes the same five forwards, so either entry point returns
 * what the same call on NavGraphPartnerDirections returns.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPartnerDirections;

public class PartnerActivityDirections {
  private PartnerActivityDirections() {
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

  public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
    return NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment();
  }
}
