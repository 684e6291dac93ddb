/*
 * Holds everything loaded for one primary contract: its profile, account families per currency,
 * credit card periods, portfolios, the global-invest flag and a transfer model. Most loads report
 * their progress as IN_PROGRESS, READY or ERROR on named event-bus topics. The constructor taking
 * a context starts the profile request, and only a successful answer runs fetchAllDatas, which
 * fans out to families, credit card periods, transfers, portfolios, signature devices, the mobile
 * token and root eligibility. Families and portfolios are cached in maps keyed by currency, so a
 * later fetch for the same currency reuses the stored list unless a contract switch forces a
 * reload. Results are also written to the shared SPMMainModelBusLine and SPMModel singletons.
 */
package lu.cyvanex.spm.data.models.contracts;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lu.cyvanex.spm.data.controllers.login.SPMSignatureModelWLO;
import lu.cyvanex.spm.data.controllers.modules.contact.assets.AssetHistoryControllerImpl;
import lu.cyvanex.spm.data.controllers.modules.dashboard.FamilyFilterUtil;
import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationType;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.SPMGetDevicesResponse;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.SPMTokenMobileResponse;
import lu.cyvanex.spm.data.domain.contracts.SPMCustomerHasGlobalInvest;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamilyList;
import lu.cyvanex.spm.data.domain.contracts.primarycontractprofile.SPMContentFeatureRequest;
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod;
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriodList;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioList;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPrimaryContract;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.cards.SPMCreditCardsMvtModel;
import lu.cyvanex.spm.data.models.contracts.assets.AssetHistoryModel;
import lu.cyvanex.spm.data.models.contracts.movements.MovementsModel;
import lu.cyvanex.spm.data.models.contracts.primarycontractprofile.SPMPrimaryContractProfileModel;
import lu.cyvanex.spm.data.models.documents.SPMDocumentsModel;
import lu.cyvanex.spm.data.models.genius.GeniusRootEligibilityModel;
import lu.cyvanex.spm.data.models.talvira.SPMTalvira;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfoliosModel;
import lu.cyvanex.spm.data.models.transfer.SPMTransferModel;
import lu.cyvanex.spm.data.services.RetrofitClient;
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient;
import lu.cyvanex.spm.data.services.authentification.AuthClient;
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsClient;
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfileApi;
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferAccountsRequest;
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferHistoryRequest;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

import retrofit2.Call;

/**
 * <p>
 * Main data model class for Primary Contract with all contracts/portfolio and other
 * data accessors.
 */
public class SPMPrimaryContractModel {

    private AssetHistoryModel assetHistoryModel = new AssetHistoryModel();
    private SPMFamilyModel familyModel = new SPMFamilyModel();
    private MovementsModel movementsModel = new MovementsModel();
    private SPMPortfoliosModel portfoliosModel = new SPMPortfoliosModel();
    private SPMCreditCardsMvtModel creditCardsMvtModel = new SPMCreditCardsMvtModel();
    private SPMPrimaryContractProfileModel primaryContractProfileModel = new SPMPrimaryContractProfileModel();
    /**
     * Holds the sentinel "default" until a currency is chosen. getSelectedCurrency turns that
     * sentinel into "EUR", while getSelectedCurrencyWithDefault and the family requests use the
     * raw value.
     */
    private String selectedCurrency = "default";
    /**
     * Same sentinel rule as selectedCurrency: getSelectedCurrencyForSynthesis maps "default" to
     * "EUR", and the WithDefault getter returns it unchanged.
     */
    private String selectedCurrencyForSynthesis = "default";
    private AuthAPIClient authAPIClient = new AuthAPIClient();
    /**
     * Performs the family, credit-card-period, global-invest and portfolio requests; it can be
     * replaced through setClient.
     */
    private PrimaryContractsClient client = new PrimaryContractsClient();
    /**
     * Per-contract transfer model that fetchAllDatas fills. It is a different object from the
     * transfer model fetchAllDatas places on the bus line when that one is missing.
     */
    private SPMTransferModel transferModel = new SPMTransferModel();
    private GeniusRootEligibilityModel rootEligibility = new GeniusRootEligibilityModel();

    /**
     * Stays null until the global-invest response parses; while it is null, each fetchAllDatas
     * requests it again.
     */
    private SPMCustomerHasGlobalInvest customerHasGlobalInvest;
    /**
     * Families currently shown for this contract. loadFamilies replaces it, and the family and
     * account queries below iterate it, so it must be non-null before they run.
     */
    private List<SPMFamily> familyList;
    private List<SPMPortfolio> portfolioList;
    /**
     * An empty list means not yet loaded. fetchCreditCardsPeriods calls isEmpty on it without a
     * null check, so it must be assigned first.
     */
    private List<SPMCreditCardsPeriod> creditCardsPeriods;
    /**
     * Family cache keyed by the resolved currency code ("EUR" when selectedCurrency is "default"),
     * or by the explicit currency given to the four-argument fetchFamiliesLocal. It is cleared
     * when a reload follows a contract switch. It has no initializer here, so it must be assigned
     * before getFamily or loadFamilies run.
     */
    private Map<String, SPMFamilyModel> dicoFamilies;
    /**
     * Portfolio cache keyed by the portfolios model's selected portfolio currency; it must be
     * assigned before getPortfolios or fetchPortfolio run.
     */
    private Map<String, SPMPortfoliosModel> dicoPortfolio;
    /**
     * Created lazily by getDematerialisationStatus.
     */
    private MutableLiveData<String> dematerialisationStatus;

    /**
     * Receives most state notices. It is set from the context in the full constructor or through
     * setBus. fetchFamilies, fetchCreditCardsPeriods, fetchPortfolio and
     * onChangeCallNotificationChilds dereference it without a null check.
     */
    private SPMEventBus bus;
    private SPMPrimaryContract currentPrimaryContract;

    /**
     * Default empty constructor
     */

    public SPMPrimaryContractModel() {
        // No profile request is made and no bus is taken from a context here, so callers supply
        // the bus through setBus before any fetch that pushes notices.
        GlobalUtils.initializePrimaryContractModel(this);
    }

    /**
     * Primary Contract model of this contract
     *
     * @param context               Global context
     * @param primaryContract       Primary contract
     * @param surSPMPrimaryContract Callback invoked once the primary contract profile is loaded
     */

    public SPMPrimaryContractModel(SPMContext context, SPMPrimaryContract primaryContract,
                                   SPMCallBack surSPMPrimaryContract) {

        // Starts the feature-flipping, eligibility and mail-flag loads on the shared bus line
        // before this contract's own data. The be-advised eligibility load runs only for the "wm"
        // flavor, compared without case.
        SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getFeatureFlippingStatus(context);
        SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getPaymentFeatureFlippingStatus(context);
        SPMMainModelBusLine.Companion.getInstance().loadEligibilityListAndStartProcesses(context);
        if (context.getApplicativeConstants().getFlavor().equalsIgnoreCase("wm")) {
            SPMMainModelBusLine.Companion.getInstance().loadBeAdvisedEligibility(context);
        }
        SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getMailFeatureFlippingStatus(context);


        GlobalUtils.initializePrimaryContractModel(this);

        // Inherits the raw currency, possibly "default", of the currently selected contract model,
        // so a newly built model keeps that currency. With no selected model the field stays
        // "default".
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null)  {
            selectedCurrency = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getSelectedCurrencyWithDefault();
        }
        // The bus must be set before loadPrimaryContractProfile, because its success path runs
        // fetchAllDatas, which pushes notices on this field. primaryContract must be non-null,
        // since its reference builds the request.
        this.bus = context.getEventBus();
        currentPrimaryContract = primaryContract;
        loadPrimaryContractProfile(context,
                new SPMContentFeatureRequest(this.currentPrimaryContract.getPrimaryContractReference()),
                surSPMPrimaryContract);

    }

    /**
     * On success, stores and publishes the profile, marks the primary contract READY, calls the
     * caller's callback with null, and only then runs fetchAllDatas, so every other load depends
     * on this request. On failure it only prepares a default performance and overview view and
     * pushes ERROR; the caller's callback is not invoked.
     */
    private void loadPrimaryContractProfile(SPMContext context, SPMContentFeatureRequest request, final SPMCallBack surSPMPrimaryContract) {
        Call<SPMPrimaryContractProfileModel> mcall = RetrofitClient.INSTANCE.buildCustomerProfileApi(context, CustomerProfileApi.class).getPrimaryContractProfile(request);

        RetrofitClient.INSTANCE.call(
                mcall,
                currentResult -> {
                    primaryContractProfileModel = currentResult;
                    // The sub business line is updated only when the profile carries a content
                    // feature response; otherwise the bus line keeps its previous value.
                    if (primaryContractProfileModel.getContentFeatureResponse() != null) {
                        SPMMainModelBusLine.Companion.getInstance().setSubBusinessLine(primaryContractProfileModel.getContentFeatureResponse().getSubBusinessLine());
                    }
                    SPMMainModelBusLine.Companion.getInstance().setPrimaryContractProfileModel(primaryContractProfileModel);
                    context.getEventBus().pushNotification("PRIMARY_CONTRACT_STATE_CHANGE", SPMDataState.READY);
                    if (surSPMPrimaryContract != null) {
                        surSPMPrimaryContract.callBack(null);
                    }
                    fetchAllDatas(context);
                    return null;
                },
                error -> {
                    SPMPortfolioModel portfolioModel = new SPMPortfolioModel();
                    portfolioModel.defaultViewForPerfomanceAndOverview(context);
                    context.getEventBus().pushNotification("PRIMARY_CONTRACT_STATE_CHANGE", SPMDataState.ERROR);
                    return null;
                }
        );

    }

    /**
     * Fetch all data linked to the current primary contract
     *
     * @param context SPM global context
     */

    public void fetchAllDatas(SPMContext context) {

        // Ensures the bus line has a transfer model and keeps an existing one. The transfer calls
        // below use this object's own transferModel field instead.
        if (SPMMainModelBusLine.getInstance().getTransferModel() == null) {
            SPMMainModelBusLine.getInstance().setTransferModel(new SPMTransferModel());
        }

        // Passes true as the switched flag, so the family cache is bypassed and families are
        // requested afresh; on success, cached families of other currencies are cleared.
        fetchFamilies(context, this, true);
        fetchGlobalInvest(context, this);
        fetchCreditCardsPeriods(context);

        transferModel.fetchBeneficiaries(context, false);

        // Currencies are loaded only while the bus line's currency list is empty, which avoids
        // reloading them for each contract.
        if (SPMMainModelBusLine.Companion.getInstance() != null && SPMMainModelBusLine.Companion.getInstance().getCurrenciesList().isEmpty()) {
            SPMMainModelBusLine.Companion.getInstance().loadCurrencies(context);
        }

        SPMTransferAccountsRequest transferAccountsRequest = new SPMTransferAccountsRequest();
        transferAccountsRequest.setPrimaryContract(currentPrimaryContract.getPrimaryContractReference());
        transferModel.fetchAccountsList(context, transferAccountsRequest);
        transferModel.fetchTransferRules(context);
        SPMTransferHistoryRequest request = new SPMTransferHistoryRequest(25,
                1, currentPrimaryContract.getPrimaryContractReference());
        transferModel.fetchTransferHistory(context, request, false);

        transferModel.fetchStandingOrderHistory(context, this);

        // Properties are loaded first so the application-type checks below read current values.
        // The portfolio branch runs only for the private, BPD or personal investor types.
        ApplicationTypeUtils.loadProperties();
        if (ApplicationTypeUtils.isPrivate() || ApplicationTypeUtils.isBPD() || ApplicationTypeUtils.isPersonnalInvestor()) {
            SPMPortfolioModel portfolioModel = new SPMPortfolioModel();
            portfolioModel.getPrimaryContractsList(context);

            // The portfolio list request depends on the bus line's primary contract list as it
            // stands right after getPrimaryContractsList returns. It also requires the flavor to
            // be "wm" or the type to be personal investor or BPD.
            if (currentPrimaryContract != null && SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList().size() > 0) {
                if ((context.getApplicativeConstants().getFlavor().equalsIgnoreCase("wm")) ||
                        ApplicationTypeUtils.isPersonnalInvestor() || ApplicationTypeUtils.isBPD()) {
                    portfolioModel.getPortfolioList(context, currentPrimaryContract.getPrimaryContractReference());
                }
            }
            // Registers this portfolio model under the contract reference only when no entry
            // exists, so an entry already stored for this contract is kept and the new model is
            // dropped.
            if (SPMMainModelBusLine.Companion.getInstance().getPortfolioList().get(currentPrimaryContract.getPrimaryContractReference()) == null) {
                SPMMainModelBusLine.Companion.getInstance().addPortfolioToList(currentPrimaryContract.getPrimaryContractReference(), portfolioModel);
            }
        }


        // Fetches signature devices. READY is pushed after the success path even when parsing
        // throws IOException, and in that case the user's devices are left unchanged.
        AuthClient client = new AuthClient();
        client.getDevicesForSignature(context, response -> {

            SPMGetDevicesResponse devices;
            try {
                devices = GlobalUtils.getObjectMapper().readValue(response.getObject().toString(), SPMGetDevicesResponse.class);
                // Creates an authentication type on first use so that updateDevices has a target.
                if (SPMModel.Companion.getInstance().getUser().getAuthenticationType() == null) {
                    SPMModel.Companion.getInstance().getUser().setAuthenticationType(new SPMAuthenticationType());
                }

                SPMModel.Companion.getInstance().getUser().getAuthenticationType().updateDevices(devices);

                // For LTAS-token users, the signature model is replaced by a WLO model built from
                // the parsed devices and the previous signature model.
                if (SPMModel.Companion.getInstance().getUser().getAuthenticationType().isLtasToken()) {
                    SPMMainModelBusLine.Companion.getInstance().setSignatureModel(new SPMSignatureModelWLO(devices, SPMMainModelBusLine.Companion.getInstance().getSignatureModel()));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            context.getEventBus().pushNotification("GET_DEVICES_FOR_SIGNATURE", SPMDataState.READY);

        }, response -> {
            context.getEventBus().pushNotification("GET_DEVICES_FOR_SIGNATURE", SPMDataState.ERROR);
        });

        // Retail only: the dematerialisation check uses the contract of the bus line's selected
        // model, not currentPrimaryContract, so a selected model must exist at this point.
        if (context.getApplicativeConstants().getFlavor().equalsIgnoreCase("retail")) {
            SPMDocumentsModel documentsModel = new SPMDocumentsModel();
            documentsModel.isUserDematerialized(context, SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
        }

        AuthClient tokenClient = new AuthClient();
        // Sets the user's mobile-token flag from the parsed access value. A parse failure and a
        // server error both set it to false, so the flag is true only after a parsed response
        // grants access.
        tokenClient.getTokenMobile(context, new SPMCallBack<String>() {

            @Override
            public void callBack(SPMServerResponse<String> response) {
                try {
                    SPMTokenMobileResponse tokenResponse = GlobalUtils.getObjectMapper().readValue(response.getObject().toString(), SPMTokenMobileResponse.class);
                    SPMModel.Companion.getInstance().getUser().setTokenMobile(tokenResponse.isAccess());
                } catch (IOException e) {
                    SPMModel.Companion.getInstance().getUser().setTokenMobile(false);
                    e.printStackTrace();
                }
            }
        }, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> response) {
                context.getApplicativeConstants().log("ERROR", response.getServerError().getErrorCode());
                SPMModel.Companion.getInstance().getUser().setTokenMobile(false);

            }
        });

        SPMTalvira talvira = new SPMTalvira();
        // When the root check cannot run, READY is pushed for the Genius status directly, so
        // listeners waiting on that topic still receive a state.
        if (talvira.canCheckRoot()) {
            getRootEligibility().getStatus(context, currentPrimaryContract.getPrimaryContractReference(), this);
        } else {
            context.getEventBus().pushNotification("GENIUS_STATUS_STATE_READY", SPMDataState.READY);
        }
    }

    /**
     * Get portfolio principal relation ref
     *
     * @param portfolioPrimaryContracts Portolio primary contracts
     * @return the relation ref as String object
     */

    public String getPortfolioCurrentPrimaryContractAdviserReference(List<SPMPortfolioPrimaryContract> portfolioPrimaryContracts) {

        // Returns the adviser reference of the first entry whose contract reference equals this
        // contract's, ignoring case. For example, entries "ab12" then "AB12" against this
        // reference "AB12" yield the first entry's adviser. Returns null when this reference is
        // null or empty, the list is null, or nothing matches. currentPrimaryContract must be
        // non-null.
        String primaryContractReference = currentPrimaryContract.getPrimaryContractReference();

        if (primaryContractReference != null && primaryContractReference.length() > 0) {
            if (portfolioPrimaryContracts != null) {
                for (SPMPortfolioPrimaryContract portfolioPrimaryContract : portfolioPrimaryContracts) {
                    if (portfolioPrimaryContract.getPrimaryContractReference().equalsIgnoreCase(primaryContractReference)) {
                        return portfolioPrimaryContract.getAdviserReference();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Notify listeners with some child state change
     *
     * @param state State as SPMDataState object
     */

    public void onChangeCallNotificationChilds(SPMDataState state) {

        // Pushes the same state on nine child topics. PRIMARY_CONTRACT_STATE_CHANGE,
        // FAMILIES_STATE_CHANGE and PORTFOLIO_STATE_CHANGE are not among them, so their listeners
        // are not reached by this call.
        bus.pushNotification("ASSETS_HISTORY_STATE_CHANGE", state);
        bus.pushNotification("MOVEMENTS_STATE_CHANGE", state);
        bus.pushNotification("CREDIT_CARDS_PERIOD_STATE_CHANGE", state);
        bus.pushNotification("CREDIT_CARDS_MVT_STATE_CHANGE", state);
        bus.pushNotification("TRANSFER_HISTORY_STATE_CHANGE", state);
        bus.pushNotification("TRANSFER_NOTIFICATION", state);
        bus.pushNotification("GET_DEVICES_FOR_SIGNATURE", state);
        bus.pushNotification("FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY", state);
        bus.pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE", state);

    }

    /**
     * Get first account for last movements widget
     *
     * @return the first SPMAccount object
     */

    public SPMAccount firstAccountForLastMvtsWidget() {
        // Delegates to FamilyFilterUtil over the current familyList, so the result reflects the
        // families loaded last.
        return FamilyFilterUtil.getAccountForLastMvt(familyList);
    }

    /**
     * Get family linked to the family list
     *
     * @param withFamilyDetails       Boolean
     * @param displayedIsConfigurable Boolean
     * @return List of SPMFamily object
     */

    public List<SPMFamily> getFamilyList(boolean withFamilyDetails, boolean displayedIsConfigurable) {
        // Keeps, in their original order, the families that pass both the detail filter and the
        // display filter; familyList must be non-null.
        List<SPMFamily> newFamlilies = FamilyFilterUtil.getAbstractListEmpty();

        for (SPMFamily family : familyList) {
            if ((FamilyFilterUtil.isMatchingFilter(family, withFamilyDetails) && FamilyFilterUtil.familyNeedToBeDisplayed(family, displayedIsConfigurable))) {
                newFamlilies.add(family);
            }
        }
        return newFamlilies;
    }

    /**
     * Get list of SPMAccount linked to the requested family
     * <p>
     * addFamillyDetails: Boolean
     * getAllAccount: Boolean
     */

    public List<SPMAccount> getAccountList(boolean addFamillyDetails, boolean getAllAccount) {

        // getAllAccount is passed on as the displayedIsConfigurable flag of getFamilyList. The
        // accounts come only from families that pass both filters.
        return FamilyFilterUtil.getAllAccountInFamilyList(getFamilyList(addFamillyDetails, getAllAccount));
    }

    /**
     * Get Family for the requested account
     *
     * @param account the account reference
     * @return the corresponding SPMFamily object
     */

    public SPMFamily getFamilyForAccount(SPMAccount account) {

        // Searches the current familyList. loadFamilies relies on this reading the new list when
        // it re-selects an account after a contract switch.
        return FamilyFilterUtil.getFamilyForAccount(account, familyList);

    }

    private SPMFamilyModel getFamily() {
        // Finds the cached family model whose key equals the resolved currency, case-sensitively;
        // with selectedCurrency "default" the key searched is "EUR". A null result makes
        // fetchFamilies request the families.
        for (String currency : dicoFamilies.keySet()) {
            if (currency.equals(getSelectedCurrency())) {
                return dicoFamilies.get(currency);
            }
        }
        return null;
    }

    /**
     * Fetch Primary Contract families
     *
     * @param context Global results
     */

    public void fetchFamilies(SPMContext context) {
        // Passes false, so a cached family model for the current currency is reused when present.
        fetchFamilies(context, this, false); // to call default methode
    }

    /**
     * Nested call for the fetch families
     */

    public void fetchFamilies(SPMContext context, SPMPrimaryContractModel primaryContractModel, boolean isPrimaryContractSwitched) {

        // A null context returns without pushing any notice.
        if (context == null) {
            return;
        }

        // IN_PROGRESS is pushed before the cache check. On the cached path READY follows at once;
        // otherwise loadFamilies pushes READY or ERROR when the request ends.
        bus.pushNotification("FAMILIES_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        SPMFamilyModel fm = getFamily();

        if (fm == null || isPrimaryContractSwitched) {
            loadFamilies(context, primaryContractModel, isPrimaryContractSwitched);
        } else {
            // Cached path: reuses the stored list without a request and without reloading asset
            // history. FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY is not pushed here.
            familyList = fm.getFamilies();

            bus.pushNotification("FAMILIES_STATE_CHANGE", SPMDataState.READY);

            // propagate all responses of modules : need primary contract load
            bus.pushNotification("PRIMARY_CONTRACT_STATE_CHANGE", SPMDataState.READY);
        }


    }

    /**
     * Load Primary Contract families
     */

    private void loadFamilies(SPMContext context, SPMPrimaryContractModel primaryContract, boolean isPrimaryContractSwitched) {

        // currently if currency changes the families are reloaded.

        SPMCallBack onSuccess = response -> {
            try {
                // If parsing fails, the callback returns without a notice, so
                // FAMILIES_STATE_CHANGE stays at the IN_PROGRESS from fetchFamilies and familyList
                // keeps its previous value.
                familyList = GlobalUtils.getRefreshedObjectMapper().readValue(response.getObject().toString(), SPMFamilyList.class).getFamilyList();
            } catch (Exception e) {
                context.getApplicativeConstants().printStackTraceInDebug(e);
                return;

            }

            SPMFamilyModel fm = new SPMFamilyModel();
            fm.setFamilies(familyList);

            // On a switch, the selected account is read from the old familyModel before it is
            // replaced. Every cached currency is then dropped, and the account is looked up again
            // in the new families, which familyList already holds. Without a switch, familyModel
            // is not replaced and only the cache entry is written.
            if (isPrimaryContractSwitched) {
                SPMAccount selectedAccount = familyModel.getSelectedAccount();
                familyModel = fm;
                this.dicoFamilies.clear();
                this.selectAccountOfFamily(selectedAccount);
            }
            // Cached under the resolved currency, while the request below sends the raw
            // selectedCurrency, which may be "default".
            dicoFamilies.put(getSelectedCurrency(), fm);

            // Asset history is reloaded only after a fresh family request, and before READY is
            // pushed on the three family and contract topics.
            this.loadAssetHistory(context, primaryContract);

            // propagate all responses of modules : need primary contract load
            bus.pushNotification("FAMILIES_STATE_CHANGE", SPMDataState.READY);
            bus.pushNotification("PRIMARY_CONTRACT_STATE_CHANGE", SPMDataState.READY);
            bus.pushNotification("FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY", SPMDataState.READY);

        };
        SPMCallBack onError = response -> {
            // propagate all responses of modules : need primary contract load
            bus.pushNotification("FAMILIES_STATE_CHANGE", SPMDataState.ERROR);
            bus.pushNotification("PRIMARY_CONTRACT_STATE_CHANGE", SPMDataState.ERROR);
            bus.pushNotification("FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY", SPMDataState.ERROR);
        };

        // The request uses the contract of the given model, but the parsed families are stored on
        // this model.
        client.fetchFamiliesForPrimaryContractAndCurrency(context, primaryContract.getCurrentPrimaryContract(), this.selectedCurrency, true, onSuccess, onError);
    }

    /**
     * Load asset history tabs
     */

    private void loadAssetHistory(SPMContext context, SPMPrimaryContractModel primaryContract) {
        // A new controller is built for each call, and the fetch receives the given model.
        new AssetHistoryControllerImpl(context).fetchAssetHistory(context, primaryContract);
    }

    private void selectAccountOfFamily(SPMAccount selectedAccount) {
        // Re-selects the previous account in the new familyModel. The account's family is found in
        // familyList, matched in familyModel by name ignoring case, then the account is matched by
        // reference ignoring case; the first match wins and ends the search. For example, a
        // previous account "ab1" in family "Savings" selects account "AB1" of the new family
        // "SAVINGS". If the family is null or no account matches, nothing is set.
        SPMFamily family = this.getFamilyForAccount(selectedAccount);
        boolean found = false;
        for (int i = 0; !found && i < familyModel.getFamilies().size(); i++) {
            SPMFamily fam = familyModel.getFamilies().get(i);
            if (fam != null && family != null && fam.getName().equalsIgnoreCase(family.getName())) {
                for (int j = 0; j < fam.getAccountList().size(); j++) {
                    if (!found) {
                        SPMAccount current = fam.getAccountList().get(j);
                        if (current.getReference().equalsIgnoreCase(selectedAccount.getReference())) {
                            familyModel.setSelectedAccount(current);
                            found = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetch Primary Contract families and notify on a custom bus name
     * <p>
     * context: SPM Context
     * primaryContract: SPMPrimaryContractModel
     * customBusName: Custom bus name as string object
     */

    public void fetchFamiliesLocal(SPMContext context, SPMPrimaryContractModel primaryContract, String customBusName) {

        // A null context returns without a notice. Notices go to this model's bus under the
        // caller's topic name.
        if (context == null) {
            return;
        }

        bus.pushNotification(customBusName, SPMDataState.IN_PROGRESS);

        loadFamiliesLocal(context, primaryContract, customBusName);
    }

    /**
     * Load Primary Contract families into the given primary contract model
     */

    private void loadFamiliesLocal(SPMContext context, SPMPrimaryContractModel primaryContract, String customBusName) {

        SPMCallBack onSuccess = response -> {
            try {
                // Families are written into the given model's familyList and cache, not this
                // model's. A parse failure returns without a notice, leaving the topic at
                // IN_PROGRESS.
                primaryContract.setFamilyList(GlobalUtils.getRefreshedObjectMapper().readValue(response.getObject().toString(), SPMFamilyList.class).getFamilyList());
            } catch (Exception e) {
                context.getApplicativeConstants().printStackTraceInDebug(e);
                return;
            }

            SPMFamilyModel fm = new SPMFamilyModel();
            fm.setFamilies(primaryContract.getFamilyList());

            // Keyed by this model's resolved currency. The request below also uses this model's
            // raw selectedCurrency, not the target model's.
            primaryContract.getDicoFamilies().put(getSelectedCurrency(), fm);

            // propagate all responses of modules : need primary contract load
            bus.pushNotification(customBusName, SPMDataState.READY);

        };
        SPMCallBack onError = response -> {
            // propagate all responses of modules : need primary contract load
            bus.pushNotification(customBusName, SPMDataState.ERROR);
        };

        client.fetchFamiliesForPrimaryContractAndCurrency(context, primaryContract.getCurrentPrimaryContract(), this.selectedCurrency, true, onSuccess, onError);

    }

    /**
     * Fetch Primary Contract families for the given currency without modifying familyList
     */
    public void fetchFamiliesLocal(SPMContext context, SPMPrimaryContractModel primaryContract, String
            customBusName, String localCurrency) {
        // Unlike the three-argument form, a null bus also returns early. A null localCurrency
        // falls back to this model's resolved currency, so "default" becomes "EUR".
        if (context == null || bus == null) {
            return;
        }

        if (localCurrency == null) {
            localCurrency = getSelectedCurrency();
        }

        bus.pushNotification(customBusName, SPMDataState.IN_PROGRESS);

        loadFamiliesLocal(context, primaryContract, customBusName, localCurrency);
    }

    /**
     * Load Primary Contract families without modifying familyList
     * and with the given local currency
     */
    private void loadFamiliesLocal(SPMContext spmContext, SPMPrimaryContractModel primaryContract,
                                   String customBusName, String localCurrency) {

        if (localCurrency == null) {
            localCurrency = getSelectedCurrency();
        }

        // Copied into an effectively final variable so the anonymous callback can capture it.
        String finalLocalCurrency = localCurrency;
        SPMCallBack onSuccess = new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> response) {
                try {
                    // Writes only the given model's cache entry for finalLocalCurrency; its
                    // familyList and this model's state are untouched. A parse failure returns
                    // without a notice.
                    SPMFamilyList familyList = GlobalUtils.getRefreshedObjectMapper()
                            .readValue(response.getObject(), SPMFamilyList.class);
                    SPMFamilyModel fm = new SPMFamilyModel();
                    fm.setFamilies(familyList.getFamilyList());

                    primaryContract.getDicoFamilies().put(finalLocalCurrency, fm);
                } catch (Exception e) {
                    spmContext.getApplicativeConstants().printStackTraceInDebug(e);
                    return;
                }

                // propagate all responses of modules : need primary contract load
                bus.pushNotification(customBusName, SPMDataState.READY);
            }
        };
        SPMCallBack onError = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                bus.pushNotification(customBusName, SPMDataState.ERROR);
            }
        };

        client.fetchFamiliesForPrimaryContractAndCurrency(spmContext, primaryContract.getCurrentPrimaryContract(),
                finalLocalCurrency, true, onSuccess, onError);
    }

    /**
     * Fetch Credit cards periods
     *
     * @param context Global context
     */

    public void fetchCreditCardsPeriods(SPMContext context) {

        // A null context returns without a notice.
        if (context == null) {
            return;
        }

        // Notify loading state
        bus.pushNotification("CREDIT_CARDS_PERIOD_STATE_CHANGE", SPMDataState.IN_PROGRESS);
        // An empty list is the only trigger for a request, so an empty server answer leads to a
        // new request on the next call. A non-empty list is reused, and READY is pushed at once.
        if (creditCardsPeriods.isEmpty()) {
            SPMCallBack onSuccess = new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> response) {
                    try {
                        SPMCreditCardsPeriodList creditCardsPeriodList =
                                GlobalUtils.getRefreshedObjectMapper().readValue(response.getObject(),
                                        SPMCreditCardsPeriodList.class);
                        // Unlike the family loads, a parse failure here pushes ERROR, so listeners
                        // leave the IN_PROGRESS state.
                        creditCardsPeriods = creditCardsPeriodList.getCreditCardPeriodList();

                        // Notify Success
                        bus.pushNotification("CREDIT_CARDS_PERIOD_STATE_CHANGE", SPMDataState.READY);
                    } catch (IOException e) {
                        context.getApplicativeConstants().printStackTraceInDebug(e);
                        // Notify Error
                        bus.pushNotification("CREDIT_CARDS_PERIOD_STATE_CHANGE", SPMDataState.ERROR);
                    }
                }
            };
            SPMCallBack onError = new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse response) {
                    // Notify Error
                    bus.pushNotification("CREDIT_CARDS_PERIOD_STATE_CHANGE",
                            SPMDataState.ERROR);
                }
            };

            client.fetchCreditCardsPeriod(context, onSuccess, onError);
        } else {
            bus.pushNotification("CREDIT_CARDS_PERIOD_STATE_CHANGE", SPMDataState.READY);
        }

    }

    private void fetchGlobalInvest(SPMContext context, SPMPrimaryContractModel primaryContract) {

        if (context == null) {
            return;
        }

        // Requested only while no result is held. The outcome is not announced on the bus and
        // errors are ignored. A parse failure leaves the field null, so the next call requests it
        // again.
        if (customerHasGlobalInvest == null) {
            SPMCallBack onSuccess = new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> response) {
                    try {
                        SPMCustomerHasGlobalInvest result = GlobalUtils.getRefreshedObjectMapper().readValue(response.getObject(), SPMCustomerHasGlobalInvest.class);
                        customerHasGlobalInvest = result;
                    } catch (IOException e) {
                        context.getApplicativeConstants().printStackTraceInDebug(e);
                    }
                }
            };
            SPMCallBack onError = new SPMCallBack() {

                @Override
                public void callBack(SPMServerResponse response) {

                }
            };
            client.fetchGlobalInvest(context, primaryContract.getCurrentPrimaryContract(), true, onSuccess, onError);
        }
    }

    public SPMCustomerHasGlobalInvest getCustomerHasGlobalInvest() {
        return customerHasGlobalInvest;
    }

    public SPMPortfoliosModel getPortfolios() {
        // Looks up the cache entry whose key equals the portfolios model's selected portfolio
        // currency. A null result means fetchPortfolio must request portfolios.
        for (String currency : dicoPortfolio.keySet()) {
            if (currency.equals(getPortfoliosModel().getSelectedCurrencyPortfolio())) {
                return dicoPortfolio.get(currency);
            }
        }
        return null;
    }

    public void fetchPortfolio(SPMContext context) {

        // IN_PROGRESS goes to the bus field, while READY and ERROR go to the context's bus.
        // Listeners see the whole sequence only when both are the same bus, as after the context
        // constructor.
        bus.pushNotification("PORTFOLIO_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        // This local variable shadows the portfoliosModel field; getPortfoliosModel() below still
        // reads the field to get the currency key.
        SPMPortfoliosModel portfoliosModel = getPortfolios();

        if (portfoliosModel == null) {
            SPMCallBack onSuccess = new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> response) {

                    SPMPortfolioList portfolios = null;

                    try {
                        // Logs the raw JSON before parsing. A parse failure returns with neither
                        // READY nor ERROR.
                        context.getApplicativeConstants().log("JSON_TU", response.getObject());
                        portfolios = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMPortfolioList.class);
                        portfolioList = portfolios.getPortfolioList();


                    } catch (IOException ex) {
                        context.getApplicativeConstants().printStackTraceInDebug(ex);
                        return;
                    }

                    SPMPortfoliosModel pm = new SPMPortfoliosModel();
                    pm.setPortfolios(portfolioList);
                    // Cached under the currency read when the response arrives, so a currency
                    // change during the request stores the result under the new key.
                    dicoPortfolio.put(getPortfoliosModel().getSelectedCurrencyPortfolio(), pm);

                    context.getEventBus().pushNotification("PORTFOLIO_STATE_CHANGE", SPMDataState.READY);
                }
            };
            SPMCallBack onError = new SPMCallBack() {

                @Override
                public void callBack(SPMServerResponse response) {
                    context.getEventBus().pushNotification("PORTFOLIO_STATE_CHANGE", SPMDataState.ERROR);
                }
            };
            client.fetchPortfolioForPrimaryContract(context, currentPrimaryContract, true, onSuccess, onError);
        } else {
            portfolioList = portfoliosModel.getPortfolios();

            // Notify End and Success
            context.getEventBus().pushNotification("PORTFOLIO_STATE_CHANGE", SPMDataState.READY);
        }
    }

    @Override
    public boolean equals(Object obj) {

        // Two models are equal when their contract references are equal, case-sensitively;
        // currency, families and portfolios are ignored, consistent with hashCode. Both contracts,
        // and the other model's reference, must be non-null here.
        if (!(obj instanceof SPMPrimaryContractModel)) {
            return false;
        }

        SPMPrimaryContractModel primaryContractModel = (SPMPrimaryContractModel) obj;

        String reference = primaryContractModel.getCurrentPrimaryContract().getPrimaryContractReference();
        if (reference.equals(this.getCurrentPrimaryContract().getPrimaryContractReference())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The hash code of the contract reference (0 when the contract or reference is null), matching
     * equals. Currency and family list do not affect it.
     */
    @Override
    public int hashCode() {
        String reference = currentPrimaryContract != null ? currentPrimaryContract.getPrimaryContractReference() : null;
        return reference != null ? reference.hashCode() : 0;
    }

    public SPMPrimaryContract getCurrentPrimaryContract() {
        return currentPrimaryContract;
    }

    public void setCurrentPrimaryContract(SPMPrimaryContract currentPrimaryContract) {
        this.currentPrimaryContract = currentPrimaryContract;
    }

    /**
     * Raw value, possibly "default"; the context constructor reads it from the selected model to
     * carry the currency over.
     */
    public String getSelectedCurrencyWithDefault() {
        return selectedCurrency;
    }

    public String getSelectedCurrencyForSynthesisWithDefault() {
        return selectedCurrencyForSynthesis;
    }

    private String getSelectedCurrency() {
        // Compared without case, so "default" or "Default" both resolve to "EUR"; any other value
        // is returned as it is.
        if (selectedCurrency.equalsIgnoreCase("default")) {
            return "EUR";
        } else {
            return selectedCurrency;
        }
    }

    /**
     * Changing the currency does not reload families. The next fetchFamilies looks up the cache
     * under the new resolved code and sends a request only on a miss.
     */
    public void setSelectedCurrency(String selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public String getSelectedCurrencyForSynthesis() {
        // Same resolution as getSelectedCurrency, applied to the synthesis currency.
        if (selectedCurrencyForSynthesis.equalsIgnoreCase("default")) {
            return "EUR";
        } else {
            return selectedCurrencyForSynthesis;
        }
    }

    public void setSelectedCurrencyForSynthesis(String selectedCurrencyForSynthesis) {
        this.selectedCurrencyForSynthesis = selectedCurrencyForSynthesis;
    }

    public List<SPMFamily> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<SPMFamily> familyList) {
        this.familyList = familyList;
    }

    public SPMFamilyModel getFamilyModel() {
        return familyModel;
    }

    public AssetHistoryModel getAssetHistoryModel() {
        return assetHistoryModel;
    }

    public SPMCreditCardsMvtModel getCreditCardsMvtModel() {
        return creditCardsMvtModel;
    }

    public void setCreditCardsMvtModel(SPMCreditCardsMvtModel creditCardsMvt) {
        this.creditCardsMvtModel = creditCardsMvt;
    }

    public MovementsModel getMovementsModel() {
        return movementsModel;
    }

    public SPMPortfoliosModel getPortfoliosModel() {
        return portfoliosModel;
    }

    public SPMPrimaryContractProfileModel getPrimaryContractProfileModel() {
        return primaryContractProfileModel;
    }

    public List<SPMPortfolio> getPortfolioList() {
        return portfolioList;
    }

    public List<SPMCreditCardsPeriod> getCreditCardsPeriods() {
        return creditCardsPeriods;
    }

    public SPMTransferModel getTransferModel() {
        return transferModel;
    }

    public void setClient(PrimaryContractsClient client) {
        this.client = client;
    }

    public void setBus(SPMEventBus bus) {
        this.bus = bus;
    }

    public void setCreditCardsPeriods(List<SPMCreditCardsPeriod> creditCardsPeriods) {
        this.creditCardsPeriods = creditCardsPeriods;
    }

    public void setPortfolioList(List<SPMPortfolio> portfolioList) {
        this.portfolioList = portfolioList;
    }

    public Map<String, SPMFamilyModel> getDicoFamilies() {
        return dicoFamilies;
    }

    public void setDicoFamilies(Map<String, SPMFamilyModel> dicoFamilies) {
        this.dicoFamilies = dicoFamilies;
    }

    public Map<String, SPMPortfoliosModel> getDicoPortfolio() {
        return dicoPortfolio;
    }

    public void setDicoPortfolio(Map<String, SPMPortfoliosModel> dicoPortfolio) {
        this.dicoPortfolio = dicoPortfolio;
    }

    public PrimaryContractsClient getClient() {
        return client;
    }

    public void setAssetHistoryModel(AssetHistoryModel assetHistoryModel) {
        this.assetHistoryModel = assetHistoryModel;
    }

    public GeniusRootEligibilityModel getRootEligibility() {
        return rootEligibility;
    }

    public MutableLiveData<String> getDematerialisationStatus() {
        // Created on first access, and the field is assigned nowhere else, so the getter and the
        // setter share one LiveData instance.
        if (dematerialisationStatus == null) {
            dematerialisationStatus = new MutableLiveData<>();
        }
        return dematerialisationStatus;
    }

    public void setDematerialisationStatus(String isDematerialized) {
        // Uses setValue, which LiveData accepts only on the main thread; observers are then
        // notified with the new value.
        getDematerialisationStatus().setValue(isDematerialized);
    }
}
