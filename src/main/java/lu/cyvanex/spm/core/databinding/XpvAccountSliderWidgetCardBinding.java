/*
 * Gives callers direct, typed references to the views of the xpv_account_slider_widget_card
 * layout. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * eight child views by id in a fixed order and creates an instance only when all of them are
 * found. The root must be a RelativeLayout, and it and the eight children are kept in final
 * fields, read through getRoot and the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class XpvAccountSliderWidgetCardBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as the narrower RelativeLayout type, which the
   * ViewBinding override allows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout xpvAccountSliderWidgetCardInformations;

  @NonNull
  public final RelativeLayout xpvAccountSliderWidgetCardLoadingContainer;

  @NonNull
  public final TextView xpvAccountsSliderWidgetCardAccountAmountTextview;

  @NonNull
  public final TextView xpvAccountsSliderWidgetCardAccountLabelTextview;

  @NonNull
  public final TextView xpvAccountsSliderWidgetCardAccountNumberTextview;

  @NonNull
  public final TextView xpvAccountsSliderWidgetCardErrorTextview;

  @NonNull
  public final ImageView xpvAccountsSliderWidgetCardImageview;

  @NonNull
  public final RecyclerView xpvAccountsSliderWidgetCardListview;

  private XpvAccountSliderWidgetCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout xpvAccountSliderWidgetCardInformations,
      @NonNull RelativeLayout xpvAccountSliderWidgetCardLoadingContainer,
      @NonNull TextView xpvAccountsSliderWidgetCardAccountAmountTextview,
      @NonNull TextView xpvAccountsSliderWidgetCardAccountLabelTextview,
      @NonNull TextView xpvAccountsSliderWidgetCardAccountNumberTextview,
      @NonNull TextView xpvAccountsSliderWidgetCardErrorTextview,
      @NonNull ImageView xpvAccountsSliderWidgetCardImageview,
      @NonNull RecyclerView xpvAccountsSliderWidgetCardListview) {
    this.rootView = rootView;
    this.xpvAccountSliderWidgetCardInformations = xpvAccountSliderWidgetCardInformations;
    this.xpvAccountSliderWidgetCardLoadingContainer = xpvAccountSliderWidgetCardLoadingContainer;
    this.xpvAccountsSliderWidgetCardAccountAmountTextview = xpvAccountsSliderWidgetCardAccountAmountTextview;
    this.xpvAccountsSliderWidgetCardAccountLabelTextview = xpvAccountsSliderWidgetCardAccountLabelTextview;
    this.xpvAccountsSliderWidgetCardAccountNumberTextview = xpvAccountsSliderWidgetCardAccountNumberTextview;
    this.xpvAccountsSliderWidgetCardErrorTextview = xpvAccountsSliderWidgetCardErrorTextview;
    this.xpvAccountsSliderWidgetCardImageview = xpvAccountsSliderWidgetCardImageview;
    this.xpvAccountsSliderWidgetCardListview = xpvAccountsSliderWidgetCardListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpvAccountSliderWidgetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpvAccountSliderWidgetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout root
    // itself rather than parent, while parent, if given, still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.xpv_account_slider_widget_card, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only once root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static XpvAccountSliderWidgetCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.xpv_account_slider_widget_card_informations;
      // findViewById also matches rootView itself and any deeper descendant, not only direct
      // children.
      RelativeLayout xpvAccountSliderWidgetCardInformations = rootView.findViewById(id);
      if (xpvAccountSliderWidgetCardInformations == null) {
        break missingId;
      }

      // Example: if the informations view exists but this lookup returns null, id holds
      // R.id.xpv_account_slider_widget_card_loadingContainer at the break and the six later
      // lookups never run.
      id = R.id.xpv_account_slider_widget_card_loadingContainer;
      RelativeLayout xpvAccountSliderWidgetCardLoadingContainer = rootView.findViewById(id);
      if (xpvAccountSliderWidgetCardLoadingContainer == null) {
        break missingId;
      }

      id = R.id.xpv_accounts_slider_widget_card_account_amount_textview;
      TextView xpvAccountsSliderWidgetCardAccountAmountTextview = rootView.findViewById(id);
      if (xpvAccountsSliderWidgetCardAccountAmountTextview == null) {
        break missingId;
      }

      id = R.id.xpv_accounts_slider_widget_card_account_label_textview;
      TextView xpvAccountsSliderWidgetCardAccountLabelTextview = rootView.findViewById(id);
      if (xpvAccountsSliderWidgetCardAccountLabelTextview == null) {
        break missingId;
      }

      id = R.id.xpv_accounts_slider_widget_card_account_number_textview;
      TextView xpvAccountsSliderWidgetCardAccountNumberTextview = rootView.findViewById(id);
      if (xpvAccountsSliderWidgetCardAccountNumberTextview == null) {
        break missingId;
      }

      id = R.id.xpv_accounts_slider_widget_card_error_textview;
      TextView xpvAccountsSliderWidgetCardErrorTextview = rootView.findViewById(id);
      if (xpvAccountsSliderWidgetCardErrorTextview == null) {
        break missingId;
      }

      id = R.id.xpv_accounts_slider_widget_card_imageview;
      ImageView xpvAccountsSliderWidgetCardImageview = rootView.findViewById(id);
      if (xpvAccountsSliderWidgetCardImageview == null) {
        break missingId;
      }

      id = R.id.xpv_accounts_slider_widget_card_listview;
      RecyclerView xpvAccountsSliderWidgetCardListview = rootView.findViewById(id);
      if (xpvAccountsSliderWidgetCardListview == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new XpvAccountSliderWidgetCardBinding((RelativeLayout) rootView,
          xpvAccountSliderWidgetCardInformations, xpvAccountSliderWidgetCardLoadingContainer,
          xpvAccountsSliderWidgetCardAccountAmountTextview,
          xpvAccountsSliderWidgetCardAccountLabelTextview,
          xpvAccountsSliderWidgetCardAccountNumberTextview,
          xpvAccountsSliderWidgetCardErrorTextview, xpvAccountsSliderWidgetCardImageview,
          xpvAccountsSliderWidgetCardListview);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
