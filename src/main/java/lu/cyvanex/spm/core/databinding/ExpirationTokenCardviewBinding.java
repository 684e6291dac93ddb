/*
 * Binds the expiration_token_cardview layout to typed fields. The layout is a ConstraintLayout
 * with three guidelines, a token image, a dashed-underline link, three text views and a bottom
 * container. The inflate overloads build the tree and hand it to bind, which resolves the nine
 * children one by one in field order. The four ids before linkButton and the last id come from
 * this module's R, and the four in between come from the retail R. The first lookup that returns
 * null stops binding with a NullPointerException that names that id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class ExpirationTokenCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound like any other child, so a layout without one fails binding even though a
   * guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeftTitle;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageToken;

  @NonNull
  public final DashedUnderlinedTextView linkButton;

  @NonNull
  public final MaterialTextView textDescription;

  @NonNull
  public final MaterialTextView textTimeDelay;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final ConstraintLayout whiteBottomViewRekey;

  private ExpirationTokenCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineLeftTitle,
      @NonNull Guideline guidelineRight, @NonNull ImageView imageToken,
      @NonNull DashedUnderlinedTextView linkButton, @NonNull MaterialTextView textDescription,
      @NonNull MaterialTextView textTimeDelay, @NonNull MaterialTextView textTitle,
      @NonNull ConstraintLayout whiteBottomViewRekey) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftTitle = guidelineLeftTitle;
    this.guidelineRight = guidelineRight;
    this.imageToken = imageToken;
    this.linkButton = linkButton;
    this.textDescription = textDescription;
    this.textTimeDelay = textTimeDelay;
    this.textTitle = textTitle;
    this.whiteBottomViewRekey = whiteBottomViewRekey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpirationTokenCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpirationTokenCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. Attachment happens below, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.expiration_token_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpirationTokenCardviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Failed lookups leave this block through break with id set, which skips the constructor call.
    missingId: {
      Guideline guidelineLeft = rootView.findViewById(R.id.guideline_left);
      if (guidelineLeft == null) {
        id = R.id.guideline_left;
        break missingId;
      }
      Guideline guidelineLeftTitle = rootView.findViewById(R.id.guideline_left_title);
      if (guidelineLeftTitle == null) {
        id = R.id.guideline_left_title;
        break missingId;
      }
      Guideline guidelineRight = rootView.findViewById(R.id.guideline_right);
      if (guidelineRight == null) {
        id = R.id.guideline_right;
        break missingId;
      }
      ImageView imageToken = rootView.findViewById(R.id.image_token);
      if (imageToken == null) {
        id = R.id.image_token;
        break missingId;
      }
      // From here the ids are read from lu.cyvanex.spm.retail.R while the layout comes from this
      // module's R. Each lookup succeeds only if that id exists in the inflated tree.
      DashedUnderlinedTextView linkButton = rootView.findViewById(lu.cyvanex.spm.retail.R.id.link_button);
      if (linkButton == null) {
        id = lu.cyvanex.spm.retail.R.id.link_button;
        break missingId;
      }
      MaterialTextView textDescription = rootView.findViewById(lu.cyvanex.spm.retail.R.id.text_description);
      if (textDescription == null) {
        id = lu.cyvanex.spm.retail.R.id.text_description;
        break missingId;
      }
      MaterialTextView textTimeDelay = rootView.findViewById(lu.cyvanex.spm.retail.R.id.text_time_delay);
      if (textTimeDelay == null) {
        id = lu.cyvanex.spm.retail.R.id.text_time_delay;
        break missingId;
      }
      MaterialTextView textTitle = rootView.findViewById(lu.cyvanex.spm.retail.R.id.text_title);
      if (textTitle == null) {
        id = lu.cyvanex.spm.retail.R.id.text_title;
        break missingId;
      }
      // Switches back to this module's R for the last id, so this lookup does not depend on the
      // retail resource set.
      ConstraintLayout whiteBottomViewRekey = rootView.findViewById(R.id.white_bottom_view_rekey);
      if (whiteBottomViewRekey == null) {
        id = R.id.white_bottom_view_rekey;
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ExpirationTokenCardviewBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineLeftTitle, guidelineRight, imageToken, linkButton, textDescription, textTimeDelay,
          textTitle, whiteBottomViewRekey);
    }
    // Because checks run top to bottom, a tree missing both image_token and text_title reports
    // only image_token.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
