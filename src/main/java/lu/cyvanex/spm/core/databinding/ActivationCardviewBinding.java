/*
 * Gives typed access to the activation_cardview layout: a ConstraintLayout root with a description
 * text, an activation button, a lock image and two Guidelines. bind looks up all five children in
 * a fixed order and builds the binding only when each is found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The inflate overloads inflate the layout
 * detached, optionally add it to parent, and then bind.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class ActivationCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationDescription;

  @NonNull
  public final MaterialButton buttonActivation;

  /**
   * Guidelines are held and checked like the other children, so the layout must include both with
   * these IDs even though they only serve as constraint anchors.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView lock;

  private ActivationCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationDescription, @NonNull MaterialButton buttonActivation,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.activationDescription = activationDescription;
    this.buttonActivation = buttonActivation;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.lock = lock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_cardview, parent, false);
    // Requires a non-null parent when true. The view is added before bind, so a binding failure
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationCardviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The first two IDs come from lu.cyvanex.spm.retail.R and the rest from the core R. Either way,
      // the lookup matches only the integer value within this root's subtree.
      id = lu.cyvanex.spm.retail.R.id.activation_description;
      TextView activationDescription = rootView.findViewById(id);
      if (activationDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_activation;
      MaterialButton buttonActivation = rootView.findViewById(id);
      if (buttonActivation == null) {
        break missingId;
      }

      // A missing description or button is reported before any guideline or the lock.
      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The root cast can still throw
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ActivationCardviewBinding((ConstraintLayout) rootView, activationDescription,
          buttonActivation, guidelineLeft, guidelineRight, lock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
