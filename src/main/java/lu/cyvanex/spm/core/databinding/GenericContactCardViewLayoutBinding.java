/*
 * Collects the twenty-three required child views of the generic_contact_card_view_layout layout
 * into final fields on one object whose root is a ConstraintLayout. inflate creates the tree and
 * passes it to bind. bind resolves each child by integer id in the order the fields are declared.
 * It either builds the binding with all of them or throws on the first one missing. The binding
 * only holds references and sets no text or visibility, so callers fill the card through the
 * public fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class GenericContactCardViewLayoutBinding implements ViewBinding {
  /**
   * Every field is non-null after construction, because bind calls the constructor only once all
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout didYouKnowBlock;

  @NonNull
  public final LinearLayout didYouKnowTextContainer;

  @NonNull
  public final LinearLayout docTextContainer;

  @NonNull
  public final ConstraintLayout documentsBlock;

  /**
   * Typed as plain View, so any widget with this id is accepted and no cast can fail; the same
   * holds for secondSeparatorView.
   */
  @NonNull
  public final View firstSeparatorView;

  /**
   * The nine Guideline fields are all resolved through this package's R, unlike the block and
   * container fields above.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeft1;

  @NonNull
  public final Guideline guidelineLeft2;

  @NonNull
  public final Guideline guidelineLeftTitle;

  @NonNull
  public final Guideline guidelineLeftTitle1;

  @NonNull
  public final Guideline guidelineLeftTitle2;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight1;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final ImageView iconDidYouKnow;

  @NonNull
  public final ImageView iconDoc;

  @NonNull
  public final ImageView iconNumber;

  @NonNull
  public final ConstraintLayout numberBlock;

  @NonNull
  public final LinearLayout numberTextContainer;

  @NonNull
  public final View secondSeparatorView;

  @NonNull
  public final MaterialTextView titleDidYouKnow;

  @NonNull
  public final MaterialTextView titleDoc;

  @NonNull
  public final MaterialTextView titleNumber;

  /**
   * Private, so bind is the only route to an instance. Nine Guideline, three ImageView and three
   * MaterialTextView parameters share types, so a swapped argument in the call at the end of bind
   * would still compile; that call must keep this order.
   */
  private GenericContactCardViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout didYouKnowBlock,
      @NonNull LinearLayout didYouKnowTextContainer, @NonNull LinearLayout docTextContainer,
      @NonNull ConstraintLayout documentsBlock, @NonNull View firstSeparatorView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineLeft1,
      @NonNull Guideline guidelineLeft2, @NonNull Guideline guidelineLeftTitle,
      @NonNull Guideline guidelineLeftTitle1, @NonNull Guideline guidelineLeftTitle2,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRight1,
      @NonNull Guideline guidelineRight2, @NonNull ImageView iconDidYouKnow,
      @NonNull ImageView iconDoc, @NonNull ImageView iconNumber,
      @NonNull ConstraintLayout numberBlock, @NonNull LinearLayout numberTextContainer,
      @NonNull View secondSeparatorView, @NonNull MaterialTextView titleDidYouKnow,
      @NonNull MaterialTextView titleDoc, @NonNull MaterialTextView titleNumber) {
    this.rootView = rootView;
    this.didYouKnowBlock = didYouKnowBlock;
    this.didYouKnowTextContainer = didYouKnowTextContainer;
    this.docTextContainer = docTextContainer;
    this.documentsBlock = documentsBlock;
    this.firstSeparatorView = firstSeparatorView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeft1 = guidelineLeft1;
    this.guidelineLeft2 = guidelineLeft2;
    this.guidelineLeftTitle = guidelineLeftTitle;
    this.guidelineLeftTitle1 = guidelineLeftTitle1;
    this.guidelineLeftTitle2 = guidelineLeftTitle2;
    this.guidelineRight = guidelineRight;
    this.guidelineRight1 = guidelineRight1;
    this.guidelineRight2 = guidelineRight2;
    this.iconDidYouKnow = iconDidYouKnow;
    this.iconDoc = iconDoc;
    this.iconNumber = iconNumber;
    this.numberBlock = numberBlock;
    this.numberTextContainer = numberTextContainer;
    this.secondSeparatorView = secondSeparatorView;
    this.titleDidYouKnow = titleDidYouKnow;
    this.titleDoc = titleDoc;
    this.titleNumber = titleNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericContactCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericContactCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; whether the card joins the
    // parent is decided by the check below.
    View root = inflater.inflate(R.layout.generic_contact_card_view_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericContactCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This id comes from lu.cyvanex.spm.retail.R, not this package's R. findViewById matches only
      // the integer, so it must equal the id the inflated layout assigns. Otherwise the lookup
      // returns null and bind throws.
      id = lu.cyvanex.spm.retail.R.id.didYouKnowBlock;
      ConstraintLayout didYouKnowBlock = (ConstraintLayout) rootView.findViewById(id);
      if (didYouKnowBlock == null) {
        break missingId;
      }

      // Each step sets id before the lookup, so on a break id names the view that was not found
      // rather than the last one that was.
      id = lu.cyvanex.spm.retail.R.id.didYouKnowTextContainer;
      LinearLayout didYouKnowTextContainer = (LinearLayout) rootView.findViewById(id);
      if (didYouKnowTextContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.docTextContainer;
      LinearLayout docTextContainer = (LinearLayout) rootView.findViewById(id);
      if (docTextContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.documentsBlock;
      ConstraintLayout documentsBlock = (ConstraintLayout) rootView.findViewById(id);
      if (documentsBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.firstSeparatorView;
      // No cast, so this lookup can fail only by returning null.
      View firstSeparatorView = rootView.findViewById(id);
      if (firstSeparatorView == null) {
        break missingId;
      }

      // guideline_left and guideline_right are the same R constants read by the dashboard and
      // did-you-know bindings, so renaming either id affects all three bindings.
      id = R.id.guideline_left;
      // Throws ClassCastException if a view with this id exists but is not a Guideline, which
      // bypasses the missing-view message.
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_left_1;
      Guideline guidelineLeft1 = (Guideline) rootView.findViewById(id);
      if (guidelineLeft1 == null) {
        break missingId;
      }

      id = R.id.guideline_left_2;
      Guideline guidelineLeft2 = (Guideline) rootView.findViewById(id);
      if (guidelineLeft2 == null) {
        break missingId;
      }

      id = R.id.guideline_left_title;
      Guideline guidelineLeftTitle = (Guideline) rootView.findViewById(id);
      if (guidelineLeftTitle == null) {
        break missingId;
      }

      id = R.id.guideline_left_title_1;
      Guideline guidelineLeftTitle1 = (Guideline) rootView.findViewById(id);
      if (guidelineLeftTitle1 == null) {
        break missingId;
      }

      id = R.id.guideline_left_title_2;
      Guideline guidelineLeftTitle2 = (Guideline) rootView.findViewById(id);
      if (guidelineLeftTitle2 == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_1;
      Guideline guidelineRight1 = (Guideline) rootView.findViewById(id);
      if (guidelineRight1 == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = (Guideline) rootView.findViewById(id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      // The three icons and, further down, the three titles also resolve through this package's R.
      id = R.id.icon_did_you_know;
      ImageView iconDidYouKnow = (ImageView) rootView.findViewById(id);
      if (iconDidYouKnow == null) {
        break missingId;
      }

      id = R.id.icon_doc;
      ImageView iconDoc = (ImageView) rootView.findViewById(id);
      if (iconDoc == null) {
        break missingId;
      }

      id = R.id.icon_number;
      ImageView iconNumber = (ImageView) rootView.findViewById(id);
      if (iconNumber == null) {
        break missingId;
      }

      // The number block, its text container and the second separator return to the retail R ids,
      // so the same integer-match requirement applies to them.
      id = lu.cyvanex.spm.retail.R.id.numberBlock;
      ConstraintLayout numberBlock = (ConstraintLayout) rootView.findViewById(id);
      if (numberBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.numberTextContainer;
      LinearLayout numberTextContainer = (LinearLayout) rootView.findViewById(id);
      if (numberTextContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.secondSeparatorView;
      View secondSeparatorView = rootView.findViewById(id);
      if (secondSeparatorView == null) {
        break missingId;
      }

      id = R.id.title_did_you_know;
      MaterialTextView titleDidYouKnow = (MaterialTextView) rootView.findViewById(id);
      if (titleDidYouKnow == null) {
        break missingId;
      }

      id = R.id.title_doc;
      MaterialTextView titleDoc = (MaterialTextView) rootView.findViewById(id);
      if (titleDoc == null) {
        break missingId;
      }

      id = R.id.title_number;
      MaterialTextView titleNumber = (MaterialTextView) rootView.findViewById(id);
      if (titleNumber == null) {
        break missingId;
      }

      // The root is cast only after all twenty-three children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new GenericContactCardViewLayoutBinding((ConstraintLayout) rootView, didYouKnowBlock,
          didYouKnowTextContainer, docTextContainer, documentsBlock, firstSeparatorView,
          guidelineLeft, guidelineLeft1, guidelineLeft2, guidelineLeftTitle, guidelineLeftTitle1,
          guidelineLeftTitle2, guidelineRight, guidelineRight1, guidelineRight2, iconDidYouKnow,
          iconDoc, iconNumber, numberBlock, numberTextContainer, secondSeparatorView,
          titleDidYouKnow, titleDoc, titleNumber);
    }
    // getResourceName turns the integer into a package:type/entry name. For example, if only
    // iconDoc is absent, fifteen lookups succeed and the sixteenth breaks with id set to
    // R.id.icon_doc, so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that want to handle a layout
    // without a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
