/*
 * Binds the account_synthesis_footer layout. The inflate overloads build the view tree, and bind
 * looks up the button, the two empty frame layouts and the guideline in that order. If all four
 * are found it returns a holder whose final fields point at them; the first one missing stops the
 * search and raises a NullPointerException naming that id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class AccountSynthesisFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAggreg;

  @NonNull
  public final FrameLayout frameLayoutEmptyLeft;

  @NonNull
  public final FrameLayout frameLayoutEmptyRight;

  @NonNull
  public final Guideline midGuidline;

  private AccountSynthesisFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAggreg, @NonNull FrameLayout frameLayoutEmptyLeft,
      @NonNull FrameLayout frameLayoutEmptyRight, @NonNull Guideline midGuidline) {
    this.rootView = rootView;
    this.buttonAggreg = buttonAggreg;
    this.frameLayoutEmptyLeft = frameLayoutEmptyLeft;
    this.frameLayoutEmptyRight = frameLayoutEmptyRight;
    this.midGuidline = midGuidline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSynthesisFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSynthesisFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make layout params for that
    // container. The addView below is what actually attaches the view, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.account_synthesis_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSynthesisFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup. For example, if frameLayout_empty_right is
      // absent, id holds that value when the block is left and mid_guidline is never searched.
      id = R.id.button_aggreg;
      Button buttonAggreg = rootView.findViewById(id);
      if (buttonAggreg == null) {
        break missingId;
      }

      id = R.id.frameLayout_empty_left;
      FrameLayout frameLayoutEmptyLeft = rootView.findViewById(id);
      if (frameLayoutEmptyLeft == null) {
        break missingId;
      }

      id = R.id.frameLayout_empty_right;
      FrameLayout frameLayoutEmptyRight = rootView.findViewById(id);
      if (frameLayoutEmptyRight == null) {
        break missingId;
      }

      id = R.id.mid_guidline;
      Guideline midGuidline = rootView.findViewById(id);
      if (midGuidline == null) {
        break missingId;
      }

      return new AccountSynthesisFooterBinding((ConstraintLayout) rootView, buttonAggreg,
          frameLayoutEmptyLeft, frameLayoutEmptyRight, midGuidline);
    }
    // getResourceName gives the full package:type/name string of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
