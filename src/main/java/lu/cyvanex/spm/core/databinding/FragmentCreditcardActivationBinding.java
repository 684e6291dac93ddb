/*
 * Binds the views of one inflated layout to typed final fields. The layout is an input form with a
 * text field and its wrapper, an error row, a help link, an activation button, three guidelines
 * and several containers. An inflate overload creates the tree and passes it to bind; bind can
 * also be called on a tree inflated elsewhere. bind checks fifteen IDs in a fixed order and
 * returns the holder only if every one resolves. At the first miss it throws, naming that ID, so
 * no partly filled binding ever exists.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class FragmentCreditcardActivationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationDescription;

  @NonNull
  public final MaterialButton buttonActivation;

  /**
   * Declared as NestedScrollView; findViewById's generic result is cast to this type on assignment
   * in bind, so the view carrying this ID has to be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView cardsMovementsRecyclerView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextInputEditText creditCardInputEdittext;

  /**
   * The TextInputLayout wrapping creditCardInputEdittext; both are bound separately, one by the
   * wrapper's ID and one by the inner field's ID.
   */
  @NonNull
  public final TextInputLayout creditcardInput;

  @NonNull
  public final ConstraintLayout creditcardUnderlinedButton;

  @NonNull
  public final TextView errorInputLabel;

  @NonNull
  public final ConstraintLayout errorInputView;

  /**
   * Guidelines are ordinary views for lookup purposes, so bind fails on a missing guideline
   * exactly as on a missing button.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeftErrorInput;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconCard;

  /**
   * A DashedUnderlinedTextView from this module's UI package, cast like the others on assignment
   * in bind.
   */
  @NonNull
  public final DashedUnderlinedTextView linkButtonHelp;

  @NonNull
  public final TextView titleInputLayout;

  /**
   * Private; the only caller is bind, after every argument has been found non-null.
   */
  private FragmentCreditcardActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationDescription, @NonNull MaterialButton buttonActivation,
      @NonNull NestedScrollView cardsMovementsRecyclerView,
      @NonNull ConstraintLayout containerView, @NonNull TextInputEditText creditCardInputEdittext,
      @NonNull TextInputLayout creditcardInput,
      @NonNull ConstraintLayout creditcardUnderlinedButton, @NonNull TextView errorInputLabel,
      @NonNull ConstraintLayout errorInputView, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftErrorInput, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconCard, @NonNull DashedUnderlinedTextView linkButtonHelp,
      @NonNull TextView titleInputLayout) {
    this.rootView = rootView;
    this.activationDescription = activationDescription;
    this.buttonActivation = buttonActivation;
    this.cardsMovementsRecyclerView = cardsMovementsRecyclerView;
    this.containerView = containerView;
    this.creditCardInputEdittext = creditCardInputEdittext;
    this.creditcardInput = creditcardInput;
    this.creditcardUnderlinedButton = creditcardUnderlinedButton;
    this.errorInputLabel = errorInputLabel;
    this.errorInputView = errorInputView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftErrorInput = guidelineLeftErrorInput;
    this.guidelineRight = guidelineRight;
    this.iconCard = iconCard;
    this.linkButtonHelp = linkButtonHelp;
    this.titleInputLayout = titleInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditcardActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditcardActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot false keeps the inflater from
    // adding it, so root is the layout's top view, which bind expects.
    View root = inflater.inflate(R.layout.fragment_creditcard_activation, parent, false);
    // Attaching after inflation; a true flag with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes id before calling findViewById, so a break leaves the failing ID in id. For
   * example, with error_input_view absent, the first eight lookups succeed, the ninth returns
   * null, and the throw reports that ninth ID.
   */
  @NonNull
  public static FragmentCreditcardActivationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = lu.cyvanex.spm.retail.R.id.cardsMovementsRecyclerView;
      NestedScrollView cardsMovementsRecyclerView = rootView.findViewById(id);
      if (cardsMovementsRecyclerView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.containerView;
      ConstraintLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.credit_card_input_edittext;
      TextInputEditText creditCardInputEdittext = rootView.findViewById(id);
      if (creditCardInputEdittext == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.creditcard_input;
      TextInputLayout creditcardInput = rootView.findViewById(id);
      if (creditcardInput == null) {
        break missingId;
      }

      // This and the guideline and title IDs come from this module's R, while most others come
      // from lu.cyvanex.spm.retail.R; the lookup treats both the same.
      id = R.id.creditcard_underlined_button;
      ConstraintLayout creditcardUnderlinedButton = rootView.findViewById(id);
      if (creditcardUnderlinedButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.error_input_label;
      TextView errorInputLabel = rootView.findViewById(id);
      if (errorInputLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.error_input_view;
      ConstraintLayout errorInputView = rootView.findViewById(id);
      if (errorInputView == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_left_error_input;
      Guideline guidelineLeftErrorInput = rootView.findViewById(id);
      if (guidelineLeftErrorInput == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_card;
      ImageView iconCard = rootView.findViewById(id);
      if (iconCard == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.link_button_help;
      DashedUnderlinedTextView linkButtonHelp = rootView.findViewById(id);
      if (linkButtonHelp == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextView titleInputLayout = rootView.findViewById(id);
      if (titleInputLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast here, not looked up.
      return new FragmentCreditcardActivationBinding((ConstraintLayout) rootView,
          activationDescription, buttonActivation, cardsMovementsRecyclerView, containerView,
          creditCardInputEdittext, creditcardInput, creditcardUnderlinedButton, errorInputLabel,
          errorInputView, guidelineLeft, guidelineLeftErrorInput, guidelineRight, iconCard,
          linkButtonHelp, titleInputLayout);
    }
    // The resource name is package-qualified, such as package:id/entry, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
