/*
 * Binds the ui_container layout: inflate builds the tree and may attach it, bind checks for the
 * single required child ui_container_talvira, and the root, cast to ConstraintLayout, is returned
 * by getRoot. If the child is missing, binding throws a NullPointerException naming its resource.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class UiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout uiContainerTalvira;

  private UiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout uiContainerTalvira) {
    this.rootView = rootView;
    this.uiContainerTalvira = uiContainerTalvira;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false and done manually so bind gets the layout root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ui_container_talvira;
      RelativeLayout uiContainerTalvira = rootView.findViewById(id);
      if (uiContainerTalvira == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new UiContainerBinding((ConstraintLayout) rootView, uiContainerTalvira);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
