/*
 * Gives typed access to a bottom sheet: a ConstraintLayout root holding a NumberPicker and a
 * MaterialButton. The inflate overloads build it from its layout resource and pass the root to
 * bind. bind looks up the picker and then the button by id, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class CurrencyBottomSheetModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final MaterialButton validateButton;

  private CurrencyBottomSheetModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull NumberPicker picker,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.picker = picker;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the sheet is neither attached nor given a container's layout
   * parameters.
   */
  @NonNull
  public static CurrencyBottomSheetModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, with attachToRoot false, and
   * the add happens here. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static CurrencyBottomSheetModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.currency_bottom_sheet_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyBottomSheetModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing picker or button can be reported.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // Both ids come from lu.cyvanex.spm.retail.R. A null from either lookup ends in the throw below,
      // which names that id.
      id = lu.cyvanex.spm.retail.R.id.picker;
      NumberPicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.validateButton;
      MaterialButton validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      return new CurrencyBottomSheetModalBinding((ConstraintLayout) rootView, bottomSheet, picker,
          validateButton);
    }
    // If the picker exists but the button does not, id holds the validateButton id and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
