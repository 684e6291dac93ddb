/*
 * Holds typed references to the personal loan card's views. Either inflate overload inflates the
 * card layout and passes its root to bind. bind looks up five child views by id in a fixed order
 * and returns them together with the root cast to ConstraintLayout. If any lookup finds nothing,
 * bind stops at the first missing view and throws NullPointerException naming that id, so a
 * binding is never built with a null field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class PersonalloanCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonLoanWidget;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView shiningImage;

  private PersonalloanCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonLoanWidget, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView shiningImage) {
    this.rootView = rootView;
    this.buttonLoanWidget = buttonLoanWidget;
    this.constraintLayout = constraintLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.shiningImage = shiningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalloanCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalloanCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached so the root itself comes back; attaching is done separately,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.personalloan_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalloanCardviewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_loan_widget;
      MaterialButton buttonLoanWidget = rootView.findViewById(id);
      if (buttonLoanWidget == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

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

      // This id comes from the R class of another package, so the card layout must carry a view
      // declared with that package's shining_image id.
      id = lu.cyvanex.spm.retail.R.id.shining_image;
      ImageView shiningImage = rootView.findViewById(id);
      if (shiningImage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PersonalloanCardviewBinding((ConstraintLayout) rootView, buttonLoanWidget,
          constraintLayout, guidelineLeft, guidelineRight, shiningImage);
    }
    // id still holds the last value assigned before the break, which is the first view not found;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
