/*
 * Wraps a layout made of a single TextView, so the root and groupLabel are one object. bind
 * performs no id lookups and fails only when rootView is null or not a TextView.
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

public final class DocumentslistGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView groupLabel;

  /**
   * Called only from bind, which passes the same TextView for both parameters.
   */
  private DocumentslistGroupBinding(@NonNull TextView rootView, @NonNull TextView groupLabel) {
    this.rootView = rootView;
    this.groupLabel = groupLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentslistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DocumentslistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documentslist_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentslistGroupBinding bind(@NonNull View rootView) {
    // The null check comes first so a null argument is reported by name rather than failing inside
    // the cast.
    Objects.requireNonNull(rootView, "rootView");

    TextView groupLabel = (TextView) rootView;

    return new DocumentslistGroupBinding(groupLabel, groupLabel);
  }
}
