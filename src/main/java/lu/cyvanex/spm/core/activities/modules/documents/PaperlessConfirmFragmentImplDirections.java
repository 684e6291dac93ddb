/*
 * Provides the single navigation action from the paperless confirmation screen back to the
 * smartphone documents screen, as an argument-free ActionOnlyNavDirections built from the
 * generated action id.
 */
package lu.cyvanex.spm.core.activities.modules.documents;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class PaperlessConfirmFragmentImplDirections {
  private PaperlessConfirmFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionPaperlessConfirmFragmentImplToDocumentsFragmentImplSmartphone(
      ) {
    return new ActionOnlyNavDirections(R.id.action_paperlessConfirmFragmentImpl_to_documentsFragmentImplSmartphone);
  }
}
