/*
 * Binds the views of the generic_documents_layout resource to typed final fields, so callers reach
 * the link and the two guidelines without repeating lookups. The static inflate overloads create
 * the view tree and hand it to bind. bind resolves each child by id in a fixed order and builds
 * the instance only when every child is found. The root must be a ConstraintLayout, and that same
 * root object is exposed both through getRoot and as clickableDocContainerBlock.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class GenericDocumentsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind fills this with the cast root itself, so it is the same object as
   * rootView, and a listener set on it covers the whole layout.
   */
  @NonNull
  public final ConstraintLayout clickableDocContainerBlock;

  @NonNull
  public final DashedUnderlinedTextView firstLink;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  private GenericDocumentsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickableDocContainerBlock,
      @NonNull DashedUnderlinedTextView firstLink, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.clickableDocContainerBlock = clickableDocContainerBlock;
    this.firstLink = firstLink;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that parent only supplies layout params. The addView below
    // does the attaching, which means a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.generic_documents_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDocumentsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this block with id set to the view that was missing. A
    // complete pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      ConstraintLayout clickableDocContainerBlock = (ConstraintLayout) rootView;

      // This id comes from lu.cyvanex.spm.retail.R, not the module's own R, so the layout must carry a
      // view with that id value.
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

      return new GenericDocumentsLayoutBinding((ConstraintLayout) rootView,
          clickableDocContainerBlock, firstLink, guidelineLeft, guidelineRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing left guideline is reported by its guideline_left entry rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
