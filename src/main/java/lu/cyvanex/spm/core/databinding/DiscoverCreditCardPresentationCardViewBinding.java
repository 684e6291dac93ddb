/*
 * Holds typed references to the views of the discover_credit_card_presentation_card_view layout,
 * so callers reach each child without their own lookups. Both inflate overloads build the view
 * tree from that layout and pass its root to bind. bind finds nine required children by id in a
 * fixed order, then builds the holder through the private constructor. If a lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its id, so an instance exists
 * only with every field set. The root has to be a ConstraintLayout, because bind casts it to one.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

/**
 * Every public field is final and set once in the constructor, so a holder never points at a
 * different view after bind returns.
 */
public final class DiscoverCreditCardPresentationCardViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the same object
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout advantageBlock;

  @NonNull
  public final ConstraintLayout cardDisclaimer;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ConstraintLayout titleBlock;

  @NonNull
  public final ConstraintLayout titleBlockBackground;

  /**
   * Private, so the only way to get an instance is through bind, after each of the nine views has
   * been found non-null.
   */
  private DiscoverCreditCardPresentationCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout advantageBlock, @NonNull ConstraintLayout cardDisclaimer,
      @NonNull ImageView cardImage, @NonNull View separator1, @NonNull View separator2,
      @NonNull MaterialButton subscribeButton, @NonNull MaterialTextView title,
      @NonNull ConstraintLayout titleBlock, @NonNull ConstraintLayout titleBlockBackground) {
    this.rootView = rootView;
    this.advantageBlock = advantageBlock;
    this.cardDisclaimer = cardDisclaimer;
    this.cardImage = cardImage;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.subscribeButton = subscribeButton;
    this.title = title;
    this.titleBlock = titleBlock;
    this.titleBlockBackground = titleBlockBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCreditCardPresentationCardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Short form with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCreditCardPresentationCardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view, and makes it return the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.discover_credit_card_presentation_card_view, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, and only on request; in that case parent has to be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCreditCardPresentationCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below with id still holding the
    // failing id, and control can only pass the block's end through a break, because its last
    // statement returns.
    missingId: {
      id = R.id.advantage_block;
      LinearLayout advantageBlock = (LinearLayout) rootView.findViewById(id);
      if (advantageBlock == null) {
        break missingId;
      }

      id = R.id.card_disclaimer;
      ConstraintLayout cardDisclaimer = (ConstraintLayout) rootView.findViewById(id);
      if (cardDisclaimer == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = (ImageView) rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      MaterialButton subscribeButton = (MaterialButton) rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_block;
      ConstraintLayout titleBlock = (ConstraintLayout) rootView.findViewById(id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.title_block_background;
      ConstraintLayout titleBlockBackground = (ConstraintLayout) rootView.findViewById(id);
      if (titleBlockBackground == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DiscoverCreditCardPresentationCardViewBinding((ConstraintLayout) rootView,
          advantageBlock, cardDisclaimer, cardImage, separator1, separator2, subscribeButton, title,
          titleBlock, titleBlockBackground);
    }
    // Converts the failed numeric id into its full resource name, so a missing card_image is
    // reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
