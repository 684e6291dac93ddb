/*
 * Offers the single global action to the story destination; it takes no arguments, so a plain
 * ActionOnlyNavDirections wraps the id.
 */
package lu.cyvanex.spm.core;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavTalviraDirections {
    private NavTalviraDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalStoryFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_storyFragment);
    }
}
