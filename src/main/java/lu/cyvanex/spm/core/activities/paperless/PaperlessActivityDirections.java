/*
 * Supplies a navigation action from the paperless screen to its confirmation screen with no
 * arguments, unlike the bundle-carrying navigate call the fragment makes with the same action.
 */
package lu.cyvanex.spm.core.activities.paperless;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class PaperlessActivityDirections {
  private PaperlessActivityDirections() {
  }

  @NonNull
  public static NavDirections actionPaperlessActivityToPaperlessConfirmFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_paperlessActivity_to_paperlessConfirmFragmentImpl);
  }
}
