/*
 * Builds typed references to the securities_dpt_list_adapter_with_buy_sell_buttons layout. inflate
 * creates the tree and passes its root LinearLayout to bind, which resolves nine views: the buy
 * and sell containers with their labels, the button row, and the three evaluation TextViews with
 * their block. These match by id name nine of the views in SecuritiesDptListAdapterBinding, though
 * this layout has no instrument or quantity views. bind checks the views in field order and throws
 * a NullPointerException at the first one missing. Otherwise every view ends up in a final public
 * field.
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

public final class SecuritiesDptListAdapterWithBuySellButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RelativeLayout, not Button, so securities_dpt_buy_button must be a RelativeLayout
   * or a subclass in the layout, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout securitiesDptBuyButton;

  @NonNull
  public final TextView securitiesDptBuyLabel;

  @NonNull
  public final LinearLayout securitiesDptBuySellButtons;

  /**
   * The three evaluation ids are looked up separately across the whole tree. Nothing checks that
   * they lie inside securitiesDptEvaluationBlock.
   */
  @NonNull
  public final TextView securitiesDptEvaluation;

  @NonNull
  public final TextView securitiesDptEvaluation1;

  @NonNull
  public final TextView securitiesDptEvaluation2;

  @NonNull
  public final LinearLayout securitiesDptEvaluationBlock;

  /**
   * Must also be a RelativeLayout in the layout for bind's typed lookup to succeed.
   */
  @NonNull
  public final RelativeLayout securitiesDptSellButton;

  @NonNull
  public final TextView securitiesDptSellLabel;

  /**
   * Only bind reaches this constructor, after all nine lookups are non-null, so every field of an
   * instance refers to a found view.
   */
  private SecuritiesDptListAdapterWithBuySellButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout securitiesDptBuyButton, @NonNull TextView securitiesDptBuyLabel,
      @NonNull LinearLayout securitiesDptBuySellButtons, @NonNull TextView securitiesDptEvaluation,
      @NonNull TextView securitiesDptEvaluation1, @NonNull TextView securitiesDptEvaluation2,
      @NonNull LinearLayout securitiesDptEvaluationBlock,
      @NonNull RelativeLayout securitiesDptSellButton, @NonNull TextView securitiesDptSellLabel) {
    this.rootView = rootView;
    this.securitiesDptBuyButton = securitiesDptBuyButton;
    this.securitiesDptBuyLabel = securitiesDptBuyLabel;
    this.securitiesDptBuySellButtons = securitiesDptBuySellButtons;
    this.securitiesDptEvaluation = securitiesDptEvaluation;
    this.securitiesDptEvaluation1 = securitiesDptEvaluation1;
    this.securitiesDptEvaluation2 = securitiesDptEvaluation2;
    this.securitiesDptEvaluationBlock = securitiesDptEvaluationBlock;
    this.securitiesDptSellButton = securitiesDptSellButton;
    this.securitiesDptSellLabel = securitiesDptSellLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecuritiesDptListAdapterWithBuySellButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent: the root gets no layout parameters from a
    // container and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritiesDptListAdapterWithBuySellButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for layout parameters only, so the
    // returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.securities_dpt_list_adapter_with_buy_sell_buttons, parent, false);
    // addView is called on parent directly, so this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritiesDptListAdapterWithBuySellButtonsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id left on that view. The return inside
    // runs only if all nine are found.
    missingId: {
      // The order of these lookups decides which id is reported. If the buy label and the sell
      // button are both missing, only the buy label is named.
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

      id = R.id.securities_dpt_sell_button;
      RelativeLayout securitiesDptSellButton = rootView.findViewById(id);
      if (securitiesDptSellButton == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, bind builds the object.
      id = R.id.securities_dpt_sell_label;
      TextView securitiesDptSellLabel = rootView.findViewById(id);
      if (securitiesDptSellLabel == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the NullPointerException below.
      return new SecuritiesDptListAdapterWithBuySellButtonsBinding((LinearLayout) rootView,
          securitiesDptBuyButton, securitiesDptBuyLabel, securitiesDptBuySellButtons,
          securitiesDptEvaluation, securitiesDptEvaluation1, securitiesDptEvaluation2,
          securitiesDptEvaluationBlock, securitiesDptSellButton, securitiesDptSellLabel);
    }
    // Example: if every view up to securities_dpt_evaluation_block exists but
    // securities_dpt_sell_button does not, id holds that button's id. The message then gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
