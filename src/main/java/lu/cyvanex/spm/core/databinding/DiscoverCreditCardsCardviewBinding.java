/*
 * Holds typed references to the views of the discover_credit_cards_cardview layout, among them two
 * guidelines and a DashedUnderlinedTextView. inflate builds the tree and passes its root to bind.
 * bind looks up eight required children by id in a fixed order, each cast to its declared type. It
 * stops at the first absent one with a NullPointerException naming that id. Only when all eight
 * are found does it call the private constructor, so every field of an instance is non-null.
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

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

/**
 * Fields are final and public; callers read views directly, and the set of views cannot change
 * after bind.
 */
public final class DiscoverCreditCardsCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blueLeftIcon;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Guidelines are included because each has an id in the layout, even though they only position
   * other views and show nothing themselves.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView imageSpareAccount;

  /**
   * Typed as the module's own DashedUnderlinedTextView, so bind's cast fails if the layout puts a
   * different view class under spare_button.
   */
  @NonNull
  public final DashedUnderlinedTextView spareButton;

  @NonNull
  public final MaterialTextView spareDescription;

  @NonNull
  public final ConstraintLayout whiteBottomViewSaving;

  /**
   * Private, so the sole route to an instance is bind with every view already checked against
   * null.
   */
  private DiscoverCreditCardsCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blueLeftIcon, @NonNull ConstraintLayout constraintLayout3,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView imageSpareAccount, @NonNull DashedUnderlinedTextView spareButton,
      @NonNull MaterialTextView spareDescription,
      @NonNull ConstraintLayout whiteBottomViewSaving) {
    this.rootView = rootView;
    this.blueLeftIcon = blueLeftIcon;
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
  public static DiscoverCreditCardsCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCreditCardsCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params, and
    // returns the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.discover_credit_cards_cardview, parent, false);
    if (attachToParent) {
      // Only when attaching was requested; parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCreditCardsCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the order written; if both blue_left_icon and spare_button were missing, only
    // blue_left_icon would be reported, because the first failure breaks out.
    missingId: {
      id = R.id.blue_left_icon;
      ImageView blueLeftIcon = (ImageView) rootView.findViewById(id);
      if (blueLeftIcon == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Each cast is to the exact class the field declares; a view of a different class under this
      // id throws ClassCastException instead of the missing-view error.
      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.image_spare_account;
      AppCompatImageView imageSpareAccount = (AppCompatImageView) rootView.findViewById(id);
      if (imageSpareAccount == null) {
        break missingId;
      }

      id = R.id.spare_button;
      DashedUnderlinedTextView spareButton = (DashedUnderlinedTextView) rootView.findViewById(id);
      if (spareButton == null) {
        break missingId;
      }

      id = R.id.spare_description;
      MaterialTextView spareDescription = (MaterialTextView) rootView.findViewById(id);
      if (spareDescription == null) {
        break missingId;
      }

      id = R.id.white_bottom_view_saving;
      ConstraintLayout whiteBottomViewSaving = (ConstraintLayout) rootView.findViewById(id);
      if (whiteBottomViewSaving == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root is cast to
      // ConstraintLayout for getRoot.
      return new DiscoverCreditCardsCardviewBinding((ConstraintLayout) rootView, blueLeftIcon,
          constraintLayout3, guidelineLeft, guidelineRight, imageSpareAccount, spareButton,
          spareDescription, whiteBottomViewSaving);
    }
    // Converts the id that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
