/*
 * Gives typed access to the blocked_creditcard_cardview layout, whose root is a ConstraintLayout.
 * The root is exposed both through getRoot and as clickableContainerMain, alongside two
 * Guidelines, an image, a DashedUnderlinedTextView link and several containers and texts. Both
 * inflate overloads pass the new root to bind. bind takes the root directly, looks up every other
 * child by id and stops with a named exception at the first one missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class BlockedCreditcardCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so listeners set on it apply to the whole card.
   */
  @NonNull
  public final ConstraintLayout clickableContainerMain;

  @NonNull
  public final ConstraintLayout creditcardBlockedBottomButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageCardBlocked;

  @NonNull
  public final DashedUnderlinedTextView linkButton;

  @NonNull
  public final ConstraintLayout separator;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this; every argument has passed its null check, and the first two are the same
   * root view.
   */
  private BlockedCreditcardCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickableContainerMain,
      @NonNull ConstraintLayout creditcardBlockedBottomButton, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imageCardBlocked,
      @NonNull DashedUnderlinedTextView linkButton, @NonNull ConstraintLayout separator,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.clickableContainerMain = clickableContainerMain;
    this.creditcardBlockedBottomButton = creditcardBlockedBottomButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageCardBlocked = imageCardBlocked;
    this.linkButton = linkButton;
    this.separator = separator;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static BlockedCreditcardCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedCreditcardCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attachToRoot false
    // makes it return the card's root, which bind needs instead of the parent.
    View root = inflater.inflate(R.layout.blocked_creditcard_cardview, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at this dereference, so callers asking to attach must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedCreditcardCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root by cast with no lookup, so id is not yet set; a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup runs.
      ConstraintLayout clickableContainerMain = (ConstraintLayout) rootView;

      // Ids from lu.cyvanex.spm.retail.R and the core R are mixed in this method. Each must resolve to
      // the id actually declared in the layout, or the lookup returns null and bind throws.
      id = lu.cyvanex.spm.retail.R.id.creditcard_blocked_bottom_button;
      ConstraintLayout creditcardBlockedBottomButton = rootView.findViewById(id);
      if (creditcardBlockedBottomButton == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      // Guideline is a View subclass, so it is found by findViewById like any other child, even
      // though it is not drawn.
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.image_card_blocked;
      ImageView imageCardBlocked = rootView.findViewById(id);
      if (imageCardBlocked == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.link_button;
      DashedUnderlinedTextView linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.separator;
      ConstraintLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast a second time here. Because it already passed the cast above, this cast
      // cannot fail.
      return new BlockedCreditcardCardviewBinding((ConstraintLayout) rootView,
          clickableContainerMain, creditcardBlockedBottomButton, guidelineLeft, guidelineRight,
          imageCardBlocked, linkButton, separator, textDescription, textTitle);
    }
    // Only the first missing view is named. For example, if link_button is absent, id holds
    // lu.cyvanex.spm.retail.R.id.link_button, and separator, text_description and text_title are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
