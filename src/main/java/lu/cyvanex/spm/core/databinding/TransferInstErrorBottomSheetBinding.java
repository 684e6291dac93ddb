/*
 * Binds the transfer_inst_error_bottom_sheet layout. inflate builds it and passes the root to
 * bind, which treats the root itself as the bottom sheet container. bind then finds a button, two
 * text views, a container and a dashed underlined text view under the root by id. Lookups run in a
 * fixed order, and the first id with no view ends them with a NullPointerException naming it, so
 * every field of a returned binding is non-null. bottomSheet and rootView end up as the same
 * object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class TransferInstErrorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the root in bind.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton buttonGoClassic;

  @NonNull
  public final MaterialTextView helpDescription;

  @NonNull
  public final ConstraintLayout helpUnderlinedButton;

  /**
   * findViewById returns this view typed by generic inference, so a view of another class at this
   * id gives a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final DashedUnderlinedTextView linkButtonCancel;

  @NonNull
  public final MaterialTextView titleHelp;

  private TransferInstErrorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton buttonGoClassic,
      @NonNull MaterialTextView helpDescription, @NonNull ConstraintLayout helpUnderlinedButton,
      @NonNull DashedUnderlinedTextView linkButtonCancel, @NonNull MaterialTextView titleHelp) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonGoClassic = buttonGoClassic;
    this.helpDescription = helpDescription;
    this.helpUnderlinedButton = helpUnderlinedButton;
    this.linkButtonCancel = linkButtonCancel;
    this.titleHelp = titleHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInstErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInstErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view joins parent through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_inst_error_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInstErrorBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;
      // All child ids here come from lu.cyvanex.spm.retail.R. The inflated layout must contain views
      // with these ids.
      id = lu.cyvanex.spm.retail.R.id.button_go_classic;
      MaterialButton buttonGoClassic = rootView.findViewById(id);
      if (buttonGoClassic == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.help_description;
      MaterialTextView helpDescription = rootView.findViewById(id);
      if (helpDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.help_underlined_button;
      ConstraintLayout helpUnderlinedButton = rootView.findViewById(id);
      if (helpUnderlinedButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.link_button_cancel;
      DashedUnderlinedTextView linkButtonCancel = rootView.findViewById(id);
      if (linkButtonCancel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_help;
      MaterialTextView titleHelp = rootView.findViewById(id);
      if (titleHelp == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bottomSheet.
      return new TransferInstErrorBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          buttonGoClassic, helpDescription, helpUnderlinedButton, linkButtonCancel, titleHelp);
    }
    // id still holds the last id tried, the one whose lookup returned null. getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
