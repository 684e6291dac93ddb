/*
 * Wraps one inflated layout holding three required children (a dashed-underline text view, a text
 * view and an image view) and keeps them as final fields. The inflate overloads build the tree and
 * pass it to bind. bind checks each child before constructing the instance, and getRoot hands back
 * the top view.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class LuxtrustMobileDiscoverCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashedUnderlinedTextView discoverButton;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final ImageView luxtrustImageView;

  private LuxtrustMobileDiscoverCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashedUnderlinedTextView discoverButton, @NonNull TextView infoTextView,
      @NonNull ImageView luxtrustImageView) {
    this.rootView = rootView;
    this.discoverButton = discoverButton;
    this.infoTextView = infoTextView;
    this.luxtrustImageView = luxtrustImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuxtrustMobileDiscoverCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuxtrustMobileDiscoverCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params. The explicit addView attaches
    // the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.luxtrust_mobile_discover_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuxtrustMobileDiscoverCardviewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    // Children are checked in field order. If the dashed view is found but infoTextView is not, id
    // stays R.id.infoTextView and the image view is never looked up.
    missingId: {
      // Unlike the two IDs after it, this one comes from another package's R class, so the layout
      // must use that same integer ID.
      id = lu.cyvanex.spm.retail.R.id.discoverButton;
      DashedUnderlinedTextView discoverButton = rootView.findViewById(id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.luxtrustImageView;
      ImageView luxtrustImageView = rootView.findViewById(id);
      if (luxtrustImageView == null) {
        break missingId;
      }

      return new LuxtrustMobileDiscoverCardviewBinding((ConstraintLayout) rootView, discoverButton,
          infoTextView, luxtrustImageView);
    }
    // Only reached by a break; this turns id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
