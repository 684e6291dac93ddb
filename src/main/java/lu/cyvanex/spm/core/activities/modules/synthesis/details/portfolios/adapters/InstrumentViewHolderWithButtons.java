/*
 * Extends the plain instrument row holder with a buy/sell bar and its two buttons, for row layouts
 * that contain them. The parent constructor already finds every other view, including the
 * evaluation views, before this constructor runs.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;

public class InstrumentViewHolderWithButtons extends InstrumentViewHolderWithoutButtons {
    public final LinearLayout buySellLayout;
    public final View buyButton;
    public final View sellButton;
    public InstrumentViewHolderWithButtons(View itemView) {
        super(itemView);

        // These four fields are assigned again with the same IDs the parent constructor used.
        evaluationText = itemView.findViewById(R.id.securities_dpt_evaluation);
        evaluationText1 = itemView.findViewById(R.id.securities_dpt_evaluation_1);
        evaluationText2 = itemView.findViewById(R.id.securities_dpt_evaluation_2);
        evaluationBlock = itemView.findViewById(R.id.securities_dpt_evaluation_block);
        // findViewById returns null for an ID the row lacks, and the final field keeps that null.
        buySellLayout = itemView.findViewById(R.id.securities_dpt_buy_sell_buttons);
        buyButton = itemView.findViewById(R.id.securities_dpt_buy_button);
        sellButton = itemView.findViewById(R.id.securities_dpt_sell_button);
    }
}
