/*
 * Binds the cards_movements_header_item layout, giving typed access to seventeen child views of
 * its ConstraintLayout root: image views, nested ConstraintLayouts, three guidelines and text
 * views. inflate turns the layout into a view tree and delegates to bind. bind resolves every
 * child by id in a fixed order, stops at the first one absent and throws with that id's name, and
 * otherwise passes them all to the private constructor. Each field is final and non-null for the
 * life of the holder.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class CardsMovementsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The activable, blocked and locked image/layout pairs are each required by bind, so every one
   * must stay in the layout whichever is visible at runtime.
   */
  @NonNull
  public final AppCompatImageView activableBackground;

  @NonNull
  public final ConstraintLayout activableLayout;

  @NonNull
  public final AppCompatImageView blockedBackground;

  @NonNull
  public final ConstraintLayout blockedLayout;

  @NonNull
  public final AppCompatImageView cardImageView;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Guidelines are required like any other child: removing one from the layout makes bind throw,
   * so this field and the layout must change together.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView lockedBackground;

  @NonNull
  public final ConstraintLayout lockedLayout;

  @NonNull
  public final TextView txDate;

  @NonNull
  public final TextView txIban;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txtCardBlockedSubtitle;

  @NonNull
  public final TextView txtCardBlockedTitle;

  @NonNull
  public final TextView txtCardLockedTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private CardsMovementsHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView activableBackground,
      @NonNull ConstraintLayout activableLayout, @NonNull AppCompatImageView blockedBackground,
      @NonNull ConstraintLayout blockedLayout, @NonNull AppCompatImageView cardImageView,
      @NonNull ConstraintLayout cardLayout, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView lockedBackground, @NonNull ConstraintLayout lockedLayout,
      @NonNull TextView txDate, @NonNull TextView txIban, @NonNull TextView txName,
      @NonNull TextView txtCardBlockedSubtitle, @NonNull TextView txtCardBlockedTitle,
      @NonNull TextView txtCardLockedTitle) {
    this.rootView = rootView;
    this.activableBackground = activableBackground;
    this.activableLayout = activableLayout;
    this.blockedBackground = blockedBackground;
    this.blockedLayout = blockedLayout;
    this.cardImageView = cardImageView;
    this.cardLayout = cardLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.lockedBackground = lockedBackground;
    this.lockedLayout = lockedLayout;
    this.txDate = txDate;
    this.txIban = txIban;
    this.txName = txName;
    this.txtCardBlockedSubtitle = txtCardBlockedSubtitle;
    this.txtCardBlockedTitle = txtCardBlockedTitle;
    this.txtCardLockedTitle = txtCardLockedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsMovementsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached, and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsMovementsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is this layout's own root; attaching happens below through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cards_movements_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsMovementsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the first missing view; with
    // several missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.activable_background;
      AppCompatImageView activableBackground = rootView.findViewById(id);
      if (activableBackground == null) {
        break missingId;
      }

      // Ids come from either this module's R or the retail package's R. The local variable's
      // declared type must match the view's real class in the layout, because the generic
      // findViewById result is cast on assignment and a mismatch throws ClassCastException.
      id = lu.cyvanex.spm.retail.R.id.activable_layout;
      ConstraintLayout activableLayout = rootView.findViewById(id);
      if (activableLayout == null) {
        break missingId;
      }

      id = R.id.blocked_background;
      AppCompatImageView blockedBackground = rootView.findViewById(id);
      if (blockedBackground == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.blocked_layout;
      ConstraintLayout blockedLayout = rootView.findViewById(id);
      if (blockedLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.card_image_view;
      AppCompatImageView cardImageView = rootView.findViewById(id);
      if (cardImageView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.card_layout;
      ConstraintLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = rootView.findViewById(id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.locked_background;
      AppCompatImageView lockedBackground = rootView.findViewById(id);
      if (lockedBackground == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.locked_layout;
      ConstraintLayout lockedLayout = rootView.findViewById(id);
      if (lockedLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.tx_date;
      TextView txDate = rootView.findViewById(id);
      if (txDate == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.tx_iban;
      TextView txIban = rootView.findViewById(id);
      if (txIban == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.tx_name;
      TextView txName = rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.txt_card_blocked_subtitle;
      TextView txtCardBlockedSubtitle = rootView.findViewById(id);
      if (txtCardBlockedSubtitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.txt_card_blocked_title;
      TextView txtCardBlockedTitle = rootView.findViewById(id);
      if (txtCardBlockedTitle == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all seventeen children were found.
      id = R.id.txt_card_locked_title;
      TextView txtCardLockedTitle = rootView.findViewById(id);
      if (txtCardLockedTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; a different root class throws
      // ClassCastException even when every child exists.
      return new CardsMovementsHeaderItemBinding((ConstraintLayout) rootView, activableBackground,
          activableLayout, blockedBackground, blockedLayout, cardImageView, cardLayout,
          guidelineHorizontal, guidelineLeft, guidelineRight, lockedBackground, lockedLayout,
          txDate, txIban, txName, txtCardBlockedSubtitle, txtCardBlockedTitle, txtCardLockedTitle);
    }
    // getResourceName gives the full package:type/entry name; for an id the resources do not know,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
