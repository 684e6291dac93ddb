/*
 * Holds trading data for the whole app in one shared instance and loads it from the server through
 * a single TradingApi. Most public loaders first publish IN_PROGRESS on the event bus under a
 * fixed key. They then send a request, and a shared success callback parses the JSON string reply
 * with the global object mapper into a field before publishing READY, or ERROR if parsing throws.
 * If the first request fails, a private twin re-sends an identical request once, and its failure
 * handler publishes ERROR. Listeners read results through the getters after READY; selection state
 * such as account, deposit, sort field and signature is only set by callers.
 */
package lu.cyvanex.spm.data.models.trading;

import java.io.IOException;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAllowedAccountsForMobileTradingRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsResult;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderAccounts;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetailRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTradingList;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTradingListRequest;
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifid2MandatoryData;
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifid2MandatoryDataRequest;
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptedDetail;
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptedRequest;
import lu.cyvanex.spm.data.services.trading.TradingApi;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

/**
 * The results of the last successful load of each kind stay in fields until the next successful
 * parse overwrites them. A later ERROR does not clear them, so a getter can still return data that
 * belongs to an earlier request.
 */
public class SPMTradingModel {

    /**
     * Created eagerly during class initialization, so it exists before any caller can reach
     * getInstance.
     */
    private static final SPMTradingModel INSTANCE = new SPMTradingModel();

    /**
     * This one client is used by every loader below and is also handed out by getTradingAPI, so
     * callers and this model share the same instance.
     */
    private TradingApi tradingAPI = new TradingApi();

    /**
     * Both lists use the same type: the open list is filled by the plain list request, and the
     * history list by the request that also sends a day count.
     */
    private SPMClientOrderTradingList clientOrderTradingList;
    private SPMClientOrderTradingList clientOrderTradingHistoryList;
    private SPMClientOrderDetail clientOrderDetail;
    /**
     * Nothing in this class reads the sort field; it is only stored and returned for callers, and
     * it starts at 0 until set.
     */
    private int currentOrderListSortField;

    private SPMMifidConditionsAcceptedDetail mifidConditionsAcceptedDetail;
    private SPMMifid2MandatoryData mifid2MandatoryData;

    /**
     * Selection values are plain strings set from outside and are never sent by any request built
     * here; they are null until a caller sets them.
     */
    private String currentSelectedAccount;
    private String currentSelectedSecuritiesDeposit;
    private String currentSelectedTransactionType;
    private SPMClientOrderAccounts clientOrderAccounts;

    private SPMAssetInformationsResult assetInformations;

    /**
     * No loader touches the signature, so it holds only what a caller stored with setSignature.
     */
    private SPMSignature signature;

    /**
     * The private constructor keeps callers on getInstance, so every screen sees the same stored
     * results.
     */
    private SPMTradingModel() {

    }

    /**
     * INSTANCE is final and assigned during class initialization, which finishes before this
     * method can run. Callers therefore receive the one shared object and its stored state.
     */
    public static SPMTradingModel getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            return new SPMTradingModel();
        }
    }

    public TradingApi getTradingAPI() {
        return tradingAPI;
    }

    /**
     * This callback is shared by both attempts of the open-order list load. The value goes through
     * the setter before READY is pushed, so a listener that reacts to READY already reads the new
     * list. On IOException the previous list stays in place.
     */
    SPMCallBack<String> loadClientOrderTradingListSuccess = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            try {
                setClientOrderTradingList(GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMClientOrderTradingList.class));

                SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGLIST_STATE_CHANGE", SPMDataState.READY);

            } catch (IOException e) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGLIST_STATE_CHANGE", SPMDataState.ERROR);
            }
        }
    };

    /**
     * Starts the open-order list load with one automatic retry. For example, if the first call
     * fails and the retry succeeds, listeners see IN_PROGRESS, IN_PROGRESS, READY. If both fail,
     * they see IN_PROGRESS, IN_PROGRESS, ERROR.
     */
    public void loadClientOrderTradingListWithConnectionLostWorkAround(final SPMContext spmContext, final String primaryContract) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGLIST_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMClientOrderTradingListRequest request = new SPMClientOrderTradingListRequest();

        request.setPrimaryContract(primaryContract);

        // The failure handler ignores the response content and simply hands the same context and
        // contract to the private retry.
        tradingAPI.getClientOrderTradingList(spmContext, request, loadClientOrderTradingListSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadClientOrderTradingList(spmContext, primaryContract);
            }
        });

    }

    /**
     * Second and final attempt. It builds a fresh request with the same contract, and its failure
     * path ends with ERROR instead of calling back into itself, which caps the load at two
     * requests.
     */
    private void loadClientOrderTradingList(final SPMContext spmContext, final String primaryContract) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGLIST_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMClientOrderTradingListRequest request = new SPMClientOrderTradingListRequest();
        request.setPrimaryContract(primaryContract);


        tradingAPI.getClientOrderTradingList(spmContext, request, loadClientOrderTradingListSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGLIST_STATE_CHANGE", SPMDataState.ERROR);
            }
        });
    }

    /**
     * Unlike the open list, the parsed value is assigned to the field directly rather than through
     * the setter; the effect on the stored value is the same.
     */
    SPMCallBack<String> loadClientOrderTradingHistoryListSuccess = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            try {
                clientOrderTradingHistoryList = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMClientOrderTradingList.class);

                SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE", SPMDataState.READY);

            } catch (IOException e) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE", SPMDataState.ERROR);
            }
        }
    };

    /**
     * Same two-attempt flow as the open list, but it calls the history endpoint and publishes
     * under its own key. Listeners of the open list are not notified by this load.
     */
    public void loadClientOrderTradingHistoryListWithConnectionLostWorkAround(final SPMContext spmContext, final String primaryContract) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMClientOrderTradingListRequest request = new SPMClientOrderTradingListRequest();

        request.setPrimaryContract(primaryContract);
        // The day count is sent as the string "90". The private retry sets the same string, and
        // the two values must be kept in step or the retry would ask for a different period.
        request.setNumberOfDays("90");

        tradingAPI.getClientOrderTradingHistoryList(spmContext, request, loadClientOrderTradingHistoryListSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadClientOrderTradingHistoryList(spmContext, primaryContract);
            }
        });

    }

    /**
     * Retry for the history list. On failure it publishes ERROR under the history key and stops.
     */
    private void loadClientOrderTradingHistoryList(final SPMContext spmContext, final String primaryContract) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMClientOrderTradingListRequest request = new SPMClientOrderTradingListRequest();

        request.setPrimaryContract(primaryContract);
        request.setNumberOfDays("90");

        tradingAPI.getClientOrderTradingHistoryList(spmContext, request, loadClientOrderTradingHistoryListSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE", SPMDataState.ERROR);
            }
        });
    }

    /**
     * Stores the parsed single-order detail. A failed parse leaves the previously loaded detail in
     * place, which may belong to another order number.
     */
    SPMCallBack<String> loadClientOrderDetailSuccess = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            try {
                clientOrderDetail = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMClientOrderDetail.class);

                SPMEventBus.getInstance().pushNotification("CLIENTORDER_DETAIL_STATE_CHANGE", SPMDataState.READY);
            } catch (IOException e) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_DETAIL_STATE_CHANGE", SPMDataState.ERROR);

            }
        }
    };

    /**
     * The order is identified by contract plus order number. Both are captured as final so the
     * failure handler can pass them unchanged to the retry.
     */
    public void loadClientOrderDetailtWithConnectionLostWorkAround(final SPMContext spmContext, final String primaryContract, final String orderNumber) {
        SPMEventBus.getInstance().pushNotification("CLIENTORDER_DETAIL_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMClientOrderDetailRequest request = new SPMClientOrderDetailRequest();
        request.setPrimaryContract(primaryContract);
        request.setOrderNumber(orderNumber);

        tradingAPI.getClientOrderDetail(spmContext, request, loadClientOrderDetailSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadClientOrderDetail(spmContext, primaryContract, orderNumber);
            }
        });

    }

    /**
     * Second attempt for the detail request. Its failure is terminal and is reported only as ERROR
     * on the detail key.
     */
    private void loadClientOrderDetail(final SPMContext spmContext, final String primaryContract, final String orderNumber) {
        SPMEventBus.getInstance().pushNotification("CLIENTORDER_DETAIL_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMClientOrderDetailRequest request = new SPMClientOrderDetailRequest();
        request.setPrimaryContract(primaryContract);
        request.setOrderNumber(orderNumber);

        tradingAPI.getClientOrderDetail(spmContext, request, loadClientOrderDetailSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_DETAIL_STATE_CHANGE", SPMDataState.ERROR);
            }
        });
    }

    /**
     * The conditions-accepted result is published under a key without the STATE_CHANGE suffix that
     * the order keys use, so listeners must subscribe to this exact string.
     */
    SPMCallBack<String> loadMifidConditionsAcceptedSuccess = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            try {
                mifidConditionsAcceptedDetail = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMMifidConditionsAcceptedDetail.class);
                SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED", SPMDataState.READY);
            } catch (IOException e) {
                SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED", SPMDataState.ERROR);
            }
        }
    };

    /**
     * Loads whether conditions were accepted for the given contract, using the usual flow of
     * IN_PROGRESS, first attempt and single retry.
     */
    public void loadMifidConditionsAcceptedWithConnectionLostWorkAround(final SPMContext spmContext, final String primaryContract) {
        SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED", SPMDataState.IN_PROGRESS);

        SPMMifidConditionsAcceptedRequest request = new SPMMifidConditionsAcceptedRequest();
        request.setPrimaryContract(primaryContract);

        tradingAPI.getMifidConditionsAccepted(spmContext, request, loadMifidConditionsAcceptedSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadMifidConditionsAccepted(spmContext, primaryContract);
            }
        });
    }

    /**
     * Retry for the conditions check, built from the same contract. On failure it publishes ERROR.
     */
    private void loadMifidConditionsAccepted(final SPMContext spmContext, final String primaryContract) {
        SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED", SPMDataState.IN_PROGRESS);

        SPMMifidConditionsAcceptedRequest request = new SPMMifidConditionsAcceptedRequest();
        request.setPrimaryContract(primaryContract);

        tradingAPI.getMifidConditionsAccepted(spmContext, request, loadMifidConditionsAcceptedSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED", SPMDataState.ERROR);
            }
        });
    }

    /**
     * Holds the mandatory-data answer for the most recent successful check. Because the field is
     * not tied to the ISIN or transaction type, a reader cannot tell from it which order it
     * describes.
     */
    SPMCallBack<String> loadMifid2MandatoryDataSuccess = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            try {
                mifid2MandatoryData = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMMifid2MandatoryData.class);
                SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA", SPMDataState.READY);
            } catch (IOException e) {
                SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA", SPMDataState.ERROR);
            }
        }
    };

    /**
     * Four values go into the request. isinCode, securityCurrency and transactionType are not
     * declared final but are captured by the anonymous callback, so Java requires that they are
     * never reassigned in this method.
     */
    public void loadMifid2MandatoryDataWithConnectionLostWorkAround(final SPMContext spmContext, final String primaryContract, String isinCode, String securityCurrency, String transactionType) {
        SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA", SPMDataState.IN_PROGRESS);

        SPMMifid2MandatoryDataRequest request = new SPMMifid2MandatoryDataRequest();
        request.setPrimaryContract(primaryContract);
        request.setIsinCode(isinCode);
        request.setSecurityCurrency(securityCurrency);
        request.setTransactionType(transactionType);

        // The failure handler forwards all four inputs so the retry sends a request identical to
        // this one.
        tradingAPI.checkMIFID2MandatoryDataForOrder(spmContext, request, loadMifid2MandatoryDataSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadMifid2MandatoryData(spmContext, primaryContract, isinCode, securityCurrency, transactionType);
            }
        });
    }

    /**
     * Retry for the mandatory-data check. It has the same effectively-final rule for its three
     * non-final parameters, and on failure it publishes ERROR.
     */
    private void loadMifid2MandatoryData(final SPMContext spmContext, final String primaryContract, String isinCode, String securityCurrency, String transactionType) {
        SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA", SPMDataState.IN_PROGRESS);

        SPMMifid2MandatoryDataRequest request = new SPMMifid2MandatoryDataRequest();
        request.setPrimaryContract(primaryContract);
        request.setIsinCode(isinCode);
        request.setSecurityCurrency(securityCurrency);
        request.setTransactionType(transactionType);

        tradingAPI.checkMIFID2MandatoryDataForOrder(spmContext, request, loadMifid2MandatoryDataSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA", SPMDataState.ERROR);
            }
        });
    }

    /**
     * Uses the setter like the open-order list, storing the parsed accounts before READY goes out.
     */
    SPMCallBack<String> loadClientOrderAccountsSuccess = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            try {
                setClientOrderAccounts(GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMClientOrderAccounts.class));

                SPMEventBus.getInstance().pushNotification("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE", SPMDataState.READY);

            } catch (IOException e) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE", SPMDataState.ERROR);
            }
        }
    };

    /**
     * Builds the request with the allowed-accounts type, which carries only the contract. Like the
     * other loaders it retries once if the first call fails.
     */
    public void loadClientOrderAccountsWithConnectionLostWorkAround(final SPMContext spmContext, final String primaryContract) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMAllowedAccountsForMobileTradingRequest request = new SPMAllowedAccountsForMobileTradingRequest();

        request.setPrimaryContract(primaryContract);

        tradingAPI.getClientOrderAccounts(spmContext, request, loadClientOrderAccountsSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadClientOrderAccounts(spmContext, primaryContract);
            }
        });

    }

    /**
     * Retry for the accounts request. On failure it publishes ERROR under the accounts key.
     */
    private void loadClientOrderAccounts(final SPMContext spmContext, final String primaryContract) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMAllowedAccountsForMobileTradingRequest request = new SPMAllowedAccountsForMobileTradingRequest();
        request.setPrimaryContract(primaryContract);


        tradingAPI.getClientOrderAccounts(spmContext, request, loadClientOrderAccountsSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE", SPMDataState.ERROR);
            }
        });
    }

    /**
     * Asset information is keyed by ISIN and currency rather than by contract, and only the last
     * successful result is kept.
     */
    SPMCallBack<String> loadAssetInformationsSuccess = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            try {
                assetInformations = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMAssetInformationsResult.class);
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE", SPMDataState.READY);
            } catch (IOException e) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE", SPMDataState.ERROR);
            }
        }
    };

    /**
     * Currency and ISIN are set in the same order in both attempts. Listeners learn the outcome
     * through the asset-information key on the event bus.
     */
    public void loadAssetInformationsWithConnectionLostWorkAround(final SPMContext spmContext, final String isin, final String currency) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMAssetInformationsRequest request = new SPMAssetInformationsRequest();

        request.setCurrency(currency);
        request.setIsin(isin);

        tradingAPI.getAssetInformations(spmContext, request, loadAssetInformationsSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadAssetInformations(spmContext, isin, currency);
            }
        });

    }

    /**
     * Final attempt for asset information. On failure it publishes ERROR and makes no further
     * request.
     */
    private void loadAssetInformations(final SPMContext spmContext, final String isin, final String currency) {

        SPMEventBus.getInstance().pushNotification("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMAssetInformationsRequest request = new SPMAssetInformationsRequest();
        request.setCurrency(currency);
        request.setIsin(isin);


        tradingAPI.getAssetInformations(spmContext, request, loadAssetInformationsSuccess, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE", SPMDataState.ERROR);
            }
        });
    }

    /**
     * Unlike the other loaders, this one publishes nothing and stores nothing; the results go
     * straight to the caller's callbacks. The first failure is swallowed and retried, so
     * errorCallback fires only if the second attempt also fails, while successCallback may fire
     * after either attempt.
     */
    public void loadAssetCategoryWithConnectionLostWorkAround(final SPMContext context, final SPMAssetInformationsRequest request, final SPMCallBack successCallback, final SPMCallBack errorCallback) {

        tradingAPI.getAssetCategory(context, request, successCallback, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadAssetCategory(context, request, successCallback, errorCallback);
            }
        });

    }

    /**
     * On the second attempt the caller's error callback is passed straight through, so any failure
     * here reaches the caller directly.
     */
    private void loadAssetCategory(final SPMContext context, final SPMAssetInformationsRequest request, final SPMCallBack successCallback, final SPMCallBack errorCallback) {

        tradingAPI.getAssetCategory(context, request, successCallback, errorCallback);
    }

    /**
     * Returns null until the first successful open-list load, and afterwards the last list that
     * parsed without error.
     */
    public SPMClientOrderTradingList getClientOrderTradingList() {
        return clientOrderTradingList;
    }

    public void setClientOrderTradingList(SPMClientOrderTradingList clientOrderTradingList) {
        this.clientOrderTradingList = clientOrderTradingList;
    }

    /**
     * Filled by the history loader or by the setter below; otherwise it is null.
     */
    public SPMClientOrderTradingList getClientOrderTradingHistoryList() {
        return clientOrderTradingHistoryList;
    }

    public void setClientOrderTradingHistoryList(SPMClientOrderTradingList clientOrderTradingHistoryList) {
        this.clientOrderTradingHistoryList = clientOrderTradingHistoryList;
    }

    /**
     * Holds the last detail that parsed successfully, whichever order number it was requested for.
     */
    public SPMClientOrderDetail getClientOrderDetail() {
        return clientOrderDetail;
    }

    public int getCurrentOrderListSortField() {
        return currentOrderListSortField;
    }

    public void setCurrentOrderListSortField(int currentOrderListSortField) {
        this.currentOrderListSortField = currentOrderListSortField;
    }

    /**
     * Filled by the conditions-accepted callback or by the setter; null before either runs.
     */
    public SPMMifidConditionsAcceptedDetail getMifidConditionsAcceptedDetail() {
        return mifidConditionsAcceptedDetail;
    }

    public void setMifidConditionsAcceptedDetail(SPMMifidConditionsAcceptedDetail mifidConditionsAcceptedDetail) {
        this.mifidConditionsAcceptedDetail = mifidConditionsAcceptedDetail;
    }

    /**
     * Filled by the mandatory-data callback or by the setter; null before either runs.
     */
    public SPMMifid2MandatoryData getMifid2MandatoryData() {
        return mifid2MandatoryData;
    }

    public void setMifid2MandatoryData(SPMMifid2MandatoryData mifid2MandatoryData) {
        this.mifid2MandatoryData = mifid2MandatoryData;
    }

    public String getCurrentSelectedAccount() {
        return currentSelectedAccount;
    }

    public void setCurrentSelectedAccount(String currentSelectedAccount) {
        this.currentSelectedAccount = currentSelectedAccount;
    }

    public String getCurrentSelectedSecuritiesDeposit() {
        return currentSelectedSecuritiesDeposit;
    }

    public void setCurrentSelectedSecuritiesDeposit(String currentSelectedSecuritiesDeposit) {
        this.currentSelectedSecuritiesDeposit = currentSelectedSecuritiesDeposit;
    }

    /**
     * Filled by the accounts callback or by the setter below, which that callback also uses.
     */
    public SPMClientOrderAccounts getClientOrderAccounts() {
        return clientOrderAccounts;
    }

    public void setClientOrderAccounts(SPMClientOrderAccounts clientOrderAccounts) {
        this.clientOrderAccounts = clientOrderAccounts;
    }

    /**
     * Filled by the asset-information callback or by the setter; null before either runs.
     */
    public SPMAssetInformationsResult getAssetInformations() {
        return assetInformations;
    }

    public void setAssetInformations(SPMAssetInformationsResult assetInformations) {
        this.assetInformations = assetInformations;
    }

    public SPMSignature getSignature() {
        return signature;
    }

    public void setSignature(SPMSignature signature) {
        this.signature = signature;
    }

    /**
     * Lets callers replace the detail, or clear it with null, so a screen does not read a previous
     * order's data before its own load completes.
     */
    public void setClientOrderDetail(SPMClientOrderDetail clientOrderDetail) {
        this.clientOrderDetail = clientOrderDetail;
    }
}
