/*
 * Binds a list row layout for account opening, which has two text views and a check icon, to typed
 * view references. inflate creates the row and passes its root to bind. bind looks up the three
 * children in order and either returns the binding or throws a NullPointerException naming the
 * first missing id. The root must be a ConstraintLayout.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

/**
 * Holds view references that never change, built only through bind, because the constructor is
 * private.
 */
public final class OpeningAccountItemNoIconOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openingAccountItemTextview;

  @NonNull
  public final TextView openingAccountItemTextview1;

  @NonNull
  public final AppCompatImageView spinnerItemIconCheck;

  /**
   * Called only by bind once all three lookups have returned non-null.
   */
  private OpeningAccountItemNoIconOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openingAccountItemTextview,
      @NonNull TextView openingAccountItemTextview1,
      @NonNull AppCompatImageView spinnerItemIconCheck) {
    this.rootView = rootView;
    this.openingAccountItemTextview = openingAccountItemTextview;
    this.openingAccountItemTextview1 = openingAccountItemTextview1;
    this.spinnerItemIconCheck = spinnerItemIconCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no container layout parameters and is not attached.
   */
  @NonNull
  public static OpeningAccountItemNoIconOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningAccountItemNoIconOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching happens separately so bind
    // receives the row's root.
    View root = inflater.inflate(R.layout.opening_account_item_no_icon_open, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningAccountItemNoIconOpenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and reaches the throw, with id holding the
    // lookup that failed.
    missingId: {
      id = R.id.opening_account_item_textview;
      TextView openingAccountItemTextview = rootView.findViewById(id);
      if (openingAccountItemTextview == null) {
        break missingId;
      }

      id = R.id.opening_account_item_textview1;
      TextView openingAccountItemTextview1 = rootView.findViewById(id);
      if (openingAccountItemTextview1 == null) {
        break missingId;
      }

      id = R.id.spinner_item_icon_check;
      AppCompatImageView spinnerItemIconCheck = rootView.findViewById(id);
      if (spinnerItemIconCheck == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new OpeningAccountItemNoIconOpenBinding((ConstraintLayout) rootView,
          openingAccountItemTextview, openingAccountItemTextview1, spinnerItemIconCheck);
    }
    // Turns the failed id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
