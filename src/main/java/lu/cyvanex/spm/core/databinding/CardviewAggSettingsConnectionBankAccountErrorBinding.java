/*
 * Binds the bank-account error card. inflate builds
 * R.layout.cardview_agg_settings_connection_bank_account_error and hands the root to bind. bind
 * resolves the description, link, title and white bottom container by id, in that order, and
 * returns them with the root in a holder whose fields are final. The root must be a
 * SkeletonConstraintLayout, and getRoot returns it with that type so callers need no cast.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class CardviewAggSettingsConnectionBankAccountErrorBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final DashedUnderlinedTextView linkButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ConstraintLayout whiteBottomView;

  private CardviewAggSettingsConnectionBankAccountErrorBinding(
      @NonNull SkeletonConstraintLayout rootView, @NonNull MaterialTextView description,
      @NonNull DashedUnderlinedTextView linkButton, @NonNull MaterialTextView title,
      @NonNull ConstraintLayout whiteBottomView) {
    this.rootView = rootView;
    this.description = description;
    this.linkButton = linkButton;
    this.title = title;
    this.whiteBottomView = whiteBottomView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggSettingsConnectionBankAccountErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggSettingsConnectionBankAccountErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that LayoutInflater returns this card's root rather than the parent.
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.cardview_agg_settings_connection_bank_account_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggSettingsConnectionBankAccountErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.description;
      MaterialTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The link id comes from lu.cyvanex.spm.retail.R and the title id from androidx.media.R. The
      // layout's views must carry those exact values, or bind stops at that lookup and reports its
      // name.
      id = lu.cyvanex.spm.retail.R.id.link_button;
      DashedUnderlinedTextView linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.white_bottom_view;
      ConstraintLayout whiteBottomView = rootView.findViewById(id);
      if (whiteBottomView == null) {
        break missingId;
      }

      // The SkeletonConstraintLayout cast runs only after all four children are found, so a root
      // of another type throws ClassCastException instead of the missing-view error.
      return new CardviewAggSettingsConnectionBankAccountErrorBinding(
          (SkeletonConstraintLayout) rootView, description, linkButton, title, whiteBottomView);
    }
    // id still holds the lookup that broke out; getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
