/*
 * Gives typed access to the activate_root layout: a ConstraintLayout root holding a SwitchMaterial
 * and a TextView. The inflate overloads inflate it detached, add it to parent if asked, and bind
 * it. bind checks the switch before the text, so when both are missing the NullPointerException
 * names the switch's ID.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;

public final class ActivateRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial activateRootSwitch;

  @NonNull
  public final TextView activateRootTextview;

  private ActivateRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial activateRootSwitch, @NonNull TextView activateRootTextview) {
    this.rootView = rootView;
    this.activateRootSwitch = activateRootSwitch;
    this.activateRootTextview = activateRootTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only informs the root's layout parameters. With attachToRoot false, the
    // returned view is the ConstraintLayout itself, as bind expects.
    View root = inflater.inflate(R.layout.activate_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateRootBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activate_root_switch;
      SwitchMaterial activateRootSwitch = rootView.findViewById(id);
      if (activateRootSwitch == null) {
        break missingId;
      }

      id = R.id.activate_root_textview;
      TextView activateRootTextview = rootView.findViewById(id);
      if (activateRootTextview == null) {
        break missingId;
      }

      // Both children exist at this point, but a root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new ActivateRootBinding((ConstraintLayout) rootView, activateRootSwitch,
          activateRootTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
