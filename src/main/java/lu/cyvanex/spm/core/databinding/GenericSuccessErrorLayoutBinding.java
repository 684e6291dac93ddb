/*
 * Binds the success/error layout: a status icon, three text blocks, a primary MaterialButton, a
 * secondary action shown as a DashedUnderlinedTextView, and start and end guidelines. The inflate
 * overloads build the tree from generic_success_error_layout and pass it to bind. bind resolves
 * each view by id in field order and throws on the first missing one. Because bind requires all
 * eight children, a layout that omits any of them, such as one without a secondary action, cannot
 * be bound by this class.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class GenericSuccessErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView firstTextBlock;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialTextView secondTextBlock;

  /**
   * The secondary action is a DashedUnderlinedTextView rather than a MaterialButton, so only that
   * class's API is available on it.
   */
  @NonNull
  public final DashedUnderlinedTextView secondaryButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView successErrorIcon;

  @NonNull
  public final MaterialTextView thirdTextBlock;

  private GenericSuccessErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull MaterialTextView firstTextBlock,
      @NonNull MaterialButton materialButton, @NonNull MaterialTextView secondTextBlock,
      @NonNull DashedUnderlinedTextView secondaryButton, @NonNull Guideline startGuideline,
      @NonNull ImageView successErrorIcon, @NonNull MaterialTextView thirdTextBlock) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.firstTextBlock = firstTextBlock;
    this.materialButton = materialButton;
    this.secondTextBlock = secondTextBlock;
    this.secondaryButton = secondaryButton;
    this.startGuideline = startGuideline;
    this.successErrorIcon = successErrorIcon;
    this.thirdTextBlock = thirdTextBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericSuccessErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericSuccessErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without attaching; the addView below
    // attaches only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.generic_success_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSuccessErrorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is set before each one, so the label exit reports the
    // first gap. For example, a layout missing both materialButton and third_text_block reports
    // materialButton.
    missingId: {
      id = R.id.endGuideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      // Most ids in this block come from lu.cyvanex.spm.retail.R. Only the two guidelines use the
      // module's own R.
      id = lu.cyvanex.spm.retail.R.id.first_text_block;
      MaterialTextView firstTextBlock = rootView.findViewById(id);
      if (firstTextBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.materialButton;
      MaterialButton materialButton = rootView.findViewById(id);
      if (materialButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.second_text_block;
      MaterialTextView secondTextBlock = rootView.findViewById(id);
      if (secondTextBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.secondary_button;
      DashedUnderlinedTextView secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.success_error_icon;
      ImageView successErrorIcon = rootView.findViewById(id);
      if (successErrorIcon == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.third_text_block;
      MaterialTextView thirdTextBlock = rootView.findViewById(id);
      if (thirdTextBlock == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null.
      return new GenericSuccessErrorLayoutBinding((ConstraintLayout) rootView, endGuideline,
          firstTextBlock, materialButton, secondTextBlock, secondaryButton, startGuideline,
          successErrorIcon, thirdTextBlock);
    }
    // Maps the failed id to its full resource name. If the id is not known to these resources,
    // getResourceName throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
