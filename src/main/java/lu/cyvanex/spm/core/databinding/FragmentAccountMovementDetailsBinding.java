/*
 * Holds typed references to the three views that callers use in the
 * fragment_account_movement_details layout. inflate inflates that layout and passes the root to
 * bind. bind casts the root to ConstraintLayout, looks up a MaterialButton and a RecyclerView by
 * id, and throws a NullPointerException naming the first id it cannot find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class FragmentAccountMovementDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view again, under a second name; it holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout accountMovementDetailMainContent;

  @NonNull
  public final MaterialButton avisButton;

  @NonNull
  public final RecyclerView movementParameterRecyclerView;

  private FragmentAccountMovementDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountMovementDetailMainContent,
      @NonNull MaterialButton avisButton,
      @NonNull RecyclerView movementParameterRecyclerView) {
    this.rootView = rootView;
    this.accountMovementDetailMainContent = accountMovementDetailMainContent;
    this.avisButton = avisButton;
    this.movementParameterRecyclerView = movementParameterRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountMovementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountMovementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_movement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountMovementDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a ConstraintLayout therefore fails at
      // once with a ClassCastException, before any missing-id check can run.
      ConstraintLayout accountMovementDetailMainContent = (ConstraintLayout) rootView;

      id = R.id.avis_button;
      MaterialButton avisButton = rootView.findViewById(id);
      if (avisButton == null) {
        break missingId;
      }

      id = R.id.movement_parameter_recycler_view;
      RecyclerView movementParameterRecyclerView = rootView.findViewById(id);
      if (movementParameterRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new FragmentAccountMovementDetailsBinding((ConstraintLayout) rootView,
          accountMovementDetailMainContent, avisButton, movementParameterRecyclerView);
    }
    // id still holds avis_button or movement_parameter_recycler_view, whichever lookup failed
    // first, and this turns it into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
