/*
 * Turns the opening-account marketing card layout into an object with typed references to its
 * views: a title, three content blocks with their texts, illustrations and links, and a subscribe
 * button. inflate inflates the layout and hands its root to bind. bind finds every view by ID
 * under that root in a fixed order and builds the object only if all of them are present. The
 * first missing ID stops the lookups and is named in a NullPointerException, so a returned binding
 * has no null fields.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

/**
 * ViewBinding implementation that exposes the root through getRoot; the public fields are set once
 * at construction and never reassigned.
 */
public final class CardviewOpeningAccountMarketingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstBlock;

  @NonNull
  public final MaterialTextView firstBlockDescription;

  @NonNull
  public final AppCompatImageView firstBlockImgIllustration;

  @NonNull
  public final MaterialTextView firstBlockTitle;

  /**
   * DashedUnderlinedTextView is a view class from this app's utils package; the layout must use
   * that class, or a subclass, at this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DashedUnderlinedTextView firstLink;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  @NonNull
  public final ConstraintLayout lastBlock;

  @NonNull
  public final MaterialTextView lastBlockDescription;

  @NonNull
  public final AppCompatImageView lastBlockImgIllustration;

  @NonNull
  public final MaterialButton lastBlockSubscribeButton;

  @NonNull
  public final DashedUnderlinedTextView lastLink;

  /**
   * Declared as a plain View, so a view of any type with this ID binds without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout secondBlock;

  @NonNull
  public final MaterialTextView secondBlockDescription;

  @NonNull
  public final AppCompatImageView secondBlockImgIllustration;

  @NonNull
  public final DashedUnderlinedTextView secondLink;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private and reached only from bind after all lookups succeed; several parameters share a type,
   * so the argument order must match between this signature and the call in bind.
   */
  private CardviewOpeningAccountMarketingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstBlock, @NonNull MaterialTextView firstBlockDescription,
      @NonNull AppCompatImageView firstBlockImgIllustration,
      @NonNull MaterialTextView firstBlockTitle, @NonNull DashedUnderlinedTextView firstLink,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconDashboardWidget, @NonNull ConstraintLayout lastBlock,
      @NonNull MaterialTextView lastBlockDescription,
      @NonNull AppCompatImageView lastBlockImgIllustration,
      @NonNull MaterialButton lastBlockSubscribeButton,
      @NonNull DashedUnderlinedTextView lastLink, @NonNull View line,
      @NonNull ConstraintLayout secondBlock, @NonNull MaterialTextView secondBlockDescription,
      @NonNull AppCompatImageView secondBlockImgIllustration,
      @NonNull DashedUnderlinedTextView secondLink, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.firstBlock = firstBlock;
    this.firstBlockDescription = firstBlockDescription;
    this.firstBlockImgIllustration = firstBlockImgIllustration;
    this.firstBlockTitle = firstBlockTitle;
    this.firstLink = firstLink;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.lastBlock = lastBlock;
    this.lastBlockDescription = lastBlockDescription;
    this.lastBlockImgIllustration = lastBlockImgIllustration;
    this.lastBlockSubscribeButton = lastBlockSubscribeButton;
    this.lastLink = lastLink;
    this.line = line;
    this.secondBlock = secondBlock;
    this.secondBlockDescription = secondBlockDescription;
    this.secondBlockImgIllustration = secondBlockImgIllustration;
    this.secondLink = secondLink;
    this.title = title;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached from any parent; the caller must add it to a container to
   * display it.
   */
  @NonNull
  public static CardviewOpeningAccountMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the inflater is always told not to attach, so
   * it returns the layout root, which is what bind must receive.
   */
  @NonNull
  public static CardviewOpeningAccountMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_opening_account_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a ConstraintLayout and that contains every ID below, including
   * a view inflated elsewhere.
   */
  @NonNull
  public static CardviewOpeningAccountMarketingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block whose breaks skip the constructor call and leave id holding the first ID not
    // found.
    missingId: {
      id = R.id.first_block;
      ConstraintLayout firstBlock = rootView.findViewById(id);
      if (firstBlock == null) {
        break missingId;
      }

      // Most lookups use IDs from lu.cyvanex.spm.retail.R and some use the imported core R; each
      // line's qualifier decides which ID field is read, so keep it when editing.
      id = lu.cyvanex.spm.retail.R.id.first_block_description;
      MaterialTextView firstBlockDescription = rootView.findViewById(id);
      if (firstBlockDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.first_block_img_illustration;
      AppCompatImageView firstBlockImgIllustration = rootView.findViewById(id);
      if (firstBlockImgIllustration == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.first_block_title;
      MaterialTextView firstBlockTitle = rootView.findViewById(id);
      if (firstBlockTitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.first_link;
      DashedUnderlinedTextView firstLink = rootView.findViewById(id);
      if (firstLink == null) {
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

      id = lu.cyvanex.spm.retail.R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(id);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = R.id.last_block;
      ConstraintLayout lastBlock = rootView.findViewById(id);
      if (lastBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.last_block_description;
      MaterialTextView lastBlockDescription = rootView.findViewById(id);
      if (lastBlockDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.last_block_img_illustration;
      AppCompatImageView lastBlockImgIllustration = rootView.findViewById(id);
      if (lastBlockImgIllustration == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.last_block_subscribe_button;
      MaterialButton lastBlockSubscribeButton = rootView.findViewById(id);
      if (lastBlockSubscribeButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.last_link;
      DashedUnderlinedTextView lastLink = rootView.findViewById(id);
      if (lastLink == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.second_block;
      ConstraintLayout secondBlock = rootView.findViewById(id);
      if (secondBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.second_block_description;
      MaterialTextView secondBlockDescription = rootView.findViewById(id);
      if (secondBlockDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.second_block_img_illustration;
      AppCompatImageView secondBlockImgIllustration = rootView.findViewById(id);
      if (secondBlockImgIllustration == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.second_link;
      DashedUnderlinedTextView secondLink = rootView.findViewById(id);
      if (secondLink == null) {
        break missingId;
      }

      // The title lookup reads its ID from androidx.media.R rather than from this app's resource
      // classes, so the layout must give the title view that same ID for the lookup to succeed.
      id = androidx.media.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CardviewOpeningAccountMarketingBinding((ConstraintLayout) rootView, firstBlock,
          firstBlockDescription, firstBlockImgIllustration, firstBlockTitle, firstLink,
          guidelineLeft, guidelineRight, iconDashboardWidget, lastBlock, lastBlockDescription,
          lastBlockImgIllustration, lastBlockSubscribeButton, lastLink, line, secondBlock,
          secondBlockDescription, secondBlockImgIllustration, secondLink, title);
    }
    // Example: if the root holds every view except second_link, lookups run through
    // second_block_img_illustration, id is then set to second_link's ID, the null check breaks
    // out, the title lookup never runs, and this line names second_link.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException at bind time, before any caller can reach a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
