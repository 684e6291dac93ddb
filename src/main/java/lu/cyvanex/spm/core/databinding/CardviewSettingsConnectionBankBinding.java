/*
 * Binds a bank connection card, a ConstraintLayout holding the bank's country, logo, name, a
 * connection switch and one plain view. Either inflate overload inflates the layout and passes its
 * root to bind, which fetches the five children in order. If all five are found it returns a
 * binding that holds them; otherwise it throws a NullPointerException naming the first ID not
 * found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class CardviewSettingsConnectionBankBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot, so the root cannot be replaced after binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bankCountry;

  @NonNull
  public final ShapeableImageView bankLogo;

  @NonNull
  public final MaterialTextView bankName;

  @NonNull
  public final SwitchMaterial connectionSwitch;

  /**
   * Declared as View, so any view class under this ID fills the field.
   */
  @NonNull
  public final View view;

  private CardviewSettingsConnectionBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bankCountry, @NonNull ShapeableImageView bankLogo,
      @NonNull MaterialTextView bankName, @NonNull SwitchMaterial connectionSwitch,
      @NonNull View view) {
    this.rootView = rootView;
    this.bankCountry = bankCountry;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.connectionSwitch = connectionSwitch;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewSettingsConnectionBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSettingsConnectionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because inflating with attach set to true
    // returns parent, which bind would then treat as the card root.
    View root = inflater.inflate(R.layout.cardview_settings_connection_bank, parent, false);
    if (attachToParent) {
      // addView is called on parent, so passing attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewSettingsConnectionBankBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // id is updated before each lookup, so when one returns null the break leaves id naming that
      // lookup; for example, a missing connection_switch leaves id at R.id.connection_switch.
      id = R.id.bank_country;
      MaterialTextView bankCountry = rootView.findViewById(R.id.bank_country);
      if (bankCountry == null) {
        break missingId;
      }

      id = R.id.bank_logo;
      ShapeableImageView bankLogo = rootView.findViewById(R.id.bank_logo);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bank_name;
      MaterialTextView bankName = rootView.findViewById(R.id.bank_name);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.connection_switch;
      SwitchMaterial connectionSwitch = rootView.findViewById(R.id.connection_switch);
      if (connectionSwitch == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the bound root to be one; all five children are
      // non-null here.
      return new CardviewSettingsConnectionBankBinding((ConstraintLayout) rootView, bankCountry,
          bankLogo, bankName, connectionSwitch, view);
    }
    // getResourceName turns the integer ID into a readable name; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
