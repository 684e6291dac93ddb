/*
 * Binds the dialog_custom_title_view layout, whose root must be a ConstraintLayout, to a close
 * ImageButton, a separator View and a title TextView. inflate inflates the resource and passes the
 * new root to bind. bind looks the three up in that order and throws a NullPointerException naming
 * the first missing id, so only one missing view is reported at a time. Otherwise the private
 * constructor stores them.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DialogCustomTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton icClose;

  /**
   * Held as a plain View, so any view type under R.id.separate_line is accepted.
   */
  @NonNull
  public final View separateLine;

  /**
   * Its id comes from androidx.media's R class, not from this module's R.
   */
  @NonNull
  public final TextView title;

  private DialogCustomTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton icClose, @NonNull View separateLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.separateLine = separateLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root that bind needs; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_custom_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTitleViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.ic_close;
      ImageButton icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.separate_line;
      View separateLine = rootView.findViewById(id);
      if (separateLine == null) {
        break missingId;
      }

      // The title view in the layout must carry the id value defined by androidx.media's R, or
      // this lookup returns null.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogCustomTitleViewBinding((ConstraintLayout) rootView, icClose, separateLine,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
