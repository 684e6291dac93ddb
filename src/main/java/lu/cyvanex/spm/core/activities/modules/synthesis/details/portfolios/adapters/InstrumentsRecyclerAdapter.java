/*
 * Shows a portfolio's holdings as a RecyclerView list of section header rows, each followed by its
 * instrument rows, and each instrument row is drawn either plain or with buy and sell buttons. The
 * constructor walks the list once and stamps every instrument with the name of the section above
 * it. After that, getItemViewType picks the header, plain or button type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. The swipe callbacks keep a single
 * swiped position and ask for rebinds, which changes the type returned for the affected rows. Buy,
 * sell and row clicks go to the InstrumentListener, and legend TextViews set from outside are
 * updated during binding when they are present.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios.adapters.IInstrumentSwipeListener;
import lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios.adapters.InstrumentListener;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrument;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrumentsList;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class InstrumentsRecyclerAdapter extends RecyclerView.Adapter<InstrumentViewHolder>
        implements IInstrumentSwipeListener {

    private LayoutInflater inflater;
    private ArrayList<SPMListItem> instrumentsList;
    private boolean showEstimatedLabel = false;
    private boolean globalInvest = false;
    /**
     * Adapter position of the one row currently drawn with buttons, or -1 when there is none; only
     * swipeLeft and swipeRight change it, and getItemViewType reads it.
     */
    private int currentItemSwipedPosition = -1;
    private SPMInstrumentsList currentSection;
    private InstrumentListener instrumentListener;
    /**
     * These legend views lie outside the list and are supplied by the setters, so they may stay
     * null; the binding code checks legendPma and legendPosition before using them.
     */
    private TextView headerPma;
    private TextView legendPma;
    private TextView legendPosition;

    public InstrumentsRecyclerAdapter(Context context, InstrumentListener instrumentListener, List<SPMListItem> instrumentsList, boolean globalInvest, boolean showEstimatedLabel) {
        this.inflater = LayoutInflater.from(context);
        this.instrumentsList = new ArrayList<>();
        // Instruments that come before the first section keep this empty category.
        String section = "";

        // Runs over the caller's list before copying it, so setCategory changes the caller's
        // instrument objects too. For example, [section ACT, a, b, section OBL, c] gives a and b
        // the category ACT and c the category OBL. A section item must be an SPMInstrumentsList
        // and any other item an SPMInstrument, or the casts throw.
        for (SPMListItem item : instrumentsList) {
            if (item.isSection())
                section = ((SPMInstrumentsList) item).getName();
            else ((SPMInstrument) item).setCategory(section);
        }

        this.instrumentsList.addAll(instrumentsList);
        this.globalInvest = globalInvest;
        this.showEstimatedLabel = showEstimatedLabel;
        this.instrumentListener = instrumentListener;

    }


    @Override
    public InstrumentViewHolder onCreateViewHolder(final ViewGroup parent, int type) {

        InstrumentViewHolder holder;
        View instrumentView;

        // The type codes are the values of InstrumentViewHolderViewType: 0 is the header, 2 is the
        // row with buttons, and 1 or any other value is the plain row.
        switch (type) {
            case 0:
                instrumentView = inflater.inflate(R.layout.securities_dpt_list_adapter_header, parent, false);
                holder = new InstrumentHeaderViewHolder(instrumentView);
                break;
            case 2:
                instrumentView = inflater.inflate(R.layout.securities_dpt_list_adapter_with_buy_sell_buttons, parent, false);
                holder = new InstrumentViewHolderWithButtons(instrumentView);
                break;
            default:
                instrumentView = inflater.inflate(R.layout.securities_dpt_list_adapter_without_buy_sell_buttons, parent, false);
                holder = new InstrumentViewHolderWithoutButtons(instrumentView);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final InstrumentViewHolder holder, int position) {

        final SPMListItem instrument = instrumentsList.get(position);
        // Stores the bound item on the row view, so code that holds only the view can get back to
        // its item.
        holder.itemView.setTag(instrument);

        // A row's section name is the category the constructor gave it, since rows may bind in
        // any order.
        if (holder instanceof InstrumentHeaderViewHolder) {
            currentSection = (SPMInstrumentsList) instrument;
            bindHeaderViewHolder((InstrumentHeaderViewHolder) holder, (SPMInstrumentsList) instrument);
        }
        holder.section = instrument.isSection() ? ((SPMInstrumentsList) instrument).getName() : ((SPMInstrument) instrument).getCategory();

        // A header holder matches neither branch, so the casts to SPMInstrument only run for
        // instrument rows.
        if (holder instanceof InstrumentViewHolderWithButtons) {
            bindWithButtonViewHolder((InstrumentViewHolderWithButtons) holder, (SPMInstrument) instrument);
        } else if (holder instanceof InstrumentViewHolderWithoutButtons) {
            bindWithoutButtonViewHolder((InstrumentViewHolderWithoutButtons) holder, (SPMInstrument) instrument, holder.section);
        }


    }

    /**
     * Only the evaluation amount is filled here. Each button passes the instrument and the side,
     * "BUY" or "SELL", to the listener.
     */
    private void bindWithButtonViewHolder(InstrumentViewHolderWithButtons holder, final SPMInstrument instrument) {

        evaluationAmount(holder, instrument);
        holder.buyButton.setOnClickListener(v -> instrumentListener.goToClientOrderTradingFragment(instrument, "BUY"));
        holder.sellButton.setOnClickListener(v -> instrumentListener.goToClientOrderTradingFragment(instrument, "SELL"));


    }

    private void bindWithoutButtonViewHolder(InstrumentViewHolderWithoutButtons holder, final SPMInstrument instrument, String section) {


        // LABEL
        holder.label.setText(instrument.getReference().toUpperCase());


        // Builds the price line: the rate label, a space, then the price followed by " %" for OBL
        // rows or by the value currency for other rows.
        StringBuilder sb = new StringBuilder();
        String personalInvest = "";

        // EVALUATION
        evaluationAmount(holder, instrument);

        // QUANTITY
        if (instrument.getPositionBD().equals(instrument.getEstimatedPositionBD())) {
            // When the position equals the estimated position, one text shows the quantity;
            // otherwise the block shows both, with the estimated one marked by an asterisk, for
            // example 10 and 12.5*.
            holder.quantityText.setVisibility(View.VISIBLE);
            holder.quantityBlock.setVisibility(View.GONE);

            // A position equal to 0D is written as plain "0"; any other value is formatted with at
            // most three decimals.
            if (instrument.getPositionBD().equals(0D)) {
                holder.quantityText.setText("0");
            } else {
                holder.quantityText.setText(AmountFormatter.formatNumberWithMaxDecimals(instrument.getPositionBD(), 3));
            }


        } else {
            holder.quantityText.setVisibility(View.GONE);
            holder.quantityBlock.setVisibility(View.VISIBLE);

            if (instrument.getPositionBD().equals(0D)) {
                holder.quantityText1.setText("0");
            } else {
                holder.quantityText1.setText(AmountFormatter.formatNumberWithMaxDecimals(instrument.getPositionBD(), 3));
            }

            if (instrument.getEstimatedPositionBD().equals(0D)) {
                // The estimated quantity always ends in "*", so it can be told apart from the real
                // position shown beside it.
                holder.quantityText2.setText("0" + "*");
            } else {
                holder.quantityText2.setText(new StringBuilder().append(AmountFormatter.formatNumberWithMaxDecimals(instrument.getEstimatedPositionBD(), 3)).append("*").toString());
            }
        }

        // PMA si global invest
        if (globalInvest) {
            // The PMA amount is shown only in global-invest mode, with "-" when the amount is
            // null.
            personalInvest = instrument.getMntPma() != null ? AmountFormatter.formatAmountForLocale(instrument.getMntPma()) : "-";
        }


        // PRICE
        sb.append(inflater.getContext().getResources().getString(R.string.portfolio_header_rate));
        sb.append(" ");

        // Label PMA
        if (globalInvest) {
            // The suffix gets its second asterisk, giving " **", only when legendPma is set and
            // showEstimatedLabel is true, and the legend text is chosen to match; with no legend
            // view the suffix stays " *".
            String estimatePmaText=" *";
            if (legendPma!=null)    {
                if (showEstimatedLabel)    {
                    legendPma.setText(inflater.getContext().getString(R.string.portfolio_legend_pma));
                    estimatePmaText += "*";
                }
                else{
                    legendPma.setText(inflater.getContext().getString(R.string.portfolio_legend_pmaSingle));
                }
            }
            holder.pma.setText(new StringBuilder().append(personalInvest).append(estimatePmaText).toString());
        } else {
            // globalInvest is fixed in the constructor, so with it off every bound row hides the
            // PMA view.
            holder.pma.setVisibility(View.GONE);
        }


        // Rows in the OBL section show a percentage in place of the currency, for example the rate
        // label then "98.2 %"; other rows show something like "12.5 EUR".
        if (section != null && section.equalsIgnoreCase("OBL")) {
            sb.append(instrument.getPrice() + " %");
        } else {
            sb.append(instrument.getPrice() + " " + instrument.getValueCurrency());
        }

        holder.price.setText(sb.toString());

        // Label Position
        if (legendPosition!=null)   {
            // The position legend is visible only while estimated labels are shown, and only if
            // the view was supplied.
            if (showEstimatedLabel) {
                legendPosition.setVisibility(View.VISIBLE);
            }else{
                legendPosition.setVisibility(View.GONE);

            }
        }

    }

    /**
     * When both amounts exist in different currencies, both are shown, the reference-currency
     * amount first. When only the plain estimated amount exists, it goes in the single text view,
     * which is made visible.
     */
    private void evaluationAmount(InstrumentViewHolder holder, final SPMInstrument instrument) {
        if (instrument.getMntEstimatedAmountInRefCurrency() != null  && instrument.getMntEstimatedAmount()!=null) {
            // When both amounts use the same currency they would repeat each other, so only the
            // reference-currency amount is shown.
            if (instrument.getMntEstimatedAmountInRefCurrency().getCurrency().equals(instrument.getMntEstimatedAmount().getCurrency())) {
                holder.evaluationText.setVisibility(View.VISIBLE);
                holder.evaluationBlock.setVisibility(View.GONE);
                holder.evaluationText.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmountInRefCurrency()));
            } else {
                holder.evaluationText.setVisibility(View.GONE);
                holder.evaluationBlock.setVisibility(View.VISIBLE);

                holder.evaluationText1.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmountInRefCurrency()));
                holder.evaluationText2.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmount()));
            }
        }else if (instrument.getMntEstimatedAmount() != null){
            holder.evaluationText.setVisibility(View.VISIBLE);
            holder.evaluationBlock.setVisibility(View.GONE);
            holder.evaluationText.setText(AmountFormatter.formatAmountForLocale(instrument.getMntEstimatedAmount()));
        }else{
            // With no amount at all the text is cleared, and the visibility of the text and the
            // block is left as it was.
            holder.evaluationText.setText("");
        }
    }


    /**
     * The title is the localized family name in upper case, for example "ACT" gives the
     * portfolio_family_actions string. A null name or value blanks its text, which also clears
     * anything a recycled holder was showing.
     */
    private void bindHeaderViewHolder(InstrumentHeaderViewHolder holder, SPMInstrumentsList instrumentsList) {
        if (instrumentsList.getName() != null) {
            String name = getStringForFamily(instrumentsList.getName()).toUpperCase();
            holder.titleText.setText(name);

        } else {
            holder.titleText.setText("");
        }

        if (instrumentsList.getMntValue() != null) {
            holder.titleMnt.setText(AmountFormatter.formatAmountForLocale(instrumentsList.getMntValue()));
        } else {
            holder.titleMnt.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return instrumentsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as HEADER, which section items keep.
        InstrumentViewHolderViewType type = InstrumentViewHolderViewType.HEADER;
        final SPMListItem item = instrumentsList.get(position);


        if (!item.isSection()) {
            boolean isViewTypeWithButtons;

            SPMInstrument instrument = (SPMInstrument) item;

            // ne doit apparaitre que si l'utilisateur est habilité, et seulement pour les familles négociables
            isViewTypeWithButtons = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isTradingEnabled()
                    && ("PFC".equals(instrument.getCategory())
                    || "OBL".equals(instrument.getCategory())
                    || "ACT".equals(instrument.getCategory())
                    || "DIV".equals(instrument.getCategory()));

            // A row gets buttons only when it is the swiped row and trading is allowed for it. For
            // example, a swiped OBL row with trading enabled gives 2, while the same row in BCA
            // gives 1.
            type = position == currentItemSwipedPosition && isViewTypeWithButtons ? InstrumentViewHolderViewType.WITH_BUTTONS : InstrumentViewHolderViewType.WITHOUT_BUTTONS;


        }

        // The int returned here is the type that onCreateViewHolder switches on.
        return type.getValue();

    }


    @Override
    public void swipeLeft(int position) {
        // The previously swiped row is refreshed as well as the new one.
        int previous = currentItemSwipedPosition;
        currentItemSwipedPosition = position;
        // For example, swiping row 5 while row 2 has buttons rebinds both, and row 2 goes back to
        // plain; swiping row 5 again rebinds it only once.
        if (previous != -1 && previous != position) notifyItemChanged(previous);
        notifyItemChanged(position);
    }


    @Override
    public void swipeRight(int position) {
        // Closes any open row by resetting the swiped position to -1 and rebinding the previously
        // swiped row and this row, so a right swipe on a row that was never opened still refreshes
        // it.
        int previous = currentItemSwipedPosition;
        currentItemSwipedPosition = -1;
        if (previous != -1 && previous != position) notifyItemChanged(previous);
        notifyItemChanged(position);
    }


    /**
     * Positions out of range, such as -1 (RecyclerView.NO_POSITION), and header rows are ignored;
     * an instrument row is passed on together with its category.
     */
    public void clickPosition(int position) {
        if (position >= 0 && position < instrumentsList.size()) {
            SPMListItem item = instrumentsList.get(position);

            if (!item.isSection()) {
                SPMInstrument currentItem = (SPMInstrument) instrumentsList.get(position);
                instrumentListener.goToInstrument(currentItem, currentItem.getCategory());
            }
        }
    }

    /**
     * Matches the family code ignoring case. Any code other than ACT, OBL, PFC and BCA, including
     * the empty category, falls back to portfolio_family_autres. A null family throws, which is
     * why bindHeaderViewHolder checks for null before calling.
     */
    public String getStringForFamily(String family) {
        if (family.equalsIgnoreCase("ACT"))
            return inflater.getContext().getString(R.string.portfolio_family_actions);
        else if (family.equalsIgnoreCase("OBL"))
            return inflater.getContext().getString(R.string.portfolio_family_obligations);
        else if (family.equalsIgnoreCase("PFC"))
            return inflater.getContext().getString(R.string.portfolio_family_fonds);
        else if (family.equalsIgnoreCase("BCA"))
            return inflater.getContext().getString(R.string.portfolio_family_bons);
        else
            return inflater.getContext().getString(R.string.portfolio_family_autres);

    }

    /**
     * The values are the int view types passed between getItemViewType and onCreateViewHolder, so
     * they must stay in step with the switch cases there.
     */
    private enum InstrumentViewHolderViewType {
        HEADER(0),
        WITHOUT_BUTTONS(1),
        WITH_BUTTONS(2);

        private final int value;

        InstrumentViewHolderViewType(int i) {
            this.value = i;
        }

        public int getValue() {
            return this.value;
        }
    }

    public void setHeaderPma(TextView headerPma) {
        this.headerPma = headerPma;
    }

    /**
     * Legend views can be set after construction and take effect at the next bind.
     */
    public void setLegendPma(TextView legendPma) {
        this.legendPma = legendPma;
    }

    public void setLegendPosition(TextView legendPosition) {
        this.legendPosition = legendPosition;
    }
}
