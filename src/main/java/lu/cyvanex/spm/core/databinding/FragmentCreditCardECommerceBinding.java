/*
 * Binds the credit card e-commerce layout, which pairs a RecyclerView with a validate button
 * placed in its own ConstraintLayout container. The inflate overloads create the layout and
 * delegate to bind. bind resolves the button, the list and the container, in that order, and
 * creates the holder only if all three exist. Two IDs come from the retail R class and one from
 * core R. A failed lookup stops binding with a NullPointerException naming the first missing ID.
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

public final class FragmentCreditCardECommerceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonValidate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Container around the validate button, found by ID like the other children. It is a separate
   * view from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout validateButtonView;

  private FragmentCreditCardECommerceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonValidate, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout validateButtonView) {
    this.rootView = rootView;
    this.buttonValidate = buttonValidate;
    this.recyclerView = recyclerView;
    this.validateButtonView = validateButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardECommerceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardECommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_card_e_commerce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardECommerceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null stops the rest. For example, a missing button
    // is reported even if the list is also absent.
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.button_validate;
      MaterialButton buttonValidate = rootView.findViewById(id);
      if (buttonValidate == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the two lookups above, this ID is resolved through core R.
      id = R.id.validate_button_view;
      ConstraintLayout validateButtonView = rootView.findViewById(id);
      if (validateButtonView == null) {
        break missingId;
      }

      return new FragmentCreditCardECommerceBinding((ConstraintLayout) rootView, buttonValidate,
          recyclerView, validateButtonView);
    }
    // id still holds the ID whose lookup returned null, so its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
