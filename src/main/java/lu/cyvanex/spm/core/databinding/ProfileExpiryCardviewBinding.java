/*
 * Binds the profile_expiry_cardview layout: two DashedUnderlinedTextView buttons, a title and a
 * description text view, and a bottom ConstraintLayout, all under a ConstraintLayout root. The
 * inflate overloads create the layout and call bind. bind resolves the five children in order, two
 * of them through retail ids. It builds the instance only if all are found, and otherwise throws
 * with the missing id's name.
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

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class ProfileExpiryCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DashedUnderlinedTextView, so the layout element with this id must be that class or
   * the lookup's implicit cast fails.
   */
  @NonNull
  public final DashedUnderlinedTextView leaveMeAloneButton;

  @NonNull
  public final DashedUnderlinedTextView linkButton;

  @NonNull
  public final TextView textRekeyDescription;

  @NonNull
  public final TextView textRekeyTitle;

  @NonNull
  public final ConstraintLayout whiteBottomViewRekey;

  private ProfileExpiryCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashedUnderlinedTextView leaveMeAloneButton,
      @NonNull DashedUnderlinedTextView linkButton, @NonNull TextView textRekeyDescription,
      @NonNull TextView textRekeyTitle, @NonNull ConstraintLayout whiteBottomViewRekey) {
    this.rootView = rootView;
    this.leaveMeAloneButton = leaveMeAloneButton;
    this.linkButton = linkButton;
    this.textRekeyDescription = textRekeyDescription;
    this.textRekeyTitle = textRekeyTitle;
    this.whiteBottomViewRekey = whiteBottomViewRekey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileExpiryCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileExpiryCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the card's own top view; attaching only happens below, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.profile_expiry_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileExpiryCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order is leave_me_alone_button, link_button, text_rekey_description, text_rekey_title,
    // white_bottom_view_rekey. A layout missing both buttons reports leave_me_alone_button.
    missingId: {
      id = R.id.leave_me_alone_button;
      DashedUnderlinedTextView leaveMeAloneButton = rootView.findViewById(id);
      if (leaveMeAloneButton == null) {
        break missingId;
      }

      // Like text_rekey_description, this id comes from lu.cyvanex.spm.retail.R, not the core R, so
      // the layout must use that id value.
      id = lu.cyvanex.spm.retail.R.id.link_button;
      DashedUnderlinedTextView linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_rekey_description;
      TextView textRekeyDescription = rootView.findViewById(id);
      if (textRekeyDescription == null) {
        break missingId;
      }

      // Back to the core R for the title and the bottom container.
      id = R.id.text_rekey_title;
      TextView textRekeyTitle = rootView.findViewById(id);
      if (textRekeyTitle == null) {
        break missingId;
      }

      id = R.id.white_bottom_view_rekey;
      ConstraintLayout whiteBottomViewRekey = rootView.findViewById(id);
      if (whiteBottomViewRekey == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ProfileExpiryCardviewBinding((ConstraintLayout) rootView, leaveMeAloneButton,
          linkButton, textRekeyDescription, textRekeyTitle, whiteBottomViewRekey);
    }
    // Reached only after a break, so the exception names exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
