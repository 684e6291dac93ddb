/*
 * Builds typed references to one row of the securities_dpt_list_adapter layout. inflate creates
 * the row and passes its root LinearLayout to bind, which finds twenty child views in the order of
 * the fields and stores them in final public fields. They include, under the same id names, the
 * three instrument views that SecuritiesDptListAdapterHeaderBinding binds and the nine buy, sell
 * and evaluation views that SecuritiesDptListAdapterWithBuySellButtonsBinding binds. The other
 * eight are instrumentItem, the label, pma and price views and the four quantity views. The first
 * lookup that fails stops bind and throws a NullPointerException naming that id, so no binding is
 * created with a view missing.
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

import lu.cyvanex.spm.core.R;

public final class SecuritiesDptListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout instrumentBlock;

  @NonNull
  public final LinearLayout instrumentItem;

  @NonNull
  public final TextView instrumentMnt;

  @NonNull
  public final TextView instrumentTitle;

  /**
   * Typed as RelativeLayout rather than a Button, so the layout must declare
   * securities_dpt_buy_button on a RelativeLayout or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout securitiesDptBuyButton;

  @NonNull
  public final TextView securitiesDptBuyLabel;

  @NonNull
  public final LinearLayout securitiesDptBuySellButtons;

  /**
   * securities_dpt_evaluation, _1 and _2 are three separate ids and each one is required. bind
   * looks them up across the whole tree and does not check that they sit inside
   * securitiesDptEvaluationBlock.
   */
  @NonNull
  public final TextView securitiesDptEvaluation;

  @NonNull
  public final TextView securitiesDptEvaluation1;

  @NonNull
  public final TextView securitiesDptEvaluation2;

  @NonNull
  public final LinearLayout securitiesDptEvaluationBlock;

  @NonNull
  public final TextView securitiesDptLabel;

  @NonNull
  public final TextView securitiesDptPma;

  @NonNull
  public final TextView securitiesDptPrice;

  /**
   * The three quantity TextViews are required in the same way as the evaluation ones.
   * securitiesDptQuantityBlock is found on its own, with no check that it contains them.
   */
  @NonNull
  public final TextView securitiesDptQuantity;

  @NonNull
  public final TextView securitiesDptQuantity1;

  @NonNull
  public final TextView securitiesDptQuantity2;

  @NonNull
  public final LinearLayout securitiesDptQuantityBlock;

  /**
   * Like the buy button, this must be a RelativeLayout in the layout for the cast in bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout securitiesDptSellButton;

  @NonNull
  public final TextView securitiesDptSellLabel;

  private SecuritiesDptListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout instrumentBlock, @NonNull LinearLayout instrumentItem,
      @NonNull TextView instrumentMnt, @NonNull TextView instrumentTitle,
      @NonNull RelativeLayout securitiesDptBuyButton, @NonNull TextView securitiesDptBuyLabel,
      @NonNull LinearLayout securitiesDptBuySellButtons, @NonNull TextView securitiesDptEvaluation,
      @NonNull TextView securitiesDptEvaluation1, @NonNull TextView securitiesDptEvaluation2,
      @NonNull LinearLayout securitiesDptEvaluationBlock, @NonNull TextView securitiesDptLabel,
      @NonNull TextView securitiesDptPma, @NonNull TextView securitiesDptPrice,
      @NonNull TextView securitiesDptQuantity, @NonNull TextView securitiesDptQuantity1,
      @NonNull TextView securitiesDptQuantity2, @NonNull LinearLayout securitiesDptQuantityBlock,
      @NonNull RelativeLayout securitiesDptSellButton, @NonNull TextView securitiesDptSellLabel) {
    this.rootView = rootView;
    this.instrumentBlock = instrumentBlock;
    this.instrumentItem = instrumentItem;
    this.instrumentMnt = instrumentMnt;
    this.instrumentTitle = instrumentTitle;
    this.securitiesDptBuyButton = securitiesDptBuyButton;
    this.securitiesDptBuyLabel = securitiesDptBuyLabel;
    this.securitiesDptBuySellButtons = securitiesDptBuySellButtons;
    this.securitiesDptEvaluation = securitiesDptEvaluation;
    this.securitiesDptEvaluation1 = securitiesDptEvaluation1;
    this.securitiesDptEvaluation2 = securitiesDptEvaluation2;
    this.securitiesDptEvaluationBlock = securitiesDptEvaluationBlock;
    this.securitiesDptLabel = securitiesDptLabel;
    this.securitiesDptPma = securitiesDptPma;
    this.securitiesDptPrice = securitiesDptPrice;
    this.securitiesDptQuantity = securitiesDptQuantity;
    this.securitiesDptQuantity1 = securitiesDptQuantity1;
    this.securitiesDptQuantity2 = securitiesDptQuantity2;
    this.securitiesDptQuantityBlock = securitiesDptQuantityBlock;
    this.securitiesDptSellButton = securitiesDptSellButton;
    this.securitiesDptSellLabel = securitiesDptSellLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, typed as LinearLayout, which is the cast bind
    // applied.
    return rootView;
  }

  @NonNull
  public static SecuritiesDptListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout parameters from a container and is not attached.
    // Adding it to a list or other parent is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritiesDptListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, with attach set to false, so the root stays the
    // returned view. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.securities_dpt_list_adapter, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritiesDptListAdapterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id set to that view. The return
    // inside is reached only when all twenty are found, so the lines after the block run only on
    // failure.
    missingId: {
      // Lookups follow this order, and it decides which id is reported. If instrumentMnt and
      // securities_dpt_price are both missing, only instrumentMnt is named.
      id = R.id.instrumentBlock;
      LinearLayout instrumentBlock = rootView.findViewById(id);
      if (instrumentBlock == null) {
        break missingId;
      }

      id = R.id.instrumentItem;
      LinearLayout instrumentItem = rootView.findViewById(id);
      if (instrumentItem == null) {
        break missingId;
      }

      id = R.id.instrumentMnt;
      TextView instrumentMnt = rootView.findViewById(id);
      if (instrumentMnt == null) {
        break missingId;
      }

      id = R.id.instrumentTitle;
      TextView instrumentTitle = rootView.findViewById(id);
      if (instrumentTitle == null) {
        break missingId;
      }

      // findViewById casts to the declared type, so a view with this id that is not a
      // RelativeLayout throws ClassCastException here instead of breaking out.
      id = R.id.securities_dpt_buy_button;
      RelativeLayout securitiesDptBuyButton = rootView.findViewById(id);
      if (securitiesDptBuyButton == null) {
        break missingId;
      }

      id = R.id.securities_dpt_buy_label;
      TextView securitiesDptBuyLabel = rootView.findViewById(id);
      if (securitiesDptBuyLabel == null) {
        break missingId;
      }

      id = R.id.securities_dpt_buy_sell_buttons;
      LinearLayout securitiesDptBuySellButtons = rootView.findViewById(id);
      if (securitiesDptBuySellButtons == null) {
        break missingId;
      }

      id = R.id.securities_dpt_evaluation;
      TextView securitiesDptEvaluation = rootView.findViewById(id);
      if (securitiesDptEvaluation == null) {
        break missingId;
      }

      id = R.id.securities_dpt_evaluation_1;
      TextView securitiesDptEvaluation1 = rootView.findViewById(id);
      if (securitiesDptEvaluation1 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_evaluation_2;
      TextView securitiesDptEvaluation2 = rootView.findViewById(id);
      if (securitiesDptEvaluation2 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_evaluation_block;
      LinearLayout securitiesDptEvaluationBlock = rootView.findViewById(id);
      if (securitiesDptEvaluationBlock == null) {
        break missingId;
      }

      id = R.id.securities_dpt_label;
      TextView securitiesDptLabel = rootView.findViewById(id);
      if (securitiesDptLabel == null) {
        break missingId;
      }

      id = R.id.securities_dpt_pma;
      TextView securitiesDptPma = rootView.findViewById(id);
      if (securitiesDptPma == null) {
        break missingId;
      }

      id = R.id.securities_dpt_price;
      TextView securitiesDptPrice = rootView.findViewById(id);
      if (securitiesDptPrice == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity;
      TextView securitiesDptQuantity = rootView.findViewById(id);
      if (securitiesDptQuantity == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity_1;
      TextView securitiesDptQuantity1 = rootView.findViewById(id);
      if (securitiesDptQuantity1 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity_2;
      TextView securitiesDptQuantity2 = rootView.findViewById(id);
      if (securitiesDptQuantity2 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity_block;
      LinearLayout securitiesDptQuantityBlock = rootView.findViewById(id);
      if (securitiesDptQuantityBlock == null) {
        break missingId;
      }

      id = R.id.securities_dpt_sell_button;
      RelativeLayout securitiesDptSellButton = rootView.findViewById(id);
      if (securitiesDptSellButton == null) {
        break missingId;
      }

      // This is the last lookup. Its success leads straight to building the binding.
      id = R.id.securities_dpt_sell_label;
      TextView securitiesDptSellLabel = rootView.findViewById(id);
      if (securitiesDptSellLabel == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a root that is not a LinearLayout gets
      // past all twenty and only then throws ClassCastException.
      return new SecuritiesDptListAdapterBinding((LinearLayout) rootView, instrumentBlock,
          instrumentItem, instrumentMnt, instrumentTitle, securitiesDptBuyButton,
          securitiesDptBuyLabel, securitiesDptBuySellButtons, securitiesDptEvaluation,
          securitiesDptEvaluation1, securitiesDptEvaluation2, securitiesDptEvaluationBlock,
          securitiesDptLabel, securitiesDptPma, securitiesDptPrice, securitiesDptQuantity,
          securitiesDptQuantity1, securitiesDptQuantity2, securitiesDptQuantityBlock,
          securitiesDptSellButton, securitiesDptSellLabel);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view
    // rather than a bare number. It throws Resources.NotFoundException if the id itself is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
