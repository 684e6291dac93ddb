/*
 * Abstract base fragment whose context object is built from the host activity. onCreate refreshes
 * that object with the fragment, creating it first through the lazy getter if needed. onResume
 * posts a spinner state on the event bus: EMPTY for a fixed list of fragment types and READY for
 * all others.
 */
package lu.cyvanex.spm.core.utils.application.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import lu.cyvanex.spm.core.activities.modules.discovercreditcards.DiscoverCreditcardFormFragment;
import lu.cyvanex.spm.core.activities.modules.mobileToken.LuxtrustMobileFragment;
import lu.cyvanex.spm.core.activities.modules.portfolio.PortfolioPerformanceFragment;
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity;
import lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.PortfoliosImpl;
import lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading.TradingFragmentImpl;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.completed.CompletedSubFragmentImpl;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.credit.CreditSubFragmentImpl;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.infos.InfosSubFragmentImpl;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation.ValidationSubFragmentImpl;
import lu.cyvanex.spm.core.utils.context.SPMContextImpl;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.wm.StandingOrderHistoryRowDetailFragment;
import lu.cyvanex.spm.wm.TransfertHistoryRowDetailFragment;

public abstract class SPMFragment extends Fragment implements SPMActivityInterface {

    /**
     * Built lazily from getActivity(), so it reflects the activity the fragment is attached to
     * when the object is first requested.
     */
    public SPMContextImpl spmContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The getter creates the object on first use, so refreshContext always has a non-null
        // target here.
        this.getSPMContextImpl().refreshContext(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chain is checked top to bottom, and the first matching type posts EMPTY. Because
        // instanceof is used, a subclass of a listed type also matches.
        if (this instanceof PortfoliosImpl) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof CreditSubFragmentImpl) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof InfosSubFragmentImpl) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof ValidationSubFragmentImpl) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof CompletedSubFragmentImpl) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof PortfolioPerformanceFragment) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof TradingFragmentImpl) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof TransfertHistoryRowDetailFragment) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof StandingOrderHistoryRowDetailFragment) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof DiscoverCreditcardFormFragment) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else if (this instanceof LuxtrustMobileFragment && ((SettingsActivity)this.getActivity()).getNavToLuxtrustFromDashboardWithDelayDepass()) {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.EMPTY);
        } else {
            SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.READY);
        }
    }

    /**
     * Private here, unlike the activity's public version, so only the getters create the object.
     */
    private void buildSPMContext() {
        this.spmContext = new SPMContextImpl();
        this.spmContext.buildWithContext(this.getActivity() ,true);
    }

    @Override
    public SPMContext getSPMContext() {
        if (this.spmContext == null){
            this.buildSPMContext();
        }
        return this.spmContext;
    }

    public SPMContextImpl getSPMContextImpl() {
        if (this.spmContext == null){
            this.buildSPMContext();
        }
        return this.spmContext;
    }

    /**
     * Accepts the interface type but casts it to SPMContextImpl, so any other implementation fails
     * here with a ClassCastException.
     */
    @Override
    public void setSPMContext(SPMContext spmContext) {
        this.spmContext = (SPMContextImpl) spmContext;
    }
}
