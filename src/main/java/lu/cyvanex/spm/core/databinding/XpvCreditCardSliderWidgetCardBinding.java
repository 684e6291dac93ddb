/*
 * Gives callers typed references to the views of the xpv_credit_card_slider_widget_card layout,
 * which holds text, image, list and progress-bar views in several RelativeLayouts. inflate creates
 * the layout and passes its root to bind. bind finds ten child views by id, one after another, and
 * builds an instance only if none is missing. The RelativeLayout root and the ten children are
 * kept in final fields for the life of the instance.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class XpvCreditCardSliderWidgetCardBinding implements ViewBinding {
  /**
   * The view given to bind, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container looked up first in bind, so when it is absent the error names it regardless of what
   * else is missing.
   */
  @NonNull
  public final RelativeLayout progressbarLayout;

  @NonNull
  public final RelativeLayout xpvCardSliderWidgetCardLoadingContainer;

  /**
   * Looked up separately from progressbarLayout, so both ids must exist for bind to succeed.
   */
  @NonNull
  public final ProgressBar xpvCreditcardSliderWidgetCardAccountAmountProgressbar;

  @NonNull
  public final TextView xpvCreditcardSliderWidgetCardAccountAmountTextview;

  @NonNull
  public final TextView xpvCreditcardSliderWidgetCardAccountLabelTextview;

  @NonNull
  public final TextView xpvCreditcardSliderWidgetCardAccountNumberTextview;

  @NonNull
  public final TextView xpvCreditcardSliderWidgetCardErrorTextview;

  @NonNull
  public final ImageView xpvCreditcardSliderWidgetCardImageview;

  @NonNull
  public final RelativeLayout xpvCreditcardSliderWidgetCardInformations;

  @NonNull
  public final RecyclerView xpvCreditcardSliderWidgetCardListview;

  private XpvCreditCardSliderWidgetCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressbarLayout,
      @NonNull RelativeLayout xpvCardSliderWidgetCardLoadingContainer,
      @NonNull ProgressBar xpvCreditcardSliderWidgetCardAccountAmountProgressbar,
      @NonNull TextView xpvCreditcardSliderWidgetCardAccountAmountTextview,
      @NonNull TextView xpvCreditcardSliderWidgetCardAccountLabelTextview,
      @NonNull TextView xpvCreditcardSliderWidgetCardAccountNumberTextview,
      @NonNull TextView xpvCreditcardSliderWidgetCardErrorTextview,
      @NonNull ImageView xpvCreditcardSliderWidgetCardImageview,
      @NonNull RelativeLayout xpvCreditcardSliderWidgetCardInformations,
      @NonNull RecyclerView xpvCreditcardSliderWidgetCardListview) {
    this.rootView = rootView;
    this.progressbarLayout = progressbarLayout;
    this.xpvCardSliderWidgetCardLoadingContainer = xpvCardSliderWidgetCardLoadingContainer;
    this.xpvCreditcardSliderWidgetCardAccountAmountProgressbar = xpvCreditcardSliderWidgetCardAccountAmountProgressbar;
    this.xpvCreditcardSliderWidgetCardAccountAmountTextview = xpvCreditcardSliderWidgetCardAccountAmountTextview;
    this.xpvCreditcardSliderWidgetCardAccountLabelTextview = xpvCreditcardSliderWidgetCardAccountLabelTextview;
    this.xpvCreditcardSliderWidgetCardAccountNumberTextview = xpvCreditcardSliderWidgetCardAccountNumberTextview;
    this.xpvCreditcardSliderWidgetCardErrorTextview = xpvCreditcardSliderWidgetCardErrorTextview;
    this.xpvCreditcardSliderWidgetCardImageview = xpvCreditcardSliderWidgetCardImageview;
    this.xpvCreditcardSliderWidgetCardInformations = xpvCreditcardSliderWidgetCardInformations;
    this.xpvCreditcardSliderWidgetCardListview = xpvCreditcardSliderWidgetCardListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpvCreditCardSliderWidgetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpvCreditCardSliderWidgetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: the inflater always gets false, so it returns the inflated
    // root, and parent only shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.xpv_credit_card_slider_widget_card, parent, false);
    // When true, parent must not be null because addView is called on it directly; with false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so if a required view is missing the exception is thrown
    // with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static XpvCreditCardSliderWidgetCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.progressbar_layout;
      // findViewById checks rootView itself and every descendant, so the id may sit at any depth
      // in the layout.
      RelativeLayout progressbarLayout = rootView.findViewById(id);
      if (progressbarLayout == null) {
        break missingId;
      }

      id = R.id.xpv_card_slider_widget_card_loadingContainer;
      RelativeLayout xpvCardSliderWidgetCardLoadingContainer = rootView.findViewById(id);
      if (xpvCardSliderWidgetCardLoadingContainer == null) {
        break missingId;
      }

      id = R.id.xpv_creditcard_slider_widget_card_account_amount_progressbar;
      ProgressBar xpvCreditcardSliderWidgetCardAccountAmountProgressbar = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardAccountAmountProgressbar == null) {
        break missingId;
      }

      id = R.id.xpv_creditcard_slider_widget_card_account_amount_textview;
      TextView xpvCreditcardSliderWidgetCardAccountAmountTextview = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardAccountAmountTextview == null) {
        break missingId;
      }

      id = R.id.xpv_creditcard_slider_widget_card_account_label_textview;
      TextView xpvCreditcardSliderWidgetCardAccountLabelTextview = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardAccountLabelTextview == null) {
        break missingId;
      }

      id = R.id.xpv_creditcard_slider_widget_card_account_number_textview;
      TextView xpvCreditcardSliderWidgetCardAccountNumberTextview = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardAccountNumberTextview == null) {
        break missingId;
      }

      id = R.id.xpv_creditcard_slider_widget_card_error_textview;
      TextView xpvCreditcardSliderWidgetCardErrorTextview = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardErrorTextview == null) {
        break missingId;
      }

      id = R.id.xpv_creditcard_slider_widget_card_imageview;
      ImageView xpvCreditcardSliderWidgetCardImageview = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardImageview == null) {
        break missingId;
      }

      // Example: with every earlier view present and this one absent, id holds
      // R.id.xpv_creditcard_slider_widget_card_informations when the break leaves the block, and
      // the listview lookup is skipped.
      id = R.id.xpv_creditcard_slider_widget_card_informations;
      RelativeLayout xpvCreditcardSliderWidgetCardInformations = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardInformations == null) {
        break missingId;
      }

      id = R.id.xpv_creditcard_slider_widget_card_listview;
      RecyclerView xpvCreditcardSliderWidgetCardListview = rootView.findViewById(id);
      if (xpvCreditcardSliderWidgetCardListview == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views; rootView must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new XpvCreditCardSliderWidgetCardBinding((RelativeLayout) rootView, progressbarLayout,
          xpvCardSliderWidgetCardLoadingContainer, xpvCreditcardSliderWidgetCardAccountAmountProgressbar, xpvCreditcardSliderWidgetCardAccountAmountTextview, xpvCreditcardSliderWidgetCardAccountLabelTextview, xpvCreditcardSliderWidgetCardAccountNumberTextview, xpvCreditcardSliderWidgetCardErrorTextview, xpvCreditcardSliderWidgetCardImageview, xpvCreditcardSliderWidgetCardInformations, xpvCreditcardSliderWidgetCardListview);
    }
    // Converts the id left by the break into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, an unchecked type, so inflate and bind declare nothing and
    // the failure reaches the caller directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
