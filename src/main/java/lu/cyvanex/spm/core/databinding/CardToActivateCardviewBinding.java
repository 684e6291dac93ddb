/*
 * Holds direct references to the seven child views of the card_to_activate_cardview layout and to
 * its ConstraintLayout root, so callers read fields instead of repeating lookups. Both inflate
 * overloads turn the layout resource into a view tree and pass it to bind. bind can also wrap a
 * tree inflated elsewhere. It finds each child by id, throws on the first one missing, and
 * otherwise returns a holder whose fields never change.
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

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class CardToActivateCardviewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout creditcardBlockedBottomButton;

  @NonNull
  public final Guideline guidelineMiddleHorizontal;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final ImageView shiningImage;

  @NonNull
  public final MaterialTextView txtBottomLeft;

  @NonNull
  public final MaterialTextView txtTop;

  private CardToActivateCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditcardBlockedBottomButton,
      @NonNull Guideline guidelineMiddleHorizontal, @NonNull Guideline guidelineRight,
      @NonNull TextView linkButton, @NonNull ImageView shiningImage,
      @NonNull MaterialTextView txtBottomLeft, @NonNull MaterialTextView txtTop) {
    this.rootView = rootView;
    this.creditcardBlockedBottomButton = creditcardBlockedBottomButton;
    this.guidelineMiddleHorizontal = guidelineMiddleHorizontal;
    this.guidelineRight = guidelineRight;
    this.linkButton = linkButton;
    this.shiningImage = shiningImage;
    this.txtBottomLeft = txtBottomLeft;
    this.txtTop = txtTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardToActivateCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to resolve the root's layout_ attributes against,
    // so those are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardToActivateCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root, not the
    // parent; the parent only supplies layout parameters. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_to_activate_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardToActivateCardviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, in this listed order; findViewById searches the root and all of its descendants.
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.creditcard_blocked_bottom_button;
      ConstraintLayout creditcardBlockedBottomButton = rootView.findViewById(id);
      if (creditcardBlockedBottomButton == null) {
        break missingId;
      }

      id = R.id.guideline_middle_horizontal;
      Guideline guidelineMiddleHorizontal = rootView.findViewById(id);
      if (guidelineMiddleHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.link_button;
      TextView linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.shining_image;
      ImageView shiningImage = rootView.findViewById(id);
      if (shiningImage == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.txt_bottom_left;
      MaterialTextView txtBottomLeft = rootView.findViewById(id);
      if (txtBottomLeft == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.txt_top;
      MaterialTextView txtTop = rootView.findViewById(id);
      if (txtTop == null) {
        break missingId;
      }

      // Assumes the tree's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new CardToActivateCardviewBinding((ConstraintLayout) rootView,
          creditcardBlockedBottomButton, guidelineMiddleHorizontal, guidelineRight, linkButton,
          shiningImage, txtBottomLeft, txtTop);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
