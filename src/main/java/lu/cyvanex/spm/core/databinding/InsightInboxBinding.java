/*
 * Binds the insight_inbox layout, which exposes no child views, so the binding only holds its
 * ConstraintLayout root. bind performs no id lookups. Its only failures are a null root, which is
 * rejected explicitly, and a root of another type, which fails the cast.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class InsightInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private InsightInboxBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insight_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightInboxBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to name, so a null root is reported simply as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot() later returns this same view with its ConstraintLayout type.
    return new InsightInboxBinding((ConstraintLayout) rootView);
  }
}
