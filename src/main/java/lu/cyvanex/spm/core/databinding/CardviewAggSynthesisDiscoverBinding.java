/*
 * Binds the savings discover card. inflate builds R.layout.cardview_agg_synthesis_discover and
 * passes its root to bind. bind finds, in field order, an inner ConstraintLayout, two guidelines,
 * the spare-account image, the dashed link, its description and a bottom container. All seven must
 * be present. The holder is built only after the last check, so callers get either every field set
 * or an exception naming the first missing id. getRoot returns the outer ConstraintLayout, which
 * is a separate view from the inner constraintLayout3 field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class CardviewAggSynthesisDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView imageSpareAccount;

  @NonNull
  public final DashedUnderlinedTextView spareButton;

  @NonNull
  public final MaterialTextView spareDescription;

  @NonNull
  public final ConstraintLayout whiteBottomViewSaving;

  private CardviewAggSynthesisDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull AppCompatImageView imageSpareAccount,
      @NonNull DashedUnderlinedTextView spareButton, @NonNull MaterialTextView spareDescription,
      @NonNull ConstraintLayout whiteBottomViewSaving) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageSpareAccount = imageSpareAccount;
    this.spareButton = spareButton;
    this.spareDescription = spareDescription;
    this.whiteBottomViewSaving = whiteBottomViewSaving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggSynthesisDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggSynthesisDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that LayoutInflater returns the card's own root, not the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cardview_agg_synthesis_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggSynthesisDiscoverBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so this inner layout is found at any
      // depth below the root.
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Guidelines are views in the tree and are looked up like any other. Example: if
      // guideline_right is missing, the first two checks pass and id = R.id.guideline_right is the
      // name reported.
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

      // The last four ids come from lu.cyvanex.spm.retail.R. The layout must contain views with those
      // exact id values.
      id = lu.cyvanex.spm.retail.R.id.image_spare_account;
      AppCompatImageView imageSpareAccount = rootView.findViewById(id);
      if (imageSpareAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.spare_button;
      DashedUnderlinedTextView spareButton = rootView.findViewById(id);
      if (spareButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.spare_description;
      MaterialTextView spareDescription = rootView.findViewById(id);
      if (spareDescription == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.white_bottom_view_saving;
      ConstraintLayout whiteBottomViewSaving = rootView.findViewById(id);
      if (whiteBottomViewSaving == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast then needs a ConstraintLayout root
      // or throws ClassCastException.
      return new CardviewAggSynthesisDiscoverBinding((ConstraintLayout) rootView,
          constraintLayout3, guidelineLeft, guidelineRight, imageSpareAccount, spareButton,
          spareDescription, whiteBottomViewSaving);
    }
    // id holds the lookup that broke out. getResourceName turns it into a package:type/entry
    // string and itself throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
