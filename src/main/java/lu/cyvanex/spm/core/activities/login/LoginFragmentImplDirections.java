/*
 * Navigation directions for the login screen: one action without arguments leading to the contact
 * screen, built from its resource id.
 */
package lu.cyvanex.spm.core.activities.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class LoginFragmentImplDirections {
  private LoginFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentImplToLoginContactActivityImpl() {
    return new ActionOnlyNavDirections(R.id.action_loginFragmentImpl_to_loginContactActivityImpl);
  }
}
