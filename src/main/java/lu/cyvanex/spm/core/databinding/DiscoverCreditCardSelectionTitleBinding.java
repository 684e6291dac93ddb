/*
 * Binds the discover_credit_card_selection_title layout, a ConstraintLayout root with one required
 * MaterialTextView. inflate creates the tree from the layout and passes the root to bind. bind
 * finds the text view by id and returns the holder, or throws a NullPointerException naming the id
 * when the view is absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

/**
 * The one public field gives callers direct access to the title text view without a findViewById
 * of their own.
 */
public final class DiscoverCreditCardSelectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView discoverCreditCardSelectionTitle;

  private DiscoverCreditCardSelectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView discoverCreditCardSelectionTitle) {
    this.rootView = rootView;
    this.discoverCreditCardSelectionTitle = discoverCreditCardSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCreditCardSelectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCreditCardSelectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the returned view is the layout root that bind expects,
    // whether or not it is attached below.
    View root = inflater.inflate(R.layout.discover_credit_card_selection_title, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCreditCardSelectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out to the throw; otherwise the return inside the block ends the
    // method.
    missingId: {
      id = R.id.discoverCreditCardSelectionTitle;
      MaterialTextView discoverCreditCardSelectionTitle = (MaterialTextView) rootView.findViewById(id);
      if (discoverCreditCardSelectionTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which throws ClassCastException if the layout's
      // top view is some other type.
      return new DiscoverCreditCardSelectionTitleBinding((ConstraintLayout) rootView,
          discoverCreditCardSelectionTitle);
    }
    // The failed id is turned into its resource name, so the error reads
    // discoverCreditCardSelectionTitle instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
