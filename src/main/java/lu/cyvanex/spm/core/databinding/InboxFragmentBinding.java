/*
 * Binds the inbox_fragment layout, a FrameLayout root with one nested FrameLayout, uiContainer.
 * Inflating goes through bind, which requires that child and reports its id in a
 * NullPointerException when it cannot be found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class InboxFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout uiContainer;

  private InboxFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout uiContainer) {
    this.rootView = rootView;
    this.uiContainer = uiContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      id = R.id.ui_container;
      // findViewById checks the root itself first, so if the root carried ui_container,
      // uiContainer would be the root rather than a child.
      FrameLayout uiContainer = rootView.findViewById(id);
      if (uiContainer == null) {
        break missingId;
      }

      // Both the root and uiContainer must be FrameLayouts for the casts and the typed lookup to
      // succeed.
      return new InboxFragmentBinding((FrameLayout) rootView, uiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
