/*
 * Binds the fragment_card_activation_error layout to an immutable holder for nine views under a
 * ConstraintLayout root, including a description, a try-again button, an error icon, two
 * Guidelines and a back link. inflate creates the tree and delegates to bind. bind resolves each
 * id in a fixed order, mixing core and retail R ids, and stops with a NullPointerException at the
 * first view it cannot find. No holder is ever built with a missing field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class FragmentCardActivationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationDescriptionError;

  @NonNull
  public final MaterialButton buttonTryAgain;

  /**
   * This field is typed NestedScrollView, and the lookup that fills it uses the retail R id. Both
   * the id and the view type must match in the layout.
   */
  @NonNull
  public final NestedScrollView cardsMovementsRecyclerView;

  /**
   * This field is a nested ConstraintLayout, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout creditcardUnderlinedButtonBack;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Guidelines count as required children here. Removing either one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineLeftError;

  @NonNull
  public final Guideline guidelineRightError;

  /**
   * This field is a DashedUnderlinedTextView, so the layout view under the retail link_button_back
   * id must be that type or a subclass.
   */
  @NonNull
  public final DashedUnderlinedTextView linkButtonBack;

  @NonNull
  public final TextView textViewTitleError;

  private FragmentCardActivationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationDescriptionError, @NonNull MaterialButton buttonTryAgain,
      @NonNull NestedScrollView cardsMovementsRecyclerView,
      @NonNull ConstraintLayout creditcardUnderlinedButtonBack, @NonNull ImageView errorIcon,
      @NonNull Guideline guidelineLeftError, @NonNull Guideline guidelineRightError,
      @NonNull DashedUnderlinedTextView linkButtonBack, @NonNull TextView textViewTitleError) {
    this.rootView = rootView;
    this.activationDescriptionError = activationDescriptionError;
    this.buttonTryAgain = buttonTryAgain;
    this.cardsMovementsRecyclerView = cardsMovementsRecyclerView;
    this.creditcardUnderlinedButtonBack = creditcardUnderlinedButtonBack;
    this.errorIcon = errorIcon;
    this.guidelineLeftError = guidelineLeftError;
    this.guidelineRightError = guidelineRightError;
    this.linkButtonBack = linkButtonBack;
    this.textViewTitleError = textViewTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardActivationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardActivationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The explicit addView attaches
    // the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_activation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardActivationErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.activation_description_error;
      TextView activationDescriptionError = rootView.findViewById(id);
      if (activationDescriptionError == null) {
        break missingId;
      }

      // This id and the next come from lu.cyvanex.spm.retail.R. The layout must declare views that
      // resolve to those ids.
      id = lu.cyvanex.spm.retail.R.id.button_try_again;
      MaterialButton buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.cardsMovementsRecyclerView;
      NestedScrollView cardsMovementsRecyclerView = rootView.findViewById(id);
      if (cardsMovementsRecyclerView == null) {
        break missingId;
      }

      // From here until link_button_back, the ids again come from this module's R.
      id = R.id.creditcard_underlined_button_back;
      ConstraintLayout creditcardUnderlinedButtonBack = rootView.findViewById(id);
      if (creditcardUnderlinedButtonBack == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.guideline_left_error;
      Guideline guidelineLeftError = rootView.findViewById(id);
      if (guidelineLeftError == null) {
        break missingId;
      }

      id = R.id.guideline_right_error;
      Guideline guidelineRightError = rootView.findViewById(id);
      if (guidelineRightError == null) {
        break missingId;
      }

      // This is the third retail id in this method, after button_try_again and
      // cardsMovementsRecyclerView. The other six lookups use core ids.
      id = lu.cyvanex.spm.retail.R.id.link_button_back;
      DashedUnderlinedTextView linkButtonBack = rootView.findViewById(id);
      if (linkButtonBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle_error;
      TextView textViewTitleError = rootView.findViewById(id);
      if (textViewTitleError == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or a ClassCastException follows the nine
      // successful lookups.
      return new FragmentCardActivationErrorBinding((ConstraintLayout) rootView,
          activationDescriptionError, buttonTryAgain, cardsMovementsRecyclerView,
          creditcardUnderlinedButtonBack, errorIcon, guidelineLeftError, guidelineRightError,
          linkButtonBack, textViewTitleError);
    }
    // Example: if every view up to error_icon exists but guideline_left_error does not, id holds
    // R.id.guideline_left_error and the message ends with id/guideline_left_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
