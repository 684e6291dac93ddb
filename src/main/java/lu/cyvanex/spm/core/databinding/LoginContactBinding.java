/*
 * Binds the contact login layout, whose root must be a ConstraintLayout holding a RecyclerView
 * under the retail module's recyclerViewContact id. inflate creates the view tree and hands its
 * root to bind, which checks for the recycler and throws with the id's resource name if it is
 * absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class LoginContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contactLoginMainlayout;

  @NonNull
  public final RecyclerView recyclerViewContact;

  /**
   * Private, so instances come only from bind; rootView and contactLoginMainlayout receive the
   * same object.
   */
  private LoginContactBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout contactLoginMainlayout,
                              @NonNull RecyclerView recyclerViewContact) {
    this.rootView = rootView;
    this.contactLoginMainlayout = contactLoginMainlayout;
    this.recyclerViewContact = recyclerViewContact;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginContactBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.login_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginContactBinding bind(@NonNull View rootView) {
    // The root layout itself is the main contact layout.
    ConstraintLayout contactLoginMainlayout = (ConstraintLayout) rootView;
    // The cast of rootView above runs first, so a root that is not a ConstraintLayout fails with
    // ClassCastException before this lookup. The recycler id comes from lu.cyvanex.spm.retail.R, not
    // this module's R.
    RecyclerView recyclerViewContact =
        (RecyclerView) rootView.findViewById(lu.cyvanex.spm.retail.R.id.recyclerViewContact);
    // A null result means no view under that id exists in rootView or its descendants.
    if (recyclerViewContact == null) {
      String missingId = rootView.getResources()
          .getResourceName(lu.cyvanex.spm.retail.R.id.recyclerViewContact);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, so getRoot and contactLoginMainlayout both give the same view.
    return new LoginContactBinding(contactLoginMainlayout, contactLoginMainlayout,
        recyclerViewContact);
  }
}
