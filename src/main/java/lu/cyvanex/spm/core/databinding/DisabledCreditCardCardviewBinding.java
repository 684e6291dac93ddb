/*
 * Wraps the disabled_credit_card_cardview layout, a ConstraintLayout with an image, two guidelines
 * and three Material text views, as typed final fields. Either inflate overload builds the tree
 * and passes its root to bind; bind may also be given an existing view with this layout. bind
 * finds the six children in order and throws on the first one missing, so every field of a
 * returned binding is non-null. The instance holds only these references and never repeats the
 * lookups.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class DisabledCreditCardCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView exclamationPoint;

  /**
   * Guidelines are required just like the visible children: removing either one from the layout,
   * or dropping its id, makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeftVertical;

  @NonNull
  public final Guideline guidelineMiddleHorizontal;

  @NonNull
  public final MaterialTextView txtBottomLeft;

  @NonNull
  public final MaterialTextView txtBottomRight;

  @NonNull
  public final MaterialTextView txtTop;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private DisabledCreditCardCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView exclamationPoint, @NonNull Guideline guidelineLeftVertical,
      @NonNull Guideline guidelineMiddleHorizontal, @NonNull MaterialTextView txtBottomLeft,
      @NonNull MaterialTextView txtBottomRight, @NonNull MaterialTextView txtTop) {
    this.rootView = rootView;
    this.exclamationPoint = exclamationPoint;
    this.guidelineLeftVertical = guidelineLeftVertical;
    this.guidelineMiddleHorizontal = guidelineMiddleHorizontal;
    this.txtBottomLeft = txtBottomLeft;
    this.txtBottomRight = txtBottomRight;
    this.txtTop = txtTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisabledCreditCardCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached with layout params from the XML
    // alone; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisabledCreditCardCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached to here. The addView below
    // attaches only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.disabled_credit_card_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisabledCreditCardCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if txt_bottom_right is
    // absent, the icon, both guidelines and txt_bottom_left are found, txt_top is never searched,
    // and the message names the retail txt_bottom_right id.
    missingId: {
      id = R.id.exclamation_point;
      AppCompatImageView exclamationPoint = rootView.findViewById(id);
      if (exclamationPoint == null) {
        break missingId;
      }

      id = R.id.guideline_left_vertical;
      Guideline guidelineLeftVertical = rootView.findViewById(id);
      if (guidelineLeftVertical == null) {
        break missingId;
      }

      id = R.id.guideline_middle_horizontal;
      Guideline guidelineMiddleHorizontal = rootView.findViewById(id);
      if (guidelineMiddleHorizontal == null) {
        break missingId;
      }

      // The three text ids come from lu.cyvanex.spm.retail.R, while the icon and guidelines use the
      // core R. Each view must carry the value from its own class.
      id = lu.cyvanex.spm.retail.R.id.txt_bottom_left;
      MaterialTextView txtBottomLeft = rootView.findViewById(id);
      if (txtBottomLeft == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.txt_bottom_right;
      MaterialTextView txtBottomRight = rootView.findViewById(id);
      if (txtBottomRight == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.txt_top;
      MaterialTextView txtTop = rootView.findViewById(id);
      if (txtTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // six children exist.
      return new DisabledCreditCardCardviewBinding((ConstraintLayout) rootView, exclamationPoint,
          guidelineLeftVertical, guidelineMiddleHorizontal, txtBottomLeft, txtBottomRight, txtTop);
    }
    // Converts the failed id to its resource name, so the exception message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
