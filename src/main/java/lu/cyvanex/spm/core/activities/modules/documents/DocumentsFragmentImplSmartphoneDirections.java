/*
 * Builds navigation directions for the four actions that leave the smartphone documents screen: to
 * the dashboard, the documents filter, the synthesis screen and the paperless activity. Each
 * factory wraps one generated action id in an ActionOnlyNavDirections, which carries no arguments,
 * so a caller can pass the result straight to a NavController.
 */
package lu.cyvanex.spm.core.activities.modules.documents;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class DocumentsFragmentImplSmartphoneDirections {
  /**
   * Private constructor, because the class only offers static factories and is never instantiated.
   */
  private DocumentsFragmentImplSmartphoneDirections() {
  }

  @NonNull
  public static NavDirections actionDocumentsFragmentImplSmartphoneToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_documentsFragmentImplSmartphone_to_nav_dashboard);
  }

  @NonNull
  public static NavDirections actionDocumentsFragmentImplSmartphoneToDocumentsFilterFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_documentsFragmentImplSmartphone_to_documentsFilterFragmentImpl);
  }

  @NonNull
  public static NavDirections actionDocumentsFragmentImplSmartphoneToNavSynthesis() {
    return new ActionOnlyNavDirections(R.id.action_documentsFragmentImplSmartphone_to_nav_synthesis);
  }

  @NonNull
  public static NavDirections actionDocumentsFragmentImplSmartphoneToPaperlessActivity() {
    return new ActionOnlyNavDirections(R.id.action_documentsFragmentImplSmartphone_to_paperlessActivity);
  }
}
