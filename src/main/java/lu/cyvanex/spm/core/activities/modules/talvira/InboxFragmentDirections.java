/*
 * Navigation direction factories for the inbox screen: a bare action to the story screen that
 * carries no arguments, and a pass-through to the global story action.
 */
package lu.cyvanex.spm.core.activities.modules.talvira;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavTalviraDirections;
import lu.cyvanex.spm.core.R;

public class InboxFragmentDirections {
  private InboxFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionInboxFragmentToStoryFragment() {
    // Carries no bundle; InboxFragment navigates with this same action id and adds an insightId
    // bundle itself.
    return new ActionOnlyNavDirections(R.id.action_inboxFragment_to_storyFragment);
  }

  @NonNull
  public static NavDirections actionGlobalStoryFragment() {
    return NavTalviraDirections.actionGlobalStoryFragment();
  }
}
