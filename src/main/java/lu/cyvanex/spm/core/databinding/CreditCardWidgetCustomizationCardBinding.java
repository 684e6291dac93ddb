/*
 * Wraps the credit_card_widget_customization_card layout, a RelativeLayout root holding a
 * SwitchMaterial, three text views and a LinearLayout, in a binding. Callers get it from inflate,
 * which builds the tree, or from bind, which accepts a tree already built. bind finds the five
 * children by ID in a fixed order and fails with NullPointerException naming the first one absent.
 * The fields are final, so each binding serves only the tree it was built from.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;

public final class CreditCardWidgetCustomizationCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.account_widget_customization_card_switch, the one ID in this layout outside
   * the credit_card_widget prefix, so renaming it in the layout means changing that reference in
   * bind.
   */
  @NonNull
  public final SwitchMaterial accountWidgetCustomizationCardSwitch;

  @NonNull
  public final TextView creditCardWidgetCustomizationCardAccountAmountTextview;

  @NonNull
  public final TextView creditCardWidgetCustomizationCardAccountLabelTextview;

  @NonNull
  public final TextView creditCardWidgetCustomizationCardAccountNumberTextview;

  /**
   * Typed LinearLayout here, so LayoutParams for children added to it must be
   * LinearLayout.LayoutParams.
   */
  @NonNull
  public final LinearLayout creditCardWidgetCustomizationCardInformations;

  /**
   * Private; only bind calls it, after checking that each of the five views is non-null.
   */
  private CreditCardWidgetCustomizationCardBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial accountWidgetCustomizationCardSwitch,
      @NonNull TextView creditCardWidgetCustomizationCardAccountAmountTextview,
      @NonNull TextView creditCardWidgetCustomizationCardAccountLabelTextview,
      @NonNull TextView creditCardWidgetCustomizationCardAccountNumberTextview,
      @NonNull LinearLayout creditCardWidgetCustomizationCardInformations) {
    this.rootView = rootView;
    this.accountWidgetCustomizationCardSwitch = accountWidgetCustomizationCardSwitch;
    this.creditCardWidgetCustomizationCardAccountAmountTextview = creditCardWidgetCustomizationCardAccountAmountTextview;
    this.creditCardWidgetCustomizationCardAccountLabelTextview = creditCardWidgetCustomizationCardAccountLabelTextview;
    this.creditCardWidgetCustomizationCardAccountNumberTextview = creditCardWidgetCustomizationCardAccountNumberTextview;
    this.creditCardWidgetCustomizationCardInformations = creditCardWidgetCustomizationCardInformations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardWidgetCustomizationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the result is detached and
    // its root element's layout_ attributes have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardWidgetCustomizationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root for bind, and the parent only lets the inflater
    // build matching LayoutParams. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.credit_card_widget_customization_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardWidgetCustomizationCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // For a layout missing both the switch and the information container, the error names
    // account_widget_customization_card_switch, since it is checked first and the remaining four
    // lookups never run.
    missingId: {
      id = R.id.account_widget_customization_card_switch;
      SwitchMaterial accountWidgetCustomizationCardSwitch = rootView.findViewById(id);
      if (accountWidgetCustomizationCardSwitch == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_card_account_amount_textview;
      TextView creditCardWidgetCustomizationCardAccountAmountTextview = rootView.findViewById(id);
      if (creditCardWidgetCustomizationCardAccountAmountTextview == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_card_account_label_textview;
      TextView creditCardWidgetCustomizationCardAccountLabelTextview = rootView.findViewById(id);
      if (creditCardWidgetCustomizationCardAccountLabelTextview == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_card_account_number_textview;
      TextView creditCardWidgetCustomizationCardAccountNumberTextview = rootView.findViewById(id);
      if (creditCardWidgetCustomizationCardAccountNumberTextview == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_card_informations;
      LinearLayout creditCardWidgetCustomizationCardInformations = rootView.findViewById(id);
      if (creditCardWidgetCustomizationCardInformations == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a RelativeLayout, even with every
      // child present.
      return new CreditCardWidgetCustomizationCardBinding((RelativeLayout) rootView,
          accountWidgetCustomizationCardSwitch, creditCardWidgetCustomizationCardAccountAmountTextview,
          creditCardWidgetCustomizationCardAccountLabelTextview,
          creditCardWidgetCustomizationCardAccountNumberTextview,
          creditCardWidgetCustomizationCardInformations);
    }
    // id holds the last ID tried, the one that came back null, and getResourceName expands it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
