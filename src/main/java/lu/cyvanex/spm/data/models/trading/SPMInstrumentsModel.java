/*
 * Gets the instrument families for a portfolio and reports each step on the event bus under
 * "INSTRUMENTS_STATE_CHANGE". fetchInstruments is the entry point: it reuses a list already cached
 * on the portfolio and calls loadInstruments only when none is cached. loadInstruments asks the
 * contracts client for the current primary contract's instruments, parses the reply and stores the
 * result both here and on the portfolio.
 */
package lu.cyvanex.spm.data.models.trading;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrumentsFamilyList;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrumentsList;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsClient;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public class SPMInstrumentsModel {

    /**
     * Mirrors the last list read or loaded; after a fetch on a portfolio with nothing cached it is
     * null until the load callback runs.
     */
    private List<SPMInstrumentsList> instrumentsList = new ArrayList<>();

    private PrimaryContractsClient client = new PrimaryContractsClient();

    public List<SPMInstrumentsList> getInstrumentsList() {
        return instrumentsList;
    }

    public void setInstrumentsList(List<SPMInstrumentsList> instrumentsList) {
        this.instrumentsList = instrumentsList;
    }

    public void loadInstruments(SPMContext context, SPMPortfolio portfolio) {

        client.fetchTradingInstrumentsList(context, SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract(), portfolio, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> response) {
                try {
                    // Jackson parse and mapping errors are IOExceptions and end in ERROR below;
                    // other runtime exceptions are not caught here.
                    SPMInstrumentsFamilyList list = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMInstrumentsFamilyList.class);
                    instrumentsList = list.getInstrumentFamilyList();
                    // Caching on the portfolio lets a later fetchInstruments skip the request.
                    portfolio.setInstrumentsList(instrumentsList);
                    SPMEventBus.getInstance().pushNotification("INSTRUMENTS_STATE_CHANGE", SPMDataState.READY);
                } catch (IOException e) {
                    SPMEventBus.getInstance().pushNotification("INSTRUMENTS_STATE_CHANGE", SPMDataState.ERROR);
                }
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                // This second callback ignores the response content and always reports ERROR.
                SPMEventBus.getInstance().pushNotification("INSTRUMENTS_STATE_CHANGE", SPMDataState.ERROR);
            }
        });

    }

    public void fetchInstruments(SPMContext context, SPMPortfolio portfolio) {

        // Pushed before the null check, so for a null portfolio listeners see IN_PROGRESS and then
        // ERROR.
        SPMEventBus.getInstance().pushNotification("INSTRUMENTS_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        if (portfolio == null) {
            SPMEventBus.getInstance().pushNotification("INSTRUMENTS_STATE_CHANGE", SPMDataState.ERROR);
            return;
        }

        instrumentsList = portfolio.getInstrumentsList();
        // Only null starts a load; an empty but non-null cached list counts as loaded and is
        // reported READY.
        if (instrumentsList == null) {
            loadInstruments(context, portfolio);
        }
        else {
            SPMEventBus.getInstance().pushNotification("INSTRUMENTS_STATE_CHANGE", SPMDataState.READY);
        }

    }
}
