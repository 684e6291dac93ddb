/*
 * Abstract RecyclerView holder shared by the header and instrument row holders. It declares the
 * evaluation views and a section string, and binds nothing itself.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class InstrumentViewHolder extends RecyclerView.ViewHolder {
        /**
         * These stay null until a subclass constructor assigns them.
         */
        public TextView evaluationText;
        public TextView evaluationText1;
        public TextView evaluationText2;
        public LinearLayout evaluationBlock;
        public String section;

        public InstrumentViewHolder(View itemView) {
            super(itemView);
        }
    }
