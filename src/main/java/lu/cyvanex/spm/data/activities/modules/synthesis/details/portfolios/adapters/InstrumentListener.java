/*
 * Declares two navigation callbacks, each taking an SPMInstrument plus either an operation code or
 * a category type string.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios.adapters;

import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrument;

public interface InstrumentListener {

    void goToClientOrderTradingFragment(SPMInstrument spmInstrument, String operationCode);

    void goToInstrument(SPMInstrument spmInstrument, String categoryType);
}
