/*
 * Holds the express view state (dashboard config, user id, long-session-token response, discover
 * images and activation flag) and fills it from asynchronous calls through ExpressViewAPI and
 * AuthClient. Each method that calls those clients first checks its own caller key and returns at
 * once if that key is IN_PROGRESS. Otherwise it pushes IN_PROGRESS, and its callbacks usually push
 * a later state such as READY, EMPTY, UNKNOWN or ERROR, so listeners learn results through those
 * keys rather than through return values. Once a dashboard config is loaded,
 * initConfigurationItemsFromLoadedDashboardConfigForPrimaryContract merges the stored per-contract
 * preferences with the contract's current account families into ordered view-account and
 * credit-card items.
 */
package lu.cyvanex.spm.data.models.expressview;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.expressview.SPMDashBoardPreferences;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardAccountData;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.domain.expressview.SPMDiscoverImagesOutput;
import lu.cyvanex.spm.data.domain.expressview.SPMLgstSuscribeResponse;
import lu.cyvanex.spm.data.domain.expressview.SPMLongSessionTokenSubscription;
import lu.cyvanex.spm.data.domain.expressview.SPMLongSessionTokenUnsubscription;
import lu.cyvanex.spm.data.domain.expressview.SPMUserId;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.services.authentification.AuthClient;
import lu.cyvanex.spm.data.services.expressview.ExpressViewAPI;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.cms.CMSManager;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.login.LoginUtils;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public class SPMExpressViewModel {
    /**
     * Family names are compared case-insensitively with SPMFamily names. ViewAccount and Savings
     * families both feed view-account items, and CreditCard families feed credit-card items.
     */
    private static final String VIEW_ACCOUNT_FAMILY = "ViewAccount";
    private static final String SAVINGS_FAMILY = "Savings";
    private static final String CREDIT_CARD_FAMILY = "CreditCard";
    /**
     * Used when a token login answers 302. The header named by HTTP_LOCATION carries the token
     * after HTTP_LGST_ARG, and HTTP_LGST_ARG_SIZE is the marker's length, 5 characters for
     * "lgst=", so the token starts right after it.
     */
    private static final String HTTP_LOCATION = "location";
    private static final String HTTP_LGST_ARG = "lgst=";
    private static final int HTTP_LGST_ARG_SIZE = 5;
    /**
     * Values passed to setTypeAccount that tell view-account items (0) from credit-card items (1).
     */
    private static final int SPMExpressViewConfigItemTypeViewAccount = 0;
    private static final int SPMExpressViewConfigItemTypeCreditCards = 1;


    private ExpressViewAPI expressViewAPI;
    private AuthClient authClient;

    private SPMDashboardConfig dashboardConfig;
    private SPMUserId userId;
    private SPMLgstSuscribeResponse lgstSuscribeResponse;
    private SPMDiscoverImagesOutput discoverImagesOutput;
    private boolean isActivated;
    /**
     * Shared by all instances and built once in the static block below. This class reads only
     * index 0, as the fallback icon for a view account with no stored icon.
     */
    private static ArrayList<String> accountsIconList = new ArrayList<String>();

    static {
        SPMExpressViewModel.accountsIconList.add("defaut");
        SPMExpressViewModel.accountsIconList.add("homme");
        SPMExpressViewModel.accountsIconList.add("femme");
        SPMExpressViewModel.accountsIconList.add("couple");
        SPMExpressViewModel.accountsIconList.add("bebe");
        SPMExpressViewModel.accountsIconList.add("enfant");
        SPMExpressViewModel.accountsIconList.add("credit_immo");
        SPMExpressViewModel.accountsIconList.add("credit_voiture");
        SPMExpressViewModel.accountsIconList.add("epargne");
        SPMExpressViewModel.accountsIconList.add("caddie");
        SPMExpressViewModel.accountsIconList.add("credit_conso");
        SPMExpressViewModel.accountsIconList.add("etudes");
        SPMExpressViewModel.accountsIconList.add("credit_conso_2");
        SPMExpressViewModel.accountsIconList.add("diplome");
        SPMExpressViewModel.accountsIconList.add("finance_epargne");
        SPMExpressViewModel.accountsIconList.add("voyage");
    }

    /**
     * Each model owns its own ExpressViewAPI and AuthClient. Every data field starts null and
     * isActivated starts false.
     */
    public SPMExpressViewModel() {
        this.expressViewAPI = new ExpressViewAPI();
        authClient = new AuthClient();
    }

    public ExpressViewAPI getExpressViewAPI() {
        return expressViewAPI;
    }


    /**
     * Reads the flag from dashboardConfig only while the local flag is false. Once it is true,
     * config changes cannot turn it off here; only setIsActivated(false) or a successful
     * unsuscribeToLGST can. Example: the flag is false and the config reports true, so this caches
     * and returns true.
     */
    public boolean isActivated() {
        if (!isActivated && dashboardConfig != null &&
                dashboardConfig != null) {
            isActivated = dashboardConfig.isActivated();
        }
        return isActivated;
    }

    /**
     * Writes the flag to both this model and the loaded config so that isActivated() and the saved
     * config agree. With no config loaded, only the local flag changes.
     */
    public void setIsActivated(boolean isActivated) {
        this.isActivated = isActivated;
        if (this.dashboardConfig != null) {
            dashboardConfig.setActivated(isActivated);
        }
    }

    public SPMDashboardConfig getDashboardConfig() {
        return dashboardConfig;
    }

    public void setDashboardConfig(SPMDashboardConfig dashboardConfig) {
        this.dashboardConfig = dashboardConfig;
    }

    public SPMUserId getUserId() {
        return userId;
    }

    public void setUserId(SPMUserId userId) {
        this.userId = userId;
    }

    public SPMLgstSuscribeResponse getLgstSuscribeResponse() {
        return lgstSuscribeResponse;
    }

    public void setLgstSuscribeResponse(SPMLgstSuscribeResponse lgstSuscribeResponse) {
        this.lgstSuscribeResponse = lgstSuscribeResponse;
    }

    public SPMDiscoverImagesOutput getDiscoverImagesOutput() {
        return discoverImagesOutput;
    }

    public void setDiscoverImagesOutput(SPMDiscoverImagesOutput discoverImagesOutput) {
        this.discoverImagesOutput = discoverImagesOutput;
    }

    /**
     * Looks up the key through the SPMEventBus singleton. Every request method below returns
     * without sending anything when this reports the key as IN_PROGRESS.
     */
    private boolean isNotInProgress(String callerKey) {
        return SPMEventBus.getInstance().getCurrentStatOfKey(callerKey) != SPMDataState.IN_PROGRESS;
    }

    // Dashboard

    public void getDashboardConfigEx(final SPMContext context, IExpressViewAsyncTask asyncTask) {
        // Same as the three-argument form with isChange set to false.
        getDashboardConfigEx(context,false,asyncTask);
    }

    /**
     * On success the raw String response goes to asyncTask. This method pushes no final state on
     * that path, so the key leaves IN_PROGRESS only if code reached through asyncTask pushes one.
     */
    public void getDashboardConfigEx(final SPMContext context, Boolean isChange, final IExpressViewAsyncTask asyncTask) {
        final String callerKey = "EXPRESSVIEW_GET_DASHBOARD_CONFIG";

        if (!isNotInProgress(callerKey)) {
            return;
        }

        context.getEventBus().pushNotification(callerKey, SPMDataState.IN_PROGRESS);
        getExpressViewAPI().getDashboardConfigEx(context, isChange, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> callback) {
                // The delegate and context are set on the task on every call, right before
                // execute, and the server response is passed as the task's argument.
                asyncTask.setDelegate(SPMExpressViewModel.this);
                asyncTask.setContext(context);
                asyncTask.execute(callback);
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse callback) {
                // A 404 is treated as success: an empty SPMDashboardConfig is installed and the
                // key goes READY, so callers continue with a blank config. A 400 maps to EMPTY, a
                // 403 to UNKNOWN, and any other status to ERROR.
                if (callback.getStatusCode() == 404) {
                    SPMDashboardConfig config = new SPMDashboardConfig();
                    SPMExpressViewModel.this.setDashboardConfig(config);
                    context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
                } else if (callback.getStatusCode() == 400) {
                    context.getEventBus().pushNotification(callerKey, SPMDataState.EMPTY);
                }else if (callback.getStatusCode() == 403) {
                    context.getEventBus().pushNotification(callerKey, SPMDataState.UNKNOWN);
                }
                else
                    context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
            }
        });
    }

    /**
     * The dashboardConfig parameter hides the field of the same name, and the field is not updated
     * here. The key goes READY or ERROR from the server answer alone, and the response body is
     * never read.
     */
    public void saveDashboardConfigEx(final SPMContext context, SPMDashboardConfig dashboardConfig) {
        final String callerKey = "EXPRESSVIEW_SAVE_DASHBOARD_CONFIG";

        if (!isNotInProgress(callerKey)) {
            return;
        }

        context.getEventBus().pushNotification(callerKey, SPMDataState.IN_PROGRESS);
        // The object sent is the result of
        // getDashboardWithoutAssetHistoryAndWithoutCardMovementList, not the caller's config.
        SPMDashboardConfig mDashboardConfig = SPMDashboardConfig.getDashboardWithoutAssetHistoryAndWithoutCardMovementList(dashboardConfig);
        getExpressViewAPI().saveDashboardConfigEx(context, mDashboardConfig, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> callback) {
                context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse callback) {
                context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
            }
        });
    }

    // Configurations

    public void getUserSMID(final SPMContext context) {
        // Fetches the user id; callers read it through getUserId once the key is READY.
        final String callerKey = "EXPRESSVIEW_GET_USER_SMID";

        if (!isNotInProgress(callerKey)) {
            return;
        }

        context.getEventBus().pushNotification(callerKey, SPMDataState.IN_PROGRESS);
        getExpressViewAPI().getUserSMID(context, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> callback) {
                // A body that does not parse as SPMUserId ends in ERROR, the same state as a
                // failed request, and userId keeps its previous value because setUserId is never
                // reached.
                try {
                    new Date().getTime();
                    SPMExpressViewModel.this.setUserId(GlobalUtils.getObjectMapper().readValue(callback.getObject(), SPMUserId.class));
                    context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
                } catch (IOException e) {
                    context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
                    context.getApplicativeConstants().printStackTraceInDebug(e);
                }
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse callback) {
                context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
            }
        });
    }

    public void subscribeToLGST(final SPMContext context,  SPMLongSessionTokenSubscription suscribe) {
        final String callerKey = "EXPRESSVIEW_SUSCRIBE_TO_LGST";

        if (!isNotInProgress(callerKey)) {
            return;
        }

        context.getEventBus().pushNotification(callerKey, SPMDataState.IN_PROGRESS);
        getExpressViewAPI().suscribeToLGST(context, suscribe, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> callback) {
                try {
                    // A body that fails to parse leaves lgstSuscribeResponse and isActivated
                    // unchanged and pushes ERROR.
                    setLgstSuscribeResponse(GlobalUtils.getObjectMapper().readValue(callback.getObject(), SPMLgstSuscribeResponse.class));
                    // Sets the field directly rather than through setIsActivated, so a loaded
                    // dashboardConfig keeps its own activated value. isActivated() still returns
                    // true because it checks the local flag first.
                    isActivated = true;
                    context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
                } catch (IOException e) {
                    context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
                    context.getApplicativeConstants().printStackTraceInDebug(e);
                }
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse callback) {
                context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
            }
        });
    }

    public void unsuscribeToLGST(final SPMContext context, SPMLongSessionTokenUnsubscription suscribe) {
        final String callerKey = "EXPRESSVIEW_UNSUSCRIBE_TO_LGST";

        if (!isNotInProgress(callerKey)) {
            return;
        }

        context.getEventBus().pushNotification(callerKey, SPMDataState.IN_PROGRESS);
        getExpressViewAPI().unsuscribeToLGST(context,suscribe, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> callback) {
                // The response body is not read; success only clears the local flag and leaves
                // dashboardConfig untouched. After this, isActivated() falls back to
                // dashboardConfig and returns true if the loaded config still reports activation.
                isActivated = false;
                context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse callback) {
                context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
            }
        });
    }


    /**
     * Runs synchronously, unlike the other loaders: it reads CMSManager.expressviewJSON and stores
     * the result without pushing any event-bus state.
     */
    public void discoverImagesUrls(SPMContext context) {

        this.setDiscoverImagesOutput(CMSManager.expressviewJSON(context));
    }

    // Authent

    public void loginWithToken(final SPMContext context, final String deviceID, String token) {
        // A success answer carries a JSON body parsed into SPMLgstSuscribeResponse. A 302 redirect
        // arrives in the failure callback, where the token is taken from the Location header
        // instead.
        final String callerKey = "EXPRESSVIEW_LOGIN_WITH_TOKEN";

        if (!isNotInProgress(callerKey)) {
            return;
        }

        context.getEventBus().pushNotification(callerKey, SPMDataState.IN_PROGRESS);
        authClient.loginWithSPMToken(context, deviceID, token, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> callback) {
                try {
                    setLgstSuscribeResponse(GlobalUtils.getObjectMapper().readValue(callback.getObject(), SPMLgstSuscribeResponse.class));
                    context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
                } catch (IOException e) {
                    context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
                    context.getApplicativeConstants().printStackTraceInDebug(e);
                }
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse callback) {
                String lgst = "";

                // On the 302 path the response cookies are stored before the redirect is read, so
                // the model holds them even when the header turns out to lack a token.
                if (callback.getStatusCode() == 302) {

                    fillCookies(context, deviceID, callback);

                    List<String> locationElements = callback.getHeaders().get(HTTP_LOCATION);
                    // With no Location header, or an empty list of values, nothing is pushed and
                    // the key stays IN_PROGRESS.
                    if (locationElements != null && !locationElements.isEmpty() ) {
                        String locationHeader = locationElements.get(0);
                        // A header without the "lgst=" marker ends in ERROR, and no response is
                        // stored.
                        int indexOfLgst = locationHeader.indexOf(HTTP_LGST_ARG);
                        if (indexOfLgst < 0) {
                            context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
                            return;
                        }
                        // Everything after the marker is taken and URL-decoded. Example: for a
                        // header ending in "?lgst=ab%2Bcd", the substring starts at the marker's
                        // index plus 5, giving "ab%2Bcd", which decodes to "ab+cd".
                        String escapedLgstValue = locationHeader.substring(indexOfLgst + HTTP_LGST_ARG_SIZE);

                        try {
                            // UTF-8 is a charset that every Java platform must support, so this
                            // catch is not expected to run.
                            lgst = URLDecoder.decode(escapedLgstValue, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            context.getApplicativeConstants().printStackTraceInDebug(e);
                        }

                        // The decoded token is wrapped in a new SPMLgstSuscribeResponse that
                        // replaces any earlier one, and the key goes READY, just as on a JSON
                        // success.
                        SPMLgstSuscribeResponse lgstResponse = new SPMLgstSuscribeResponse(lgst);
                        setLgstSuscribeResponse(lgstResponse);
                        context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
                    }
                } else if (callback.getStatusCode() == 400 || callback.getStatusCode() == 404) {
                    context.getEventBus().pushNotification(callerKey, SPMDataState.EMPTY);
                } else {
                    // Other statuses are split on the server error code: a code containing
                    // "Network Error" gives UNKNOWN, and any other code gives ERROR.
                    if (!callback.getServerError().getErrorCode().contains("Network Error"))
                        context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
                    else {
                        context.getEventBus().pushNotification(callerKey, SPMDataState.UNKNOWN);
                    }
                }
            }
        });
    }

    /**
     * Reports only READY or ERROR from the server answer; the body is not read and no field
     * changes.
     */
    public void acknowledgeSPMToken(final SPMContext context, String token, final String deviceID, String reference) {
        final String callerKey = "EXPRESSVIEW_ACKNOWLEDGE_SPM_TOKEN";

        if (!isNotInProgress(callerKey)) {
            return;
        }

        context.getEventBus().pushNotification(callerKey, SPMDataState.IN_PROGRESS);
        authClient.acknowledgeSPMToken(context, token, deviceID, reference, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> callback) {
                context.getEventBus().pushNotification(callerKey, SPMDataState.READY);
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse callback) {
                context.getEventBus().pushNotification(callerKey, SPMDataState.ERROR);
            }
        });
    }

    /**
     * Called from the 302 path of loginWithToken. The order matters: the response cookies are put
     * on the model first, then LoginUtils fills the model's HTTP cookies for the current
     * configuration's database URL and the device id.
     */
    public void fillCookies(final SPMContext context, String deviceID, SPMServerResponse callback) {
        context.getModel().setCookies(callback);
        LoginUtils.fillModelWithHttpCookie(context.getModel(), context.getModel().getCurrentConfig().getDataBaseURL(), deviceID);
    }

    // Configurations Model

    /**
     * This function init SPMDashboardConfigItem for viewAccounts types and creditCardsTypes using dashboardConfig.
     * The dashboardConfig have to be already retrived.
     */
    public void initConfigurationItemsFromLoadedDashboardConfigForPrimaryContract(
            String primaryContractReference,
            SPMContext context
    ) {
        // Enforces the precondition in the Javadoc: with no loaded config the call does nothing
        // rather than creating one.
        if (dashboardConfig == null) {
            return;
        }

        // An IllegalArgumentException from the lookup is treated like a missing model, so the call
        // ends with nothing changed.
        SPMPrimaryContractModel model = null;
        try {
            model = this.retrievePrimaryContractModelForPrimaryContract(primaryContractReference, context);
        }catch (IllegalArgumentException e){
            // no model for this primary contract
        }

        if (model != null) {
            // We retrieve already viewAccounts and creditCards info if they exists,
            // we give this info when we call initConfigItemsFromFamilies
            List<SPMDashboardConfigItem> viewAccounts = retrieveViewAccountsForPrimaryContract(primaryContractReference);
            // Besides reading the stored items, these two calls sort them by position in place and
            // fill missing credit-card icons before the rebuild.
            List<SPMDashboardConfigItem> creditCards = retrieveCreditCardsForPrimaryContract(primaryContractReference);
            initConfigItemsFromFamiliesForPrimaryContract(model.getFamilyList(), viewAccounts, creditCards, primaryContractReference, context);
        }
    }

    /**
     * Rebuilds both item lists from the current families. Only accounts present in familyList end
     * up in the new lists, so stored items whose accounts are gone are dropped, while matching
     * stored items are reused. Positions are renumbered from 0 in family and account order, with
     * one counter for view accounts and another for credit cards.
     */
    private void initConfigItemsFromFamiliesForPrimaryContract(
            List<SPMFamily> familyList,
            List<SPMDashboardConfigItem> viewAccounts,
            List<SPMDashboardConfigItem> creditCards,
            String primaryContractReference, SPMContext context
    ) {
        int creditCardsPosition = 0;
        int viewAccountsPosition = 0;
        HashMap<String, String> viewAccountsIcons;

        // Ensure viewAccounts and creditCards are not null
        if (viewAccounts == null) {
            viewAccounts = new ArrayList<SPMDashboardConfigItem>();
        }
        if (creditCards == null) {
            creditCards = new ArrayList<SPMDashboardConfigItem>();
        }

        // We want match dashboard view account with the correctly icon, we keep link using hashmap
        // This way we correctly match icon with view account reference.
        viewAccountsIcons = new HashMap<String, String>();
        // Keys are the stored references with leading and trailing spaces trimmed. A later item
        // with the same key replaces the earlier icon.
        for (int i = 0; i < viewAccounts.size(); i ++) {
            SPMDashboardConfigItem item = viewAccounts.get(i);
            String iconType = item.getIconPicture();
            viewAccountsIcons.put(item.getAccountReference().trim(), iconType);
        }

        // final list of view accounts items
        List<SPMDashboardConfigItem> finalViewAccounts = new ArrayList<>();
        // final list of credit cards items
        List<SPMDashboardConfigItem> finalCreditCards = new ArrayList<>();

        // We retrieve view accounts and credit cards from families
        for (int i = 0; i < familyList.size(); i++) {
            SPMFamily family = familyList.get(i);
            String familyName = family.getName();

            // View accounts
            if (familyName.equalsIgnoreCase(VIEW_ACCOUNT_FAMILY) || familyName.equalsIgnoreCase(SAVINGS_FAMILY)) {
                // The position counter and finalViewAccounts span all ViewAccount and Savings
                // families. Example: accounts A and B in one family and C in another give
                // positions 0, 1 and 2 in a single list.
                List<SPMAccount> innerAccounts = family.getAccountList();

                for (int j = 0; j < innerAccounts.size(); j++) {
                    SPMAccount model = innerAccounts.get(j);
                    // Reuse matches references with all spaces removed and case ignored. The
                    // account's own reference then overwrites the stored one.
                    SPMDashboardConfigItem viewAccount = retrieveViewAccountWithReference(viewAccounts, model.getReference());
                    viewAccount.setAccountReference(model.getReference());

                    // A stored item keeps its own linked account; a new one gets it from the account.
                    if (!viewAccounts.contains(viewAccount)) {
                        viewAccount.setLinkedAccount(SPMDashboardAccountData.convertSPMAccountToSPMDashboardAccountData(model));
                    }

                    viewAccount.setTypeAccount(SPMExpressViewConfigItemTypeViewAccount);
                    viewAccount.setPosition(viewAccountsPosition++);
                    // The icon is looked up by the account reference with only its ends trimmed. A
                    // missing or empty icon falls back to the first entry of accountsIconList.
                    String icon = viewAccountsIcons.get(model.getReference().trim());

                    if (icon != null && icon.length() > 0) {
                        viewAccount.setIcon(icon);
                    } else {
                        viewAccount.setIcon(accountsIconList.get(0));
                    }

                    finalViewAccounts.add(viewAccount);
                }
                // Positions were just assigned in insertion order, so this sort keeps the list in
                // that order.
                this.sort(finalViewAccounts);


                // The preferences are looked up again for each family: the first matching family
                // creates them, and later families find them. Each call passes the same growing
                // list, so the last call stores the items of every view-account family.
                SPMDashBoardPreferences prefs = this.retrieveDashboardPreferencesForPrimaryContract(primaryContractReference);

                // The add below needs getDashboardPreferencesForPrimCtr() to be non-null. The
                // retrieve calls made before this method runs guarantee that, because each
                // installs an empty list when none exists.
                if (prefs == null) {
                    prefs = new SPMDashBoardPreferences();
                    this.getDashboardConfig().getDashboardPreferencesForPrimCtr().add(prefs);
                    prefs.setPrimaryContractReference(primaryContractReference);
                }

                prefs.setViewAccounts(finalViewAccounts);
            }

            // Credit cards
            if (familyName.equalsIgnoreCase(CREDIT_CARD_FAMILY)) {
                List<SPMAccount> innerAccounts = family.getAccountList();

                for (int j = 0; j < innerAccounts.size(); j++) {
                    SPMAccount model = innerAccounts.get(j);
                    // Credit cards are matched by reference with case ignored but spaces kept,
                    // unlike view accounts.
                    SPMDashboardConfigItem creditCard = retrieveCreditCardWithReference(creditCards, model.getReference());

                    creditCard.setAccountReference(model.getReference());
                    // Unlike view accounts, every card, stored or new, gets its linked account
                    // refreshed from the current account.
                    creditCard.setLinkedAccount(SPMDashboardAccountData.convertSPMAccountToSPMDashboardAccountData(model));
                    creditCard.setTypeAccount(SPMExpressViewConfigItemTypeCreditCards);
                    // Credit-card positions use their own counter, starting at 0.
                    creditCard.setPosition(creditCardsPosition++);

                    finalCreditCards.add(creditCard);
                }
                this.sort(finalCreditCards);

                SPMDashBoardPreferences prefs = this.retrieveDashboardPreferencesForPrimaryContract(primaryContractReference);

                if (prefs == null) {
                    prefs = new SPMDashBoardPreferences();
                    this.getDashboardConfig().getDashboardPreferencesForPrimCtr().add(prefs);
                    prefs.setPrimaryContractReference(primaryContractReference);
                }

                prefs.setCreditCards(finalCreditCards);
            }
        }
    }

    /**
     * We extract SPMPrimaryContractModel for the given primary contract from the main model.
     * @param primaryContractReference : reference of the primary contract
     * @return the primary contract model
     */
    public SPMPrimaryContractModel retrievePrimaryContractModelForPrimaryContract(String primaryContractReference, SPMContext context) {
        // Delegates to the SPMMainModelBusLine singleton. The result may be null, which the caller
        // checks.
        return SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModel(primaryContractReference);
    }

    /**
     * We extract SPMDashBoardPreferences for the given primary contract, according to dashboard config we extracted
     * @param primaryContractReference : reference of the primary contract
     * @return the preferences, or null if none match
     */
    public SPMDashBoardPreferences retrieveDashboardPreferencesForPrimaryContract(String primaryContractReference) {
        // Requires a non-null dashboardConfig. References match when both are non-null and equal
        // after trimming, with case ignored, and the first match wins. When the list is null, an
        // empty one is installed so later adds can succeed, and null is returned.
        if (dashboardConfig.getDashboardPreferencesForPrimCtr() != null) {
            List<SPMDashBoardPreferences> prefs = dashboardConfig.getDashboardPreferencesForPrimCtr();

            for (int i = 0; i < prefs.size(); i++) {
                SPMDashBoardPreferences dashboardPrefs = prefs.get(i);

                if (dashboardPrefs.getPrimaryContractReference() != null && primaryContractReference != null && dashboardPrefs.getPrimaryContractReference().trim().equalsIgnoreCase(primaryContractReference.trim())) {
                    return dashboardPrefs;
                }
            }
        } else {
            dashboardConfig.setDashboardPreferencesForPrimCtr(new ArrayList<>());
        }

        return null;
    }

    /**
     * We extract view accounts for the given primary contract, according to dashboard config we extracted
     * @param primaryContractReference : reference of the primary contract
     * @return sorted view accounts, or an empty list
     */
    public List<SPMDashboardConfigItem> retrieveViewAccountsForPrimaryContract(String primaryContractReference) {
        // Uses the same matching as retrieveDashboardPreferencesForPrimaryContract. The matched
        // entry's view accounts are sorted by position and then returned. The result is null when
        // that entry holds none, a case the rebuild replaces with an empty list.
        if (dashboardConfig.getDashboardPreferencesForPrimCtr() != null) {
            List<SPMDashBoardPreferences> prefs = dashboardConfig.getDashboardPreferencesForPrimCtr();

            for (int i = 0; i < prefs.size(); i++) {
                SPMDashBoardPreferences dashboardPrefs = prefs.get(i);

                if (dashboardPrefs.getPrimaryContractReference() != null && primaryContractReference != null && dashboardPrefs.getPrimaryContractReference().trim().equalsIgnoreCase(primaryContractReference.trim())) {
                    this.sort(dashboardPrefs.getViewAccounts());

                    return dashboardPrefs.getViewAccounts();
                }
            }
        } else {
            dashboardConfig.setDashboardPreferencesForPrimCtr(new ArrayList<SPMDashBoardPreferences>());
        }

        return new ArrayList<>();
    }

    /**
     * We extract credit cards for the given primary contract, according to dashboard config we extracted
     * @param primaryContractReference : reference of the primary contract
     * @return sorted credit cards, or an empty list
     */
    public List<SPMDashboardConfigItem> retrieveCreditCardsForPrimaryContract(String primaryContractReference) {
        // A matching entry whose credit cards are null is skipped, so the search goes on and
        // returns an empty list if no other entry matches. A matched list is sorted by position
        // and passed through creditCardDataCheck before it is returned.
        if (dashboardConfig.getDashboardPreferencesForPrimCtr() != null) {
            List<SPMDashBoardPreferences> prefs = dashboardConfig.getDashboardPreferencesForPrimCtr();

            for (int i = 0; i < prefs.size(); i++) {
                SPMDashBoardPreferences dashboardPrefs = prefs.get(i);

                if (dashboardPrefs.getPrimaryContractReference() != null && primaryContractReference != null && dashboardPrefs.getPrimaryContractReference().trim().equalsIgnoreCase(primaryContractReference.trim()) && dashboardPrefs.getCreditCards() != null) {
                    this.sort(dashboardPrefs.getCreditCards());
                    dashboardPrefs.setCreditCards(creditCardDataCheck(dashboardPrefs.getCreditCards()));
                    return dashboardPrefs.getCreditCards();
                }
            }
        } else {
            dashboardConfig.setDashboardPreferencesForPrimCtr(new ArrayList<SPMDashBoardPreferences>());
        }

        return new ArrayList<>();
    }

    /**
     * Fills only cards whose icon is null, using the currently selected primary contract from
     * SPMMainModelBusLine rather than a passed reference. For each such card, every CreditCard
     * family is searched for an account with an exactly equal reference, and that account's type
     * becomes the icon; if several accounts match, the last one wins. With no selected contract or
     * no family list, the cards are returned unchanged.
     */
    private List<SPMDashboardConfigItem> creditCardDataCheck(List<SPMDashboardConfigItem> creditCards) {
        if (SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel() != null
                && SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getFamilyList() != null
        ) {
            for (SPMDashboardConfigItem model: creditCards) {
                if (model.getIcon() == null) {
                    for(SPMFamily family :  SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getFamilyList()) {
                        String familyName = family.getName();
                        if (familyName.equalsIgnoreCase(CREDIT_CARD_FAMILY)) {
                            for(SPMAccount account : family.getAccountList()) {
                                if (model.getAccountReference().equals(account.getReference())) {
                                    model.setIcon(account.getType());
                                }
                            }
                        }
                    }



                }
            }
        }
        return creditCards;
    }

    /**
     * We try to find a view account with the the given reference inside the view accounts list.
     * If we can't find a view account, we create a new one.
     * @param accounts : list of view accounts
     * @param reference : reference we are looking for
     * @return view account.
     */
    public SPMDashboardConfigItem retrieveViewAccountWithReference(List<SPMDashboardConfigItem> accounts, String reference) {
        // Example: a stored "ab 12" and a requested "AB12" become "ab12" and "AB12" once spaces
        // are removed, and they match when case is ignored. When nothing matches, a fresh item is
        // returned without being added to accounts.
        for (int i = 0; i < accounts.size(); i++) {
            SPMDashboardConfigItem accountModel = accounts.get(i);

            if (accountModel.getAccountReference().replace(" ", "").equalsIgnoreCase(reference.replace(" ", ""))) {
                return accountModel;
            }
        }

        return new SPMDashboardConfigItem();
    }

    /**
     * We try to find a credit card with the the given reference inside the credit cards list.
     * If we can't find a credit card, we create a new one.
     * @param cards : list of credit cards
     * @param reference : reference we are looking for
     * @return credit card.
     */
    public SPMDashboardConfigItem retrieveCreditCardWithReference(List<SPMDashboardConfigItem> cards, String reference) {
        // Null-tolerant: a null list, a null item, a null stored reference or a null requested
        // reference never matches, and a fresh item is returned in that case.
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                SPMDashboardConfigItem cardModel = cards.get(i);

                if (cardModel != null && cardModel.getAccountReference() != null && reference != null && cardModel.getAccountReference().equalsIgnoreCase(reference)) {
                    return cardModel;
                }
            }
        }

        return new SPMDashboardConfigItem();
    }

    /**
     * We sort view accounts/credit cards list by their stored positions
     * @param accounts : list to sort
     */
    private void sort(List<SPMDashboardConfigItem> accounts) {
        // Sorts in ascending order of position and ignores a null list. Collections.sort is
        // stable, so items with equal positions keep their current order. Example: positions 2, 0,
        // 1 become 0, 1, 2.
        if (accounts != null) {
            Collections.sort(accounts, new Comparator<SPMDashboardConfigItem>() {
                @Override
                public int compare(SPMDashboardConfigItem one, SPMDashboardConfigItem two) {
                    if (one != null && two != null) {
                        int positionOne = one.getPosition();
                        int positionTwo = two.getPosition();

                        if(positionOne == positionTwo) {
                            return 0;
                        } else if (positionOne > positionTwo) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }

                    // A null item compares as equal to any other item.
                    return 0;
                }
            });
        }
    }
}
