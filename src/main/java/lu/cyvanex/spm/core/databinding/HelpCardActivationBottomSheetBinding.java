/*
 * Wraps the help card bottom sheet layout so callers reach its close button, description, title,
 * underlined link and link container through typed fields instead of id lookups. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order, stops at the first
 * absent one and throws a NullPointerException naming it. On success every field holds a non-null
 * view, and the ConstraintLayout root doubles as bottomSheet.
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

public final class HelpCardActivationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root in for both; this field and
   * getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton buttonHelpClose;

  @NonNull
  public final TextView helpDescription;

  @NonNull
  public final ConstraintLayout helpUnderlinedButton;

  @NonNull
  public final DashedUnderlinedTextView linkButtonHelp;

  @NonNull
  public final TextView titleHelp;

  private HelpCardActivationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton buttonHelpClose,
      @NonNull TextView helpDescription, @NonNull ConstraintLayout helpUnderlinedButton,
      @NonNull DashedUnderlinedTextView linkButtonHelp, @NonNull TextView titleHelp) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonHelpClose = buttonHelpClose;
    this.helpDescription = helpDescription;
    this.helpUnderlinedButton = helpUnderlinedButton;
    this.linkButtonHelp = linkButtonHelp;
    this.titleHelp = titleHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCardActivationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCardActivationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent, while attaching stays under the flag below.
    View root = inflater.inflate(R.layout.help_card_activation_bottom_sheet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCardActivationBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException before any lookup runs.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // These ids resolve through lu.cyvanex.spm.retail.R, not this module's R, so the layout's ids
      // must match those values.
      id = lu.cyvanex.spm.retail.R.id.button_help_close;
      MaterialButton buttonHelpClose = rootView.findViewById(id);
      if (buttonHelpClose == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.help_description;
      TextView helpDescription = rootView.findViewById(id);
      if (helpDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.help_underlined_button;
      ConstraintLayout helpUnderlinedButton = rootView.findViewById(id);
      if (helpUnderlinedButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.link_button_help;
      DashedUnderlinedTextView linkButtonHelp = rootView.findViewById(id);
      if (linkButtonHelp == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_help;
      TextView titleHelp = rootView.findViewById(id);
      if (titleHelp == null) {
        break missingId;
      }

      return new HelpCardActivationBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          buttonHelpClose, helpDescription, helpUnderlinedButton, linkButtonHelp, titleHelp);
    }
    // id still holds the failed lookup. For example, if help_description is absent the message
    // ends in id/help_description, and help_underlined_button, link_button_help and title_help are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
