/*
 * Builds the navigation actions that leave the container destination. Each factory wraps one
 * action id in an ActionOnlyNavDirections with no arguments.
 */
package lu.cyvanex.spm.core.activities.expressview;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class ExpressViewFragmentContainerImplDirections {
  /**
   * The private constructor stops instantiation, so only the static factories are used.
   */
  private ExpressViewFragmentContainerImplDirections() {
  }

  /**
   * This carries no arguments, so the "stringTag" reference is lost on this route. The container
   * therefore navigates by id with its own bundle.
   */
  public static NavDirections actionExpressViewFragmentContainerImplToExpressViewMainFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_expressViewFragmentContainerImpl_to_expressViewMainFragmentImpl);
  }

  public static NavDirections actionExpressViewFragmentContainerImplToExpressViewDiscoverFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_expressViewFragmentContainerImpl_to_expressViewDiscoverFragmentImpl);
  }

  public static NavDirections actionExpressViewFragmentContainerImplToExpressViewPreviewFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_expressViewFragmentContainerImpl_to_expressViewPreviewFragmentImpl);
  }

  public static NavDirections actionExpressViewFragmentContainerImplToExpressViewAccountsFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_expressViewFragmentContainerImpl_to_expressViewAccountsFragmentImpl);
  }

  /**
   * This is the only action here whose target is an activity rather than a fragment.
   */
  public static NavDirections actionExpressViewFragmentContainerImplToSettingsActivity() {
    return new ActionOnlyNavDirections(R.id.action_expressViewFragmentContainerImpl_to_settingsActivity);
  }
}
