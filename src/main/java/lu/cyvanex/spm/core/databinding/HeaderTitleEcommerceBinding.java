/*
 * Binds the header_title_ecommerce layout's ConstraintLayout root and its single title text view.
 * Its shape matches HeaderTitleBinding, and both look up the same title_header id, so code
 * addresses the title the same way in either layout; only the inflated layout resource differs.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class HeaderTitleEcommerceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleHeader;

  private HeaderTitleEcommerceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleHeader) {
    this.rootView = rootView;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource id is the one difference from HeaderTitleBinding. Passing false keeps parent
    // as a source of layout params only.
    View root = inflater.inflate(R.layout.header_title_ecommerce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleEcommerceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The title is required. With a single child, id is set only when the lookup returns null.
      MaterialTextView titleHeader = rootView.findViewById(R.id.title_header);
      if (titleHeader == null) {
        id = R.id.title_header;
        break missingId;
      }

      return new HeaderTitleEcommerceBinding((ConstraintLayout) rootView, titleHeader);
    }
    // Names the missing title_header view by its resource name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
