/*
 * Binds one label and value row of the movement details. inflate builds
 * R.layout.account_movement_details_item_view, and bind finds two MaterialTextViews and a plain
 * View under R.id.view, then passes them with the root to the private constructor. A missing id
 * makes bind throw a NullPointerException naming the first one absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class AccountMovementDetailsItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView mvtDescLabel;

  @NonNull
  public final MaterialTextView mvtDescValue;

  /**
   * Typed as plain View, so any widget under R.id.view is accepted; only its absence makes bind
   * fail.
   */
  @NonNull
  public final View view;

  private AccountMovementDetailsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView mvtDescLabel, @NonNull MaterialTextView mvtDescValue,
      @NonNull View view) {
    this.rootView = rootView;
    this.mvtDescLabel = mvtDescLabel;
    this.mvtDescValue = mvtDescValue;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMovementDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMovementDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the row root, which bind needs. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_movement_details_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout in the return below, so a different root class fails with
   * ClassCastException after all three lookups have passed.
   */
  @NonNull
  public static AccountMovementDetailsItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mvt_desc_label;
      MaterialTextView mvtDescLabel = rootView.findViewById(R.id.mvt_desc_label);
      if (mvtDescLabel == null) {
        break missingId;
      }

      id = R.id.mvt_desc_value;
      MaterialTextView mvtDescValue = rootView.findViewById(R.id.mvt_desc_value);
      if (mvtDescValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      return new AccountMovementDetailsItemViewBinding((ConstraintLayout) rootView, mvtDescLabel,
          mvtDescValue, view);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
