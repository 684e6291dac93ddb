/*
 * Holds typed references for the credit card characteristic layout, a ConstraintLayout root
 * containing one LinearLayout. Both inflate overloads end in bind, which searches the root for the
 * linear layout. If none is found, bind throws a NullPointerException naming its ID, so a
 * constructed holder never has a null field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentCreditCardCharacteristicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found by the characteristic_linear_layout ID from the retail R class.
   */
  @NonNull
  public final LinearLayout characteristicLinearLayout;

  private FragmentCreditCardCharacteristicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout characteristicLinearLayout) {
    this.rootView = rootView;
    this.characteristicLinearLayout = characteristicLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind runs on the root whether or not a parent is given. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_credit_card_characteristic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardCharacteristicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.characteristic_linear_layout;
      LinearLayout characteristicLinearLayout = rootView.findViewById(id);
      if (characteristicLinearLayout == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose top element is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentCreditCardCharacteristicBinding((ConstraintLayout) rootView,
          characteristicLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
