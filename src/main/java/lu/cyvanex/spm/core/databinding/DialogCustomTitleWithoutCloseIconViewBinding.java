/*
 * Binds the dialog_custom_title_without_close_icon_view layout, whose root must be a
 * ConstraintLayout, to its one required title TextView. inflate inflates the resource and passes
 * the new root to bind. bind finds the title by id, throws a NullPointerException naming the id if
 * it is absent, and otherwise stores both references through the private constructor.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DialogCustomTitleWithoutCloseIconViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under androidx.media's R.id.title; it must be a TextView or a subclass, or the
   * implicit cast in bind throws.
   */
  @NonNull
  public final TextView title;

  private DialogCustomTitleWithoutCloseIconViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTitleWithoutCloseIconViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTitleWithoutCloseIconViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root that bind needs; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_custom_title_without_close_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTitleWithoutCloseIconViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      // Uses the id value from androidx.media's R class, so the layout's title view must carry
      // that exact id.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogCustomTitleWithoutCloseIconViewBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
