/*
 * Static factory for the navigation action that leads from the modify fragment to the account icon
 * chooser; the private constructor keeps the class from being instantiated.
 */
package lu.cyvanex.spm.core.activities.expressview;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class ExpressViewModifyFragmentImplDirections {
  private ExpressViewModifyFragmentImplDirections() {
  }

  public static NavDirections actionExpressViewModifyFragmentImplToChoosingAccountIcon() {
    return new ActionOnlyNavDirections(R.id.action_expressViewModifyFragmentImpl_to_ChoosingAccountIcon);
  }
}
