/*
 * Binds the marketing block layout's title, description, illustration image and inner content
 * ConstraintLayout to typed fields. inflate creates the tree from generic_marketing_layout and
 * passes it to bind. bind resolves the four children by id and, on the first one it cannot find,
 * throws a NullPointerException carrying that view's resource name. Only the root is cast without
 * a lookup, so a root that is not a ConstraintLayout fails with ClassCastException.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class GenericMarketingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView blockDescription;

  @NonNull
  public final ImageView blockImgIllustration;

  @NonNull
  public final MaterialTextView blockTitle;

  /**
   * Resolved through findViewById with the content_block id, while the root is reached only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentBlock;

  private GenericMarketingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView blockDescription, @NonNull ImageView blockImgIllustration,
      @NonNull MaterialTextView blockTitle, @NonNull ConstraintLayout contentBlock) {
    this.rootView = rootView;
    this.blockDescription = blockDescription;
    this.blockImgIllustration = blockImgIllustration;
    this.blockTitle = blockTitle;
    this.contentBlock = contentBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericMarketingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericMarketingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params, and attaches afterwards only
    // when asked. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.generic_marketing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericMarketingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id first, so the label exit always reports the lookup that returned null.
    missingId: {
      id = R.id.block_description;
      MaterialTextView blockDescription = rootView.findViewById(id);
      if (blockDescription == null) {
        break missingId;
      }

      id = R.id.block_img_illustration;
      ImageView blockImgIllustration = rootView.findViewById(id);
      if (blockImgIllustration == null) {
        break missingId;
      }

      id = R.id.block_title;
      MaterialTextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.content_block;
      ConstraintLayout contentBlock = rootView.findViewById(id);
      if (contentBlock == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what lets the fields carry
      // @NonNull.
      return new GenericMarketingLayoutBinding((ConstraintLayout) rootView, blockDescription,
          blockImgIllustration, blockTitle, contentBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
