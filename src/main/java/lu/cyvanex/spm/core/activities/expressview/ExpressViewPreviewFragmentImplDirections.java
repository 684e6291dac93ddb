/*
 * Provides the navigation action from the express-view preview screen to the modify screen as a
 * NavDirections built only from its action id, with no arguments.
 */
package lu.cyvanex.spm.core.activities.expressview;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class ExpressViewPreviewFragmentImplDirections {
  private ExpressViewPreviewFragmentImplDirections() {
  }

  public static NavDirections actionExpressViewPreviewFragmentImplToExpressViewModifyFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_expressViewPreviewFragmentImpl_to_expressViewModifyFragmentImpl);
  }
}
