/*
 * Loads credit card movements for an account and period, keeps them per card and period, and
 * reports each load as event bus notifications that go from IN_PROGRESS to READY or ERROR.
 * fetchCreditCardsMvt first tries the movement model cached in the family of the selected primary
 * contract; otherwise it goes through loadCreditCardsMvt. The success callback from getSuccessCbk
 * parses the JSON, records the list in movementsMap and passes it to the family model.
 * fetchCreditCardsMvtForXpv is a separate path that parses the same response and fills the
 * matching express view dashboard item, under a notification id the caller gives. All paths share
 * creditCardsMvtList, which each successful response or cache hit replaces.
 */
package lu.cyvanex.spm.data.models.cards;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvt;
import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvtList;
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod;
import lu.cyvanex.spm.data.domain.expressview.SPMCreditCardDashboardElementData;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMFamilyModel;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsClient;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Model for maintaining credit cards movement list
 *
 */
public class SPMCreditCardsMvtModel {

    /**
     * Holds the movements from the latest successful response or cache hit. The same list instance
     * is stored by reference in movementsMap.
     */
    private List<SPMCreditCardsMvt> creditCardsMvtList = new ArrayList<>(0);
    /**
     * Working reference to the period map last written by addCreditCardMvtListToAccountForPeriod.
     */
    private HashMap<String, List<SPMCreditCardsMvt>> creditCardsMvtListForPeriod;
    private PrimaryContractsClient client = new PrimaryContractsClient();
    /**
     * Maps the trimmed credit card reference to the period label and then to the movements.
     * Entries are added on successful loads, and this class never removes them.
     */
    private Map<String, HashMap<String, List<SPMCreditCardsMvt>>> movementsMap = new HashMap<>();


   public SPMCreditCardsMvtModel(){}

    /**
     *  Calls server to fetch movements
     *
     * @param spmContext : context giving access to the event bus
     * @param account : account for which we want movements
     * @param period : period for which we want movements
     */

    public void loadCreditCardsMvt(SPMContext spmContext, SPMAccount account, SPMCreditCardsPeriod period) {
        // Uses the current primary contract of the selected contract model. On success,
        // getSuccessCbk updates the state and notifies; on failure, only ERROR is pushed and any
        // cached data is left as it was.
        getPrimaryContractsClient()
                .fetchCreditCardsMvt(spmContext, SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract(), account, period, getSuccessCbk(spmContext, account, period), new SPMCallBack() {
                    @Override
                    public void callBack(SPMServerResponse response) {
                        spmContext.getEventBus().pushNotification("CREDIT_CARDS_MVT_STATE_CHANGE", SPMDataState.ERROR);
                    }
                });

    }

    /**
     *  Fetch the credit cards movements :
     *  - First lookups in memory
     *          If found returns it
     *          Else calls server
     *
     * @param spmContext : context giving access to the event bus
     * @param account : account candidate
     * @param period : period candidate
     */

    public void fetchCreditCardsMvt(SPMContext spmContext, SPMAccount account, SPMCreditCardsPeriod period) {
        // IN_PROGRESS goes out before any check, so listeners always see a start, followed by
        // READY or ERROR, either here or later from a callback.
        spmContext.getEventBus().pushNotification("CREDIT_CARDS_MVT_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        if (account == null) {
            spmContext.getEventBus().pushNotification("CREDIT_CARDS_MVT_STATE_CHANGE", SPMDataState.ERROR);
            return ;
        }


        // Looks up the family for the currency chosen for synthesis. mvtModel stays null when
        // there is no selected contract model or no family for that currency.
        SPMPrimaryContractModel spmPrimaryContractModel = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();
        SPMCreditCardsMvtModel mvtModel = null;
        if(spmPrimaryContractModel != null) {
            SPMFamilyModel familyModel = spmPrimaryContractModel.getDicoFamilies().get(spmPrimaryContractModel.getSelectedCurrencyForSynthesis());
            if(familyModel != null) {
                mvtModel = familyModel.getCreditCardsMvt(account);
            }
        }



        String creditCardReferenceCandidate = null;
        if (account.getCreditCardReference() != null) {
            creditCardReferenceCandidate = account.getCreditCardReference();
        }

        HashMap<String, List<SPMCreditCardsMvt>> periodMap = null;
        // Looks up the reference trimmed, the same way addCreditCardMvtListToAccountForPeriod
        // stores keys. Without a card reference there is no period map.
        if (getMovementsMap() != null && creditCardReferenceCandidate != null) {
            periodMap = getMovementsMap().get(creditCardReferenceCandidate.trim());
        }

        // Reuses the family's list when a family model exists and this model either has nothing
        // for the card or already holds this period's label. For example, a card cached only for
        // label A and asked for label B has a period map without B, so the request goes to the
        // server.
        if (mvtModel != null && ((periodMap == null) || (periodMap.get(period.getLabel()) != null))) {
            this.creditCardsMvtList = mvtModel.getCreditCardsMvtList();
            spmContext.getEventBus().pushNotification("CREDIT_CARDS_MVT_STATE_CHANGE", SPMDataState.READY);
            return;
        }
        else {
            loadCreditCardsMvt(spmContext, account, period);
        }

    }

    /**
     *  add Movement list to account for a period in the inner structure
     *
     * @param account : account of the card
     * @param period : period for the mvts
     */

    private void addCreditCardMvtListToAccountForPeriod(SPMAccount account, SPMCreditCardsPeriod period) {
        // Needs a non-null card reference. It stores the current creditCardsMvtList under the
        // period label, replacing any list kept for that label, so it must run after
        // creditCardsMvtList has been set from the response.
        if (movementsMap.get(account.getCreditCardReference().trim()) != null) {
            creditCardsMvtListForPeriod = movementsMap.get(account.getCreditCardReference().trim());
            creditCardsMvtListForPeriod.put(period.getLabel(), this.creditCardsMvtList);
        } else {
            creditCardsMvtListForPeriod = new HashMap<>();
            creditCardsMvtListForPeriod.put(period.getLabel(), this.creditCardsMvtList);
            movementsMap.put(account.getCreditCardReference().trim(), creditCardsMvtListForPeriod);
        }
    }


    public void fetchCreditCardsMvtForXpv(SPMContext spmContext, SPMPrimaryContract primaryContract, SPMAccount account, SPMCreditCardsPeriod period, String notificationId) {
        spmContext.getEventBus().pushNotification(notificationId, SPMDataState.IN_PROGRESS);
        if (account == null) {
            spmContext.getEventBus().pushNotification(notificationId, SPMDataState.ERROR);
            return ;
        }

        // This path checks no cache: every call goes to the server with the given primary
        // contract.
        getPrimaryContractsClient()
                .fetchCreditCardsMvt(spmContext, primaryContract, account, period, new SPMCallBack<String>() {
                    @Override
                    public void callBack(SPMServerResponse<String> spmServerResponse) {
                        try {
                            new Date().getTime();

                            // Jackson parse and binding failures are IOExceptions; they are caught
                            // below and turned into ERROR for this notification id.
                            SPMCreditCardsMvtList spmCreditCardsMvtList = GlobalUtils.getObjectMapper().readValue(spmServerResponse.getObject(), SPMCreditCardsMvtList.class);
                            SPMCreditCardsMvtModel.this.creditCardsMvtList = spmCreditCardsMvtList.getCreditCardMovementList();

                            addCreditCardMvtListToAccountForPeriod(account, period);

                            // The notification id also serves as the account reference of the
                            // dashboard item to fill. Only the first item that matches it,
                            // ignoring case, is updated, and then the loop breaks.
                            List<SPMDashboardConfigItem> items = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel().retrieveCreditCardsForPrimaryContract(primaryContract.getPrimaryContractReference());
                            for (SPMDashboardConfigItem item : items) {
                                if (!item.getAccountReference().equalsIgnoreCase(notificationId)) {
                                    continue;
                                }

                                item.setCreditCardMovementList(new ArrayList<>());
                                for (SPMCreditCardsMvt mvt : creditCardsMvtList) {
                                    // Skips the entry with this i18n description, so that row is
                                    // not listed as an operation.
                                    if ( (mvt.getI18ndescription() != null) && mvt.getI18ndescription().equalsIgnoreCase("mouvements_carte_credit.autre.total_depense")) {
                                        continue;
                                    }
                                    SPMCreditCardDashboardElementData data = new SPMCreditCardDashboardElementData();
                                    // Dots are removed before parsing, so a date written as
                                    // dd.MM.yyyy becomes ddMMyyyy. A date in any other shape makes
                                    // parse throw IllegalArgumentException, which the IOException
                                    // handler does not catch.
                                    data.setOperationDate(
                                            LocalDate.parse(mvt.getOperationDate().replace(".", ""), DateTimeFormat.forPattern("ddMMyyyy")));
                                    data.setMntOperationAmount(mvt.getMntOperationAmount());
                                    if (mvt.getMntOperationAmount() != null) {
                                        // A negative amount is a debit; with a null amount, the
                                        // debit flag keeps its default.
                                        data.setDebit(mvt.getMntOperationAmount().getNumber().doubleValue() < 0.0);
                                    }
                                    // The list was emptied above, so a refresh replaces earlier entries.
                                    if (item.getCreditCardMovementList() == null) {
                                        item.setCreditCardMovementList(new ArrayList<>());
                                    }
                                    item.getCreditCardMovementList().add(data);
                                }
                                break;
                            }

                            // READY is pushed even when no dashboard item matched the id.
                            spmContext.getEventBus().pushNotification(notificationId, SPMDataState.READY);
                        } catch (IOException e) {
                            spmContext.getApplicativeConstants().printStackTraceInDebug(e);
                            spmContext.getEventBus().pushNotification(notificationId, SPMDataState.ERROR);
                        }
                    }
                }, new SPMCallBack() {
                    @Override
                    public void callBack(SPMServerResponse response) {
                        spmContext.getEventBus().pushNotification(notificationId, SPMDataState.ERROR);
                    }
                });
    }



    /**
     * @param spmContext : context giving access to the event bus
     * @param account : account for which we want movements
     * @param period : period at which we want movement
     * @return call back to provide the movement models with notification data
     */

    SPMCallBack getSuccessCbk(final SPMContext spmContext, SPMAccount account, SPMCreditCardsPeriod period) {
        // Builds the success handler for loadCreditCardsMvt. It parses the response, stores the
        // list, records it in movementsMap under the card and period, and passes it to the
        // selected contract's family model. A parse failure pushes ERROR.
        return new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> spmServerResponse) {
                try {
                    new Date().getTime();

                    SPMCreditCardsMvtList spmCreditCardsMvtList = GlobalUtils.getObjectMapper().readValue(spmServerResponse.getObject(), SPMCreditCardsMvtList.class);
                    SPMCreditCardsMvtModel.this.creditCardsMvtList = spmCreditCardsMvtList.getCreditCardMovementList();

                    addCreditCardMvtListToAccountForPeriod(account, period);

                    SPMFamilyModel famX = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel();
                    famX.addCreditCardsMvt(SPMCreditCardsMvtModel.this.creditCardsMvtList, account);

                    spmContext.getEventBus().pushNotification("CREDIT_CARDS_MVT_STATE_CHANGE", SPMDataState.READY);
                } catch (IOException e) {
                    spmContext.getApplicativeConstants().printStackTraceInDebug(e);
                    spmContext.getEventBus().pushNotification("CREDIT_CARDS_MVT_STATE_CHANGE", SPMDataState.ERROR);
                }
            }
        };
    }

    /**
     * @return the most recent period from the list
     * @param periods : list of periods
     */
    public static SPMCreditCardsPeriod getTheMostRecentPeriod(List<SPMCreditCardsPeriod> periods) {
        // Sorts the caller's list in place with the newest end date first, and returns its head.
        // An empty list throws IndexOutOfBoundsException.
        final DateTimeFormatter fmt = DateTimeFormat.forPattern("dd/MM/yyyy");

        Collections.sort(periods, new Comparator<SPMCreditCardsPeriod>() {
            @Override
            public int compare(SPMCreditCardsPeriod s1, SPMCreditCardsPeriod s2) {

                int result = 0;
                // A null period on either side compares as 0.
                if ((s1 != null)  && (s2 != null)) {
                    // Dashes become slashes, so end dates in dd-MM-yyyy and dd/MM/yyyy form both
                    // parse with the one pattern.
                    LocalDate date1 = fmt.parseLocalDate(s1.getEndDate().replace("-", "/"));
                    LocalDate date2 = fmt.parseLocalDate(s2.getEndDate().replace("-", "/"));
                    if ( ! ((date1 == null) && (date2 == null))) {
                        // Returns -1 when s1 ends later, which puts it first, so the list runs
                        // from newest to oldest.
                        if ((date1 != null) && ((date2 == null) || date1.isAfter(date2))) {
                            result = -1;
                        } else {
                            result = 1;
                        }
                    }
                }

                return result;
            }
        });
        return periods.get(0);
    }
    /**
     * @return account model CreditCardsMvt list
     */
    public List<SPMCreditCardsMvt> getCreditCardsMvtList() {
        return this.creditCardsMvtList;
    }

    /**
     *  set the accountModel movements
     * @param creditCardsMvtList : mvts to set
     */
    public void setCreditCardsMvtList(List<SPMCreditCardsMvt> creditCardsMvtList) {
        this.creditCardsMvtList = creditCardsMvtList;
    }

    /**
     * @return PrimaryContracts server client for calling contract services
     */
    public PrimaryContractsClient getPrimaryContractsClient() {
        return this.client;
    }

    /**
     * @param client : PrimaryContracts server client for calling contract services
     */
    public void setPrimaryContractsClient(PrimaryContractsClient client) {
        // Replaces the client used by both loadCreditCardsMvt and fetchCreditCardsMvtForXpv.
        this.client = client;
    }

    /**
     * @return cards movements mapped to cards reference
     */
    public Map<String, HashMap<String, List<SPMCreditCardsMvt>>> getMovementsMap() {
        // Returns the live map rather than a copy, so changes made by callers affect what
        // fetchCreditCardsMvt sees.
        return movementsMap;
    }



}
