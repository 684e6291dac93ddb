/*
 * Binds the insight_inbox_container layout, a FrameLayout root holding a FrameLayout reached as
 * insightInboxContainer. Both inflate overloads inflate the layout without attaching it during
 * inflation and add it to the parent only when asked. They then pass the root to bind, which
 * requires the child and throws a NullPointerException with its resource name when it is absent.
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

public final class InsightInboxContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout insightInboxContainer;

  private InsightInboxContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout insightInboxContainer) {
    this.rootView = rootView;
    this.insightInboxContainer = insightInboxContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightInboxContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightInboxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done separately below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.insight_inbox_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightInboxContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      // The layout must declare this id with the same camelCase spelling, unlike the snake_case
      // ids used by the other bindings here.
      id = R.id.insightInboxContainer;
      FrameLayout insightInboxContainer = rootView.findViewById(id);
      if (insightInboxContainer == null) {
        break missingId;
      }

      return new InsightInboxContainerBinding((FrameLayout) rootView, insightInboxContainer);
    }
    // getResourceName turns the numeric id into a name ending in id/insightInboxContainer, so the
    // message identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
