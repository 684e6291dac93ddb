/*
 * Holds the views of a section header row in the instruments list: the header block, its title and
 * its amount text. All three are looked up once from the row view when the holder is built.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;

public class InstrumentHeaderViewHolder extends InstrumentViewHolder {

    public final LinearLayout titleBlock;
    public final TextView titleText;
    public final TextView titleMnt;

    public InstrumentHeaderViewHolder(View itemView) {
        // The evaluation fields inherited from InstrumentViewHolder are not assigned here, so on a
        // header holder they stay null.
        super(itemView);
        titleBlock = itemView.findViewById(R.id.instrumentBlock);
        titleText = itemView.findViewById(R.id.instrumentTitle);
        titleMnt = itemView.findViewById(R.id.instrumentMnt);
    }
}
