/*
 * Gives typed access to the story layout: three state containers for not available, not eligible
 * and objected, two text views, and a talvira story container, all under a ConstraintLayout root.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up six views by
 * id in a fixed order and builds the binding only if every one is found. Otherwise it throws and
 * names the first missing id. The binding only holds the references; it does not set which
 * container is visible.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentStoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final RelativeLayout notAvailableContainer;

  @NonNull
  public final TextView notEligible;

  @NonNull
  public final RelativeLayout notEligibleContainer;

  @NonNull
  public final RelativeLayout objectedContainer;

  @NonNull
  public final RelativeLayout talviraStoryContainer;

  private FragmentStoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView notAvailable,
      @NonNull RelativeLayout notAvailableContainer, @NonNull TextView notEligible,
      @NonNull RelativeLayout notEligibleContainer, @NonNull RelativeLayout objectedContainer,
      @NonNull RelativeLayout talviraStoryContainer) {
    this.rootView = rootView;
    this.notAvailable = notAvailable;
    this.notAvailableContainer = notAvailableContainer;
    this.notEligible = notEligible;
    this.notEligibleContainer = notEligibleContainer;
    this.objectedContainer = objectedContainer;
    this.talviraStoryContainer = talviraStoryContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout's own root; with true, inflate would
    // return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_story, parent, false);
    // A true attachToParent assumes a non-null parent; null makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after a break it names the view that failed. For example,
    // if only objected_container is absent, four lookups pass and the fifth id is reported.
    missingId: {
      id = R.id.not_available;
      TextView notAvailable = rootView.findViewById(id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.not_available_container;
      RelativeLayout notAvailableContainer = rootView.findViewById(id);
      if (notAvailableContainer == null) {
        break missingId;
      }

      id = R.id.not_eligible;
      TextView notEligible = rootView.findViewById(id);
      if (notEligible == null) {
        break missingId;
      }

      id = R.id.not_eligible_container;
      RelativeLayout notEligibleContainer = rootView.findViewById(id);
      if (notEligibleContainer == null) {
        break missingId;
      }

      id = R.id.objected_container;
      RelativeLayout objectedContainer = rootView.findViewById(id);
      if (objectedContainer == null) {
        break missingId;
      }

      id = R.id.talvira_story_container;
      RelativeLayout talviraStoryContainer = rootView.findViewById(id);
      if (talviraStoryContainer == null) {
        break missingId;
      }

      // Runs only after all six views were found; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new FragmentStoryBinding((ConstraintLayout) rootView, notAvailable,
          notAvailableContainer, notEligible, notEligibleContainer, objectedContainer,
          talviraStoryContainer);
    }
    // Reached only by break; the resource name is used so the message shows a readable id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
