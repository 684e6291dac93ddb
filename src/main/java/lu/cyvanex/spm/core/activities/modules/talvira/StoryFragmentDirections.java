/*
 * Exposes the graph's global story action to the story screen by delegating to
 * NavTalviraDirections.
 */
package lu.cyvanex.spm.core.activities.modules.talvira;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavTalviraDirections;

public class StoryFragmentDirections {
  private StoryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalStoryFragment() {
    return NavTalviraDirections.actionGlobalStoryFragment();
  }
}
