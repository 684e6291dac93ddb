/*
 * Wraps the settings legal layout, whose root is itself a RecyclerView. bind skips any id lookup
 * and stores that single view as both the root and the recyclerView field. Either inflate overload
 * leads to bind.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentSettingsLegalBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSettingsLegalBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the RecyclerView root, not parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_settings_legal, parent, false);
    // Asking to attach with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLegalBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime; this check throws with "rootView" as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same object; a root of any other type fails here with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentSettingsLegalBinding((RecyclerView) rootView, recyclerView);
  }
}
