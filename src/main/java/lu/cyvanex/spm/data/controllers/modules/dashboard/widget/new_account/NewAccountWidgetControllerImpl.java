/*
 * Finds the advisor of the portfolio the shared SPMMainModelBusLine singleton holds as current,
 * going from current portfolio to its portfolio model to the advisor. Each step yields null when
 * the one before it is missing.
 */
package lu.cyvanex.spm.data.controllers.modules.dashboard.widget.new_account;

import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioAdvisor;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioModel;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public class NewAccountWidgetControllerImpl {

        private static final String TAG = "NewAccountWidgetControllerImpl";
        private SPMActivityInterface fragment;

        public NewAccountWidgetControllerImpl(SPMActivityInterface fragment) {
            this.fragment = fragment;
        }

    /**
     * Reads the current portfolio from the singleton twice. Returns null, rather than throwing,
     * when no portfolio is current.
     */
    public SPMPortfolioModel getPortfolioModel(){
            if (SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio()!=null){
                return SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getPortfolioModel();
            }
            return null;
        }

        /**
         * A null from getPortfolioModel passes straight through, so callers must handle a null
         * advisor whenever no portfolio is current.
         */
        public SPMPortfolioAdvisor getAdvisor(){
            if (getPortfolioModel()!=null){
                return getPortfolioModel().getAdvisor();
            }
            return null;
        }
}
