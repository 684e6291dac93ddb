/*
 * Binds the pro/private account switch card. inflate builds
 * R.layout.cardview_agg_pro_private_account_switch and passes the root to bind, which finds the
 * single SwitchDoubleButtonView by id and returns it with the root. Both inflate overloads end in
 * bind, so a layout without that id fails when the binding is created, with a NullPointerException
 * naming the id.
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
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView;

public final class CardviewAggProPrivateAccountSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchDoubleButtonView switchDoubleButton;

  private CardviewAggProPrivateAccountSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchDoubleButtonView switchDoubleButton) {
    this.rootView = rootView;
    this.switchDoubleButton = switchDoubleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggProPrivateAccountSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggProPrivateAccountSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps LayoutInflater returning the inflated view itself rather than the parent.
    // Attaching is done below, so bind still searches this card's tree.
    View root = inflater.inflate(R.layout.cardview_agg_pro_private_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggProPrivateAccountSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This id comes from lu.cyvanex.spm.retail.R. The layout must contain a view carrying that id
      // value, or bind throws.
      id = lu.cyvanex.spm.retail.R.id.switch_double_button;
      SwitchDoubleButtonView switchDoubleButton = rootView.findViewById(id);
      if (switchDoubleButton == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException, but
      // only after the child lookup has succeeded.
      return new CardviewAggProPrivateAccountSwitchBinding((ConstraintLayout) rootView,
          switchDoubleButton);
    }
    // getResourceName turns the failing id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
