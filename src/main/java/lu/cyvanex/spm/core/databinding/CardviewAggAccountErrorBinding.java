/*
 * Binds the cardview_agg_account_error layout, whose root is a SkeletonConstraintLayout; the root
 * field and getRoot keep that type so callers need no cast. It holds two image views and two text
 * views, which bind resolves by id, throwing on the first one missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class CardviewAggAccountErrorBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialTextView sublabel;

  private CardviewAggAccountErrorBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView label, @NonNull MaterialTextView sublabel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.label = label;
    this.sublabel = sublabel;
  }

  /**
   * Narrows the View return type of ViewBinding to SkeletonConstraintLayout.
   */
  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggAccountErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggAccountErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.cardview_agg_account_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggAccountErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first absent view in this
    // order.
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.arrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sublabel;
      MaterialTextView sublabel = rootView.findViewById(id);
      if (sublabel == null) {
        break missingId;
      }

      // Requires the tree's root to be a SkeletonConstraintLayout; any other root class throws
      // ClassCastException here.
      return new CardviewAggAccountErrorBinding((SkeletonConstraintLayout) rootView, arrow, icon,
          label, sublabel);
    }
    // Only reached via break; reports the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
