/*
 * Binds a flat list that mixes section headers and instruments for a BaseAdapter-backed list,
 * using one row layout that holds both a header block and an instrument block. For a header,
 * getView fills the family name and amount. For an instrument, it hides the header and fills the
 * label, evaluation, quantity, price and pma. An instrument finds its section by scanning back to
 * the nearest earlier header, which decides whether the price shows as a percentage. The
 * constructor flags decide whether pma appears and whether the estimated legend shows; those
 * legend views live in the hosting Activity, not in the row.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrument;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrumentsList;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class InstrumentsListAdapter extends BaseAdapter {

  private Context context;
  private List<SPMListItem> instrumentsList;
  private SPMInstrumentsList section;
  private boolean showEstimatedLabel = false;
  private boolean globalInvest = false;

  public InstrumentsListAdapter(Context context,
                                List<SPMListItem> instrumentsList,
                                boolean globalInvest,
                                boolean showEstimatedLabel) {
    // A null list is replaced by an empty one, so getCount returns 0 instead of failing on size().
    if (instrumentsList == null) {
      this.instrumentsList = new ArrayList<>();
    } else {
      this.instrumentsList = instrumentsList;
    }
    this.context = context;
    this.globalInvest = globalInvest;
    this.showEstimatedLabel = showEstimatedLabel;
  }

  @Override
  public int getCount() {
    return instrumentsList.size();
  }

  @Override
  public Object getItem(int position) {
    return instrumentsList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Rows have no stable IDs; the position serves as the ID.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // When no context was given, the recycled row's context is used; it must be an Activity,
    // because it is cast to one below.
    if (context == null) {
      context = convertView.getContext();
    }

    // convertView is not reused, so each call inflates a new row from the single layout that
    // contains both the header and the instrument parts.
    View view = ((Activity) context).getLayoutInflater().inflate(R.layout.securities_dpt_list_adapter, parent, false);
    SPMListItem item = instrumentsList.get(position);

    LinearLayout itemBlock, evaluationBlockQuantity;

    // Header
    LinearLayout headerLayout = view.findViewById(R.id.instrumentBlock);
    TextView headerTitle = view.findViewById(R.id.instrumentTitle);
    TextView headerMnt = view.findViewById(R.id.instrumentMnt);

    // Item
    itemBlock = view.findViewById(R.id.instrumentItem);
    TextView quantityText = view.findViewById(R.id.securities_dpt_quantity);
    TextView quantityText1 = view.findViewById(R.id.securities_dpt_quantity_1);
    TextView quantityText2 = view.findViewById(R.id.securities_dpt_quantity_2);
    evaluationBlockQuantity = view.findViewById(R.id.securities_dpt_quantity_block);

    TextView itemLabel = view.findViewById(R.id.securities_dpt_label);
    TextView itemPrice = view.findViewById(R.id.securities_dpt_price);
    TextView itemPma = view.findViewById(R.id.securities_dpt_pma);
    TextView itemEvaluationText = view.findViewById(R.id.securities_dpt_evaluation);
    TextView itemEvaluationText1 = view.findViewById(R.id.securities_dpt_evaluation_1);
    TextView itemEvaluationText2 = view.findViewById(R.id.securities_dpt_evaluation_2);
    LinearLayout evaluationBlock = view.findViewById(R.id.securities_dpt_evaluation_block);
    // pmaLabel and the estimated position label are found in the Activity's content, not in the
    // row, so every instrument row bound rewrites the same shared views.
    TextView pmaLabel = ((Activity) context).findViewById(R.id.pmaLabel);

    TextView estimadtedPositionLabel = ((Activity) context).findViewById(R.id.estimadtedPositionLabel);

    if (item.isSection()) {
      // This field keeps the header bound most recently. Instrument rows look up the header that
      // precedes their own position to choose their price format.
      section = (SPMInstrumentsList) item;
      if (section.getName() != null) {
        // The family code is mapped to a localised name and then upper-cased; for example, "obl"
        // gives the obligations string in capitals.
        headerTitle.setText(getStringForFamily(section.getName()).toUpperCase());
      } else {
        headerTitle.setText("");
      }
      if (section.getMntValue() != null) {
        headerMnt.setText(AmountFormatter.formatAmountForLocale(section.getMntValue()));
      } else {
        headerMnt.setText("");
      }
    } else {
      SPMInstrument instrument = (SPMInstrument) item;
      SPMInstrumentsList itemSection = null;
      // Walks back from the row above to the nearest header. In the list [header OBL, A, B],
      // position 2 checks B first and then finds the header at 0. An instrument with no header
      // before it gets null and falls back to the currency price format.
      for (int i = position - 1; i >= 0; i--) {
        if (instrumentsList.get(i).isSection()) {
          itemSection = (SPMInstrumentsList) instrumentsList.get(i);
          break;
        }
      }
      // Instrument rows hide the header part of the shared layout and show the item part.
      headerLayout.setVisibility(View.GONE);
      itemBlock.setVisibility(View.VISIBLE);
      itemLabel.setText(instrument.getReference().toUpperCase());

      StringBuilder priceString = new StringBuilder();
      String pmaString = "";
      // Initial evaluation part:
      if (instrument.getMntEstimatedAmountInRefCurrency() != null && instrument.getMntEstimatedAmount() != null) {
        // When the reference-currency amount and the native amount share a currency, one value is
        // shown. Otherwise both appear side by side in the evaluation block, with the
        // reference-currency amount first.
        if (instrument.getMntEstimatedAmountInRefCurrency().getCurrency().equals(instrument.getMntEstimatedAmount().getCurrency())) {
          itemEvaluationText.setVisibility(View.VISIBLE);
          evaluationBlock.setVisibility(View.GONE);
          itemEvaluationText.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmountInRefCurrency()));
        }
        else {
          itemEvaluationText.setVisibility(View.GONE);
          evaluationBlock.setVisibility(View.VISIBLE);

          itemEvaluationText1.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmountInRefCurrency()));
          itemEvaluationText2.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmount()));
        }
      } else if (instrument.getMntEstimatedAmount() != null) {
        itemEvaluationText.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmount()));
      } else {
        itemEvaluationText.setText("");
      }

      // Quantity part
      if (instrument.getPositionBD().equals(instrument.getEstimatedPositionBD())) {
        quantityText.setVisibility(View.VISIBLE);
        evaluationBlockQuantity.setVisibility(View.GONE);
        if (instrument.getPositionBD().equals(0.0)) {
          quantityText.setText("0");
        } else {
          quantityText.setText(AmountFormatter.formatNumberWithMaxDecimals(instrument.getPositionBD(), 3));
        }
      } else {
        quantityText.setVisibility(View.GONE);
        evaluationBlockQuantity.setVisibility(View.VISIBLE);
        if (instrument.getPositionBD().equals(0.0)) {
          quantityText1.setText("0");
        } else {
          quantityText1.setText(AmountFormatter.formatNumberWithMaxDecimals(instrument.getPositionBD(), 3));
        }

        if (instrument.getEstimatedPositionBD().equals(0.0)) {
          quantityText2.setText("0*");
        } else {
          quantityText2.setText(AmountFormatter.formatNumberWithMaxDecimals(instrument.getEstimatedPositionBD(), 3) + "*");
        }
      }

      // pmaString is computed only in global-invest mode; a missing pma amount shows as "-".
      if (globalInvest) {
        if (instrument.getMntPma() != null) {
          pmaString = AmountFormatter.formatAmountForLocale(instrument.getMntPma());
        } else {
          pmaString = "-";
        }
      }

      // The price line starts with the rate header string followed by a space; the value is
      // appended further down.
      priceString.append(((Activity) context).getApplication().getResources().getString(R.string.portfolio_header_rate)).append(" ");
      if (globalInvest) {
        // The pma text gets " *", or " **" when the estimated label is on. The legend text chosen
        // alongside it switches between its two forms to match.
        String estimatedFooter = " *";
        if (showEstimatedLabel) {
          pmaLabel.setText(context.getString(R.string.portfolio_legend_pma));
          estimatedFooter += "*";
        } else {
          pmaLabel.setText(context.getString(R.string.portfolio_legend_pmaSingle));
        }

        itemPma.setText(pmaString + estimatedFooter);
      } else {
        // Outside global-invest mode the pma view is hidden, and the shared pmaLabel is left
        // untouched.
        itemPma.setVisibility(View.GONE);
      }

      // A price in an "OBL" section, matched without regard to case, is shown as a percentage; a
      // price of 98.5 gives the rate header, then "98.5 %". Any other section, or no section,
      // appends the value currency instead.
      if (itemSection != null && itemSection.getName() != null && itemSection.getName().equalsIgnoreCase("OBL")) {
        priceString.append(instrument.getPrice() + " %");
      } else {
        priceString.append(instrument.getPrice() + " " + instrument.getValueCurrency());
      }

      itemPrice.setText(priceString.toString());
      // This toggles the Activity-level label, not a view in the row, so the last instrument row
      // bound decides its state.
      if (showEstimatedLabel) {
        estimadtedPositionLabel.setVisibility(View.VISIBLE);
      } else {
        estimadtedPositionLabel.setVisibility(View.GONE);
      }
    }
    return view;
  }
  /**
   * Maps a family code to a localised name, ignoring case; any code other than ACT, OBL, PFC or
   * BCA maps to the "autres" string. getView checks the name for null before calling, because
   * equalsIgnoreCase is invoked on the argument.
   */
  public String getStringForFamily(String family) {
    if (family.equalsIgnoreCase("ACT")) {
      return context.getString(R.string.portfolio_family_actions);
    } else if (family.equalsIgnoreCase("OBL")) {
      return context.getString(R.string.portfolio_family_obligations);
    } else if (family.equalsIgnoreCase("PFC")) {
      return context.getString(R.string.portfolio_family_fonds);
    } else if (family.equalsIgnoreCase("BCA")) {
      return context.getString(R.string.portfolio_family_bons);
    } else {
      return context.getString(R.string.portfolio_family_autres);
    }
  }
}
