/*
 * Binds the six_phone_number_bottom_sheet_modal layout. inflate builds the tree and passes it to
 * bind, which treats the root ConstraintLayout itself as the bottom sheet and looks up the title
 * and description texts, the DashedUnderlinedTextView and the MaterialButton by id. It either
 * returns an instance holding all of them or throws, naming the first id not found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class SixPhoneNumberBottomSheetModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView mainTitleTextView;

  /**
   * The field is typed as DashedUnderlinedTextView, so a view with that id of any other class
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final DashedUnderlinedTextView phoneNumberButton;

  @NonNull
  public final MaterialButton validateButton;

  private SixPhoneNumberBottomSheetModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView descriptionTextView,
      @NonNull TextView mainTitleTextView, @NonNull DashedUnderlinedTextView phoneNumberButton,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.descriptionTextView = descriptionTextView;
    this.mainTitleTextView = mainTitleTextView;
    this.phoneNumberButton = phoneNumberButton;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixPhoneNumberBottomSheetModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SixPhoneNumberBottomSheetModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.six_phone_number_bottom_sheet_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SixPhoneNumberBottomSheetModalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.description_textView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.main_title_textView;
      TextView mainTitleTextView = rootView.findViewById(id);
      if (mainTitleTextView == null) {
        break missingId;
      }

      // This id and validateButton's come from lu.cyvanex.spm.retail.R rather than the core R
      // class.
      id = lu.cyvanex.spm.retail.R.id.phone_number_button;
      DashedUnderlinedTextView phoneNumberButton = rootView.findViewById(id);
      if (phoneNumberButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.validateButton;
      MaterialButton validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      // bottomSheet is passed twice, once as the private root and once as the public field.
      return new SixPhoneNumberBottomSheetModalBinding(bottomSheet, bottomSheet,
          descriptionTextView, mainTitleTextView, phoneNumberButton, validateButton);
    }
    // The message carries the full package:type/name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
