/*
 * Wraps a layout whose root is itself a TextView and exposes that same view both through getRoot
 * and as groupFilterLabel. bind needs no id lookups, so it cannot fail on a missing child, only on
 * a null root or one that is not a TextView.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import lu.cyvanex.spm.core.R;

public final class DocumentslistFilterGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView groupFilterLabel;

  /**
   * Both arguments are the same TextView when built by bind.
   */
  private DocumentslistFilterGroupBinding(@NonNull TextView rootView,
      @NonNull TextView groupFilterLabel) {
    this.rootView = rootView;
    this.groupFilterLabel = groupFilterLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentslistFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentslistFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documentslist_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentslistFilterGroupBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView for a null argument, before the cast
    // is reached.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is any other view type.
    TextView groupFilterLabel = (TextView) rootView;

    return new DocumentslistFilterGroupBinding(groupFilterLabel, groupFilterLabel);
  }
}
