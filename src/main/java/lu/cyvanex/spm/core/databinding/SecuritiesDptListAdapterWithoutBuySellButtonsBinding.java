/*
 * Holds typed references to the views of the securities_dpt_list_adapter_without_buy_sell_buttons
 * layout, so callers can reach them without repeated lookups. Both inflate overloads end in bind,
 * which checks a fixed list of ids in order. It either returns a binding with every field set or
 * throws, naming the first id it could not find. The root LinearLayout is stored twice: as the
 * private rootView returned by getRoot, and as the public instrumentItem. Every field is final, so
 * a binding never changes after bind builds it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SecuritiesDptListAdapterWithoutBuySellButtonsBinding implements ViewBinding {
  /**
   * Same object as instrumentItem; getRoot is the typed way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout instrumentItem;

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

  @NonNull
  public final TextView securitiesDptQuantity;

  @NonNull
  public final TextView securitiesDptQuantity1;

  @NonNull
  public final TextView securitiesDptQuantity2;

  @NonNull
  public final LinearLayout securitiesDptQuantityBlock;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SecuritiesDptListAdapterWithoutBuySellButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout instrumentItem, @NonNull TextView securitiesDptEvaluation,
      @NonNull TextView securitiesDptEvaluation1, @NonNull TextView securitiesDptEvaluation2,
      @NonNull LinearLayout securitiesDptEvaluationBlock, @NonNull TextView securitiesDptLabel,
      @NonNull TextView securitiesDptPma, @NonNull TextView securitiesDptPrice,
      @NonNull TextView securitiesDptQuantity, @NonNull TextView securitiesDptQuantity1,
      @NonNull TextView securitiesDptQuantity2,
      @NonNull LinearLayout securitiesDptQuantityBlock) {
    this.rootView = rootView;
    this.instrumentItem = instrumentItem;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root-level layout attributes that need a parent are not applied;
   * the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static SecuritiesDptListAdapterWithoutBuySellButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritiesDptListAdapterWithoutBuySellButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attach is always
    // false here. Attaching is done by hand below, so bind always receives the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.securities_dpt_list_adapter_without_buy_sell_buttons, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritiesDptListAdapterWithoutBuySellButtonsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id that failed; the code
    // after the block reads it for the message.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, while success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any id is checked.
      LinearLayout instrumentItem = (LinearLayout) rootView;

      id = R.id.securities_dpt_evaluation;
      // findViewById searches the whole tree under rootView. A view found with the wrong class
      // throws ClassCastException here instead of the NullPointerException below.
      TextView securitiesDptEvaluation = (TextView) rootView.findViewById(id);
      if (securitiesDptEvaluation == null) {
        break missingId;
      }

      id = R.id.securities_dpt_evaluation_1;
      TextView securitiesDptEvaluation1 = (TextView) rootView.findViewById(id);
      if (securitiesDptEvaluation1 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_evaluation_2;
      TextView securitiesDptEvaluation2 = (TextView) rootView.findViewById(id);
      if (securitiesDptEvaluation2 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_evaluation_block;
      LinearLayout securitiesDptEvaluationBlock = (LinearLayout) rootView.findViewById(id);
      if (securitiesDptEvaluationBlock == null) {
        break missingId;
      }

      id = R.id.securities_dpt_label;
      TextView securitiesDptLabel = (TextView) rootView.findViewById(id);
      if (securitiesDptLabel == null) {
        break missingId;
      }

      id = R.id.securities_dpt_pma;
      TextView securitiesDptPma = (TextView) rootView.findViewById(id);
      if (securitiesDptPma == null) {
        break missingId;
      }

      id = R.id.securities_dpt_price;
      TextView securitiesDptPrice = (TextView) rootView.findViewById(id);
      if (securitiesDptPrice == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity;
      TextView securitiesDptQuantity = (TextView) rootView.findViewById(id);
      if (securitiesDptQuantity == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity_1;
      TextView securitiesDptQuantity1 = (TextView) rootView.findViewById(id);
      if (securitiesDptQuantity1 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity_2;
      TextView securitiesDptQuantity2 = (TextView) rootView.findViewById(id);
      if (securitiesDptQuantity2 == null) {
        break missingId;
      }

      id = R.id.securities_dpt_quantity_block;
      LinearLayout securitiesDptQuantityBlock = (LinearLayout) rootView.findViewById(id);
      if (securitiesDptQuantityBlock == null) {
        break missingId;
      }

      return new SecuritiesDptListAdapterWithoutBuySellButtonsBinding((LinearLayout) rootView,
          instrumentItem, securitiesDptEvaluation, securitiesDptEvaluation1, securitiesDptEvaluation2,
          securitiesDptEvaluationBlock, securitiesDptLabel, securitiesDptPma, securitiesDptPrice,
          securitiesDptQuantity, securitiesDptQuantity1, securitiesDptQuantity2,
          securitiesDptQuantityBlock);
    }
    // Worked case: if securities_dpt_label is absent, the first four lookups succeed and the fifth
    // breaks with id equal to R.id.securities_dpt_label. getResourceName then turns that id into
    // its full package:id/securities_dpt_label name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so only the first missing id is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
