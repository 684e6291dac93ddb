/*
 * Binds the account-opening confirmation layout to typed view references: a back button, three
 * confirmation texts and a validation icon. inflate creates the tree and passes its root to bind.
 * bind looks up the five children in order and either returns a binding or throws, naming the
 * first id it did not find. The root must be a ConstraintLayout.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

/**
 * Holds view references that never change, created only through bind, since the constructor is
 * private.
 */
public final class OpeningAccountConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialTextView confirmationText1;

  @NonNull
  public final MaterialTextView confirmationText2;

  @NonNull
  public final MaterialTextView confirmationText3;

  @NonNull
  public final AppCompatImageView iconValidation;

  /**
   * Called only by bind after all five lookups have returned non-null.
   */
  private OpeningAccountConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialTextView confirmationText1,
      @NonNull MaterialTextView confirmationText2, @NonNull MaterialTextView confirmationText3,
      @NonNull AppCompatImageView iconValidation) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.confirmationText1 = confirmationText1;
    this.confirmationText2 = confirmationText2;
    this.confirmationText3 = confirmationText3;
    this.iconValidation = iconValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static OpeningAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the view returned and bound
    // is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.opening_account_confirmation, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningAccountConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block jumps past the return to the throw, leaving id at the
    // lookup that failed.
    missingId: {
      // The first missing id in this order is the one reported; for example, a layout without
      // confirmation_text_2 passes the button and first text, then fails naming
      // confirmation_text_2.
      id = lu.cyvanex.spm.retail.R.id.button_back;
      MaterialButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.confirmation_text_1;
      MaterialTextView confirmationText1 = rootView.findViewById(id);
      if (confirmationText1 == null) {
        break missingId;
      }

      id = R.id.confirmation_text_2;
      MaterialTextView confirmationText2 = rootView.findViewById(id);
      if (confirmationText2 == null) {
        break missingId;
      }

      id = R.id.confirmation_text_3;
      MaterialTextView confirmationText3 = rootView.findViewById(id);
      if (confirmationText3 == null) {
        break missingId;
      }

      id = R.id.icon_validation;
      AppCompatImageView iconValidation = rootView.findViewById(id);
      if (iconValidation == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new OpeningAccountConfirmationBinding((ConstraintLayout) rootView, buttonBack,
          confirmationText1, confirmationText2, confirmationText3, iconValidation);
    }
    // Turns the failed id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
