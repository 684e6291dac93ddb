/*
 * Navigation directions for the login contact screen: one action without arguments that returns to
 * the login activity, built from its resource id.
 */
package lu.cyvanex.spm.core.activities.login.contact;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class LoginContactFragmentImplDirections {
  private LoginContactFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionLoginContactFragmentImplToLoginActivity() {
    return new ActionOnlyNavDirections(R.id.action_loginContactFragmentImpl_to_loginActivity);
  }
}
