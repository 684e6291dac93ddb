/*
 * Binds the card layout used to offer opening a savings account to typed view references. inflate
 * creates the view tree and hands its root to bind. bind searches for seven children in a fixed
 * order, including two Guidelines and a DashedUnderlinedTextView, and returns a binding only if it
 * finds all of them. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The root must be a ConstraintLayout.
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

/**
 * Holds view references that never change; bind is the only way to create one, because the
 * constructor is private.
 */
public final class OpenSavingCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * The Guidelines are looked up and held like visible views, so the layout must give both their
   * ids even though they only position other views.
   */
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

  /**
   * Called only by bind after every lookup has returned non-null.
   */
  private OpenSavingCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull AppCompatImageView imageSpareAccount,
      @NonNull DashedUnderlinedTextView spareButton,
      @NonNull MaterialTextView spareDescription,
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

  /**
   * Inflates with no parent, so the card gets no container layout parameters and is not attached.
   */
  @NonNull
  public static OpenSavingCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSavingCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done separately
    // so the returned root is the card, not the parent.
    View root = inflater.inflate(R.layout.open_saving_cardview, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSavingCardviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and reaches the throw, with id still
    // holding the lookup that failed.
    missingId: {
      // Lookups run in field order, so if guideline_right were absent, constraintLayout3 and
      // guideline_left would be found first, and the exception would name guideline_right.
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new OpenSavingCardviewBinding((ConstraintLayout) rootView, constraintLayout3,
          guidelineLeft, guidelineRight, imageSpareAccount, spareButton, spareDescription,
          whiteBottomViewSaving);
    }
    // Turns the failed numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
