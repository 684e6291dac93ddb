/*
 * Wraps the dialog_no_token layout, a RelativeLayout with two image views and two text views, as
 * typed final fields. Either inflate overload creates the tree and hands its root to bind, which
 * finds the four children in order and throws naming the first one not found. A returned binding
 * therefore has no null fields.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DialogNoTokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Reachable only from bind, once all four lookups have succeeded.
   */
  private DialogNoTokenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_no_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoTokenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A break jumps past the constructor call to the throw. Because imageView is searched first, a
    // layout lacking it fails before any core-R id is tried, and the message names imageView.
    missingId: {
      // Only this id comes from lu.cyvanex.spm.retail.R. The others use the core R, and the view must
      // carry the retail id value to be found.
      id = lu.cyvanex.spm.retail.R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // four children were found.
      return new DialogNoTokenBinding((RelativeLayout) rootView, imageView, imageView2, textView,
          textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
