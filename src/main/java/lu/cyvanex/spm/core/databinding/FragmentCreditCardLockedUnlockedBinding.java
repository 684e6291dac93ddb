/*
 * Binds the credit card locked/unlocked layout: a list and a validate button inside a separate
 * container, all under a ConstraintLayout root. Inflation goes through bind, which looks up the
 * button, the list and the container in that order. The button and list IDs come from the retail R
 * class and the container ID from core R. Binding either returns a holder with all three
 * references set or throws a NullPointerException naming the first ID not found.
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

public final class FragmentCreditCardLockedUnlockedBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is a different view from validateButtonView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonValidateLocked;

  @NonNull
  public final RecyclerView recyclerViewLocked;

  @NonNull
  public final ConstraintLayout validateButtonView;

  private FragmentCreditCardLockedUnlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonValidateLocked, @NonNull RecyclerView recyclerViewLocked,
      @NonNull ConstraintLayout validateButtonView) {
    this.rootView = rootView;
    this.buttonValidateLocked = buttonValidateLocked;
    this.recyclerViewLocked = recyclerViewLocked;
    this.validateButtonView = validateButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardLockedUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardLockedUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Attaching, when requested, is done by
    // the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_card_locked_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardLockedUnlockedBinding bind(@NonNull View rootView) {
    // Holds whichever ID is being checked, so the error message can name it after a break.
    int id;
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.button_validate_locked;
      MaterialButton buttonValidateLocked = rootView.findViewById(id);
      if (buttonValidateLocked == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.recyclerView_locked;
      RecyclerView recyclerViewLocked = rootView.findViewById(id);
      if (recyclerViewLocked == null) {
        break missingId;
      }

      // Resolved through core R, unlike the two lookups above. A layout without this container
      // fails binding even if the button and list exist.
      id = R.id.validate_button_view;
      ConstraintLayout validateButtonView = rootView.findViewById(id);
      if (validateButtonView == null) {
        break missingId;
      }

      return new FragmentCreditCardLockedUnlockedBinding((ConstraintLayout) rootView,
          buttonValidateLocked, recyclerViewLocked, validateButtonView);
    }
    // For example, with the list missing, id still holds recyclerView_locked, so the message ends
    // with that resource's full name and the container lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
