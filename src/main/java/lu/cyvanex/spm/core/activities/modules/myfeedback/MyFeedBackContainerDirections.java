/*
 * Holds one action from the feedback container to the dashboard, built as an
 * ActionOnlyNavDirections, so navigating with it passes the action id and no arguments.
 */
package lu.cyvanex.spm.core.activities.modules.myfeedback;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class MyFeedBackContainerDirections {
  private MyFeedBackContainerDirections() {
  }

  public static NavDirections actionMyFeedBackContainerFragmentToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_MyFeedBackContainerFragment_to_nav_dashboard);
  }
}
