/*
 * Gives typed access to the nine required child views of the account_widget_customization_card
 * layout, whose root is a RelativeLayout. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each child by ID in a fixed order and hands them all to the private
 * constructor. If any lookup returns null, no object is built and a NullPointerException names the
 * first missing ID, so a caller either gets every field set or gets nothing. The fields are final
 * and are set only once, in the constructor.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;

public final class AccountWidgetCustomizationCardBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot. bind casts the passed view to
   * RelativeLayout, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountWidgetCustomizationCardAccountAmountTextview;

  @NonNull
  public final TextView accountWidgetCustomizationCardAccountLabelTextview;

  @NonNull
  public final TextView accountWidgetCustomizationCardAccountNumberTextview;

  @NonNull
  public final RelativeLayout accountWidgetCustomizationCardChooseIconLayout;

  @NonNull
  public final TextView accountWidgetCustomizationCardChooseIconTextview;

  @NonNull
  public final ImageView accountWidgetCustomizationCardImageview;

  @NonNull
  public final RelativeLayout accountWidgetCustomizationCardInformations;

  @NonNull
  public final TextView accountWidgetCustomizationCardShowAccountTextview;

  @NonNull
  public final SwitchMaterial accountWidgetCustomizationCardSwitch;

  private AccountWidgetCustomizationCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountWidgetCustomizationCardAccountAmountTextview,
      @NonNull TextView accountWidgetCustomizationCardAccountLabelTextview,
      @NonNull TextView accountWidgetCustomizationCardAccountNumberTextview,
      @NonNull RelativeLayout accountWidgetCustomizationCardChooseIconLayout,
      @NonNull TextView accountWidgetCustomizationCardChooseIconTextview,
      @NonNull ImageView accountWidgetCustomizationCardImageview,
      @NonNull RelativeLayout accountWidgetCustomizationCardInformations,
      @NonNull TextView accountWidgetCustomizationCardShowAccountTextview,
      @NonNull SwitchMaterial accountWidgetCustomizationCardSwitch) {
    this.rootView = rootView;
    this.accountWidgetCustomizationCardAccountAmountTextview = accountWidgetCustomizationCardAccountAmountTextview;
    this.accountWidgetCustomizationCardAccountLabelTextview = accountWidgetCustomizationCardAccountLabelTextview;
    this.accountWidgetCustomizationCardAccountNumberTextview = accountWidgetCustomizationCardAccountNumberTextview;
    this.accountWidgetCustomizationCardChooseIconLayout = accountWidgetCustomizationCardChooseIconLayout;
    this.accountWidgetCustomizationCardChooseIconTextview = accountWidgetCustomizationCardChooseIconTextview;
    this.accountWidgetCustomizationCardImageview = accountWidgetCustomizationCardImageview;
    this.accountWidgetCustomizationCardInformations = accountWidgetCustomizationCardInformations;
    this.accountWidgetCustomizationCardShowAccountTextview = accountWidgetCustomizationCardShowAccountTextview;
    this.accountWidgetCustomizationCardSwitch = accountWidgetCustomizationCardSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container. The view stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static AccountWidgetCustomizationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static AccountWidgetCustomizationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent, which is what bind needs. A non-null parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.account_widget_customization_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a required child is missing, the root is already attached
    // to parent when the exception escapes.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all nine IDs, since findViewById searches rootView and
   * its descendants. Each result is cast to the type of its local variable, so a view with the
   * right ID but the wrong class throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public static AccountWidgetCustomizationCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The block ends in a return, so the lines after it run only through a break, with id still
    // holding the ID whose lookup failed.
    missingId: {
      id = R.id.account_widget_customization_card_account_amount_textview;
      TextView accountWidgetCustomizationCardAccountAmountTextview = rootView.findViewById(id);
      if (accountWidgetCustomizationCardAccountAmountTextview == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_account_label_textview;
      TextView accountWidgetCustomizationCardAccountLabelTextview = rootView.findViewById(id);
      if (accountWidgetCustomizationCardAccountLabelTextview == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_account_number_textview;
      TextView accountWidgetCustomizationCardAccountNumberTextview = rootView.findViewById(id);
      if (accountWidgetCustomizationCardAccountNumberTextview == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_choose_icon_layout;
      RelativeLayout accountWidgetCustomizationCardChooseIconLayout = rootView.findViewById(id);
      if (accountWidgetCustomizationCardChooseIconLayout == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_choose_icon_textview;
      TextView accountWidgetCustomizationCardChooseIconTextview = rootView.findViewById(id);
      if (accountWidgetCustomizationCardChooseIconTextview == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_imageview;
      ImageView accountWidgetCustomizationCardImageview = rootView.findViewById(id);
      if (accountWidgetCustomizationCardImageview == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_informations;
      RelativeLayout accountWidgetCustomizationCardInformations = rootView.findViewById(id);
      if (accountWidgetCustomizationCardInformations == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_show_account_textview;
      TextView accountWidgetCustomizationCardShowAccountTextview = rootView.findViewById(id);
      if (accountWidgetCustomizationCardShowAccountTextview == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_card_switch;
      SwitchMaterial accountWidgetCustomizationCardSwitch = rootView.findViewById(id);
      // Example: if only the switch is absent, the eight earlier lookups succeed, id stays
      // R.id.account_widget_customization_card_switch, and the message ends with that ID's
      // resource name.
      if (accountWidgetCustomizationCardSwitch == null) {
        break missingId;
      }

      // The root cast comes after all the lookups, so a missing child is reported before a wrong
      // root type.
      return new AccountWidgetCustomizationCardBinding((RelativeLayout) rootView,
          accountWidgetCustomizationCardAccountAmountTextview,
          accountWidgetCustomizationCardAccountLabelTextview,
          accountWidgetCustomizationCardAccountNumberTextview,
          accountWidgetCustomizationCardChooseIconLayout,
          accountWidgetCustomizationCardChooseIconTextview,
          accountWidgetCustomizationCardImageview, accountWidgetCustomizationCardInformations,
          accountWidgetCustomizationCardShowAccountTextview,
          accountWidgetCustomizationCardSwitch);
    }
    // getResourceName returns the full package:type/entry name, ending in id/ and the entry name.
    // For an ID unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
