/*
 * Caches the views of one instrument row so binding code need not search the row again for each
 * bind. Quantity and evaluation each come as a single text plus a block holding two texts. This
 * matches the adapter's choice between showing one value or two side by side. Every lookup happens
 * once, in the constructor, on the row view passed in.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;

public class InstrumentViewHolderWithoutButtons extends InstrumentViewHolder {
    public final LinearLayout itemBlock;
    public final TextView quantityText;
    public final
    TextView quantityText1;
    public final
    TextView quantityText2;
    public final
    LinearLayout quantityBlock;
    public final
    TextView label;
    public final TextView price;
    public final TextView pma;

    public InstrumentViewHolderWithoutButtons(View itemView) {
        super(itemView);

        itemBlock = itemView.findViewById(R.id.instrumentItem);
        quantityText = itemView.findViewById(R.id.securities_dpt_quantity);
        quantityText1 = itemView.findViewById(R.id.securities_dpt_quantity_1);
        quantityText2 = itemView.findViewById(R.id.securities_dpt_quantity_2);
        quantityBlock = itemView.findViewById(R.id.securities_dpt_quantity_block);
        label = itemView.findViewById(R.id.securities_dpt_label);
        price = itemView.findViewById(R.id.securities_dpt_price);
        pma = itemView.findViewById(R.id.securities_dpt_pma);
        // These fill fields declared in InstrumentViewHolder, so subclasses receive them already
        // set.
        evaluationText = itemView.findViewById(R.id.securities_dpt_evaluation);
        evaluationText1 = itemView.findViewById(R.id.securities_dpt_evaluation_1);
        evaluationText2 = itemView.findViewById(R.id.securities_dpt_evaluation_2);
        evaluationBlock = itemView.findViewById(R.id.securities_dpt_evaluation_block);
    }
}
