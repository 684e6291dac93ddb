/*
 * Binds the dialog_custom_msg_view layout, whose root must be a ConstraintLayout, to its one
 * required MaterialTextView. inflate inflates the resource and passes the new root to bind. bind
 * finds the text view by id, throws a NullPointerException naming the id if it is absent, and
 * otherwise stores both references through the private constructor.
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

public final class DialogCustomMsgViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.content_msg; it must be a MaterialTextView or a subclass, or the implicit
   * cast in bind throws.
   */
  @NonNull
  public final MaterialTextView contentMsg;

  private DialogCustomMsgViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contentMsg) {
    this.rootView = rootView;
    this.contentMsg = contentMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root that bind needs; attaching is done by hand below,
    // and only when parent is non-null.
    View root = inflater.inflate(R.layout.dialog_custom_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomMsgViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.content_msg;
      MaterialTextView contentMsg = rootView.findViewById(id);
      if (contentMsg == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogCustomMsgViewBinding((ConstraintLayout) rootView, contentMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
