/*
 * Wraps the credit_card_slider_widget_card layout, a RelativeLayout root holding a loading
 * container, label, number and amount text views with a progress bar, an error text view, an
 * image, an information container and a RecyclerView. Callers get a binding either by inflating
 * the layout through inflate or by passing an existing tree to bind. bind finds the nine children
 * by ID in a fixed order and constructs the binding only when every one is present; otherwise it
 * throws, naming the first absent one. The fields never change after construction, so they stay
 * tied to that one tree.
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

public final class CreditCardSliderWidgetCardBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardSliderWidgetCardLoadingContainer;

  @NonNull
  public final ProgressBar creditcardSliderWidgetCardAccountAmountProgressbar;

  @NonNull
  public final TextView creditcardSliderWidgetCardAccountAmountTextview;

  @NonNull
  public final TextView creditcardSliderWidgetCardAccountLabelTextview;

  @NonNull
  public final TextView creditcardSliderWidgetCardAccountNumberTextview;

  @NonNull
  public final TextView creditcardSliderWidgetCardErrorTextview;

  @NonNull
  public final ImageView creditcardSliderWidgetCardImageview;

  @NonNull
  public final RelativeLayout creditcardSliderWidgetCardInformations;

  /**
   * Only found here; nothing in this binding sets an adapter or layout manager, so the caller must
   * supply both before the list shows rows.
   */
  @NonNull
  public final RecyclerView creditcardSliderWidgetCardListview;

  /**
   * Private; its only caller is bind, after all nine lookups have returned non-null views.
   */
  private CreditCardSliderWidgetCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardSliderWidgetCardLoadingContainer,
      @NonNull ProgressBar creditcardSliderWidgetCardAccountAmountProgressbar,
      @NonNull TextView creditcardSliderWidgetCardAccountAmountTextview,
      @NonNull TextView creditcardSliderWidgetCardAccountLabelTextview,
      @NonNull TextView creditcardSliderWidgetCardAccountNumberTextview,
      @NonNull TextView creditcardSliderWidgetCardErrorTextview,
      @NonNull ImageView creditcardSliderWidgetCardImageview,
      @NonNull RelativeLayout creditcardSliderWidgetCardInformations,
      @NonNull RecyclerView creditcardSliderWidgetCardListview) {
    this.rootView = rootView;
    this.cardSliderWidgetCardLoadingContainer = cardSliderWidgetCardLoadingContainer;
    this.creditcardSliderWidgetCardAccountAmountProgressbar = creditcardSliderWidgetCardAccountAmountProgressbar;
    this.creditcardSliderWidgetCardAccountAmountTextview = creditcardSliderWidgetCardAccountAmountTextview;
    this.creditcardSliderWidgetCardAccountLabelTextview = creditcardSliderWidgetCardAccountLabelTextview;
    this.creditcardSliderWidgetCardAccountNumberTextview = creditcardSliderWidgetCardAccountNumberTextview;
    this.creditcardSliderWidgetCardErrorTextview = creditcardSliderWidgetCardErrorTextview;
    this.creditcardSliderWidgetCardImageview = creditcardSliderWidgetCardImageview;
    this.creditcardSliderWidgetCardInformations = creditcardSliderWidgetCardInformations;
    this.creditcardSliderWidgetCardListview = creditcardSliderWidgetCardListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardSliderWidgetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes produce no LayoutParams
    // and the view stays detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardSliderWidgetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new layout root; with true the inflater would
    // return the parent, and bind would cast and search the wrong view. The addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.credit_card_slider_widget_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardSliderWidgetCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Lookups run top to bottom. If the progress bar and the list view are both absent, the error
    // names the progress bar, the second of nine, and the later views are never searched.
    missingId: {
      id = R.id.card_slider_widget_card_loadingContainer;
      RelativeLayout cardSliderWidgetCardLoadingContainer = rootView.findViewById(id);
      if (cardSliderWidgetCardLoadingContainer == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_account_amount_progressbar;
      ProgressBar creditcardSliderWidgetCardAccountAmountProgressbar = rootView.findViewById(id);
      if (creditcardSliderWidgetCardAccountAmountProgressbar == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_account_amount_textview;
      TextView creditcardSliderWidgetCardAccountAmountTextview = rootView.findViewById(id);
      if (creditcardSliderWidgetCardAccountAmountTextview == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_account_label_textview;
      TextView creditcardSliderWidgetCardAccountLabelTextview = rootView.findViewById(id);
      if (creditcardSliderWidgetCardAccountLabelTextview == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_account_number_textview;
      TextView creditcardSliderWidgetCardAccountNumberTextview = rootView.findViewById(id);
      if (creditcardSliderWidgetCardAccountNumberTextview == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_error_textview;
      TextView creditcardSliderWidgetCardErrorTextview = rootView.findViewById(id);
      if (creditcardSliderWidgetCardErrorTextview == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_imageview;
      ImageView creditcardSliderWidgetCardImageview = rootView.findViewById(id);
      if (creditcardSliderWidgetCardImageview == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_informations;
      RelativeLayout creditcardSliderWidgetCardInformations = rootView.findViewById(id);
      if (creditcardSliderWidgetCardInformations == null) {
        break missingId;
      }

      id = R.id.creditcard_slider_widget_card_listview;
      RecyclerView creditcardSliderWidgetCardListview = rootView.findViewById(id);
      if (creditcardSliderWidgetCardListview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a RelativeLayout, even after all nine
      // children were found.
      return new CreditCardSliderWidgetCardBinding((RelativeLayout) rootView,
          cardSliderWidgetCardLoadingContainer, creditcardSliderWidgetCardAccountAmountProgressbar,
          creditcardSliderWidgetCardAccountAmountTextview, creditcardSliderWidgetCardAccountLabelTextview,
          creditcardSliderWidgetCardAccountNumberTextview, creditcardSliderWidgetCardErrorTextview,
          creditcardSliderWidgetCardImageview, creditcardSliderWidgetCardInformations,
          creditcardSliderWidgetCardListview);
    }
    // id still holds the ID of the failed lookup, which getResourceName expands into a
    // package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
