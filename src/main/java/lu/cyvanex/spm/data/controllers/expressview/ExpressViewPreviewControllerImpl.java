/*
 * Prepares the preview of the express view dashboard: it waits for the dashboard configuration,
 * then fetches movements for each account tile and credit card tile, and tells the fragment to
 * display once both groups have finished. onCreate binds the view and builds a retry task that
 * asks the model for the configuration. onStart registers a one-shot receiver for that load, and
 * onResume either runs the retry or reports the configuration already loaded. reconcilingData
 * loads the tile items for the selected contract and starts the fetches. Per-group counters are
 * lowered by one-shot receivers keyed by account reference, and a shared counter that starts at 2
 * decides when notifyPreview displays.
 */
package lu.cyvanex.spm.data.controllers.expressview;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.data.activities.expressview.ExpressViewPreviewFragment;
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.movements.MovementsController;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod;
import lu.cyvanex.spm.data.domain.expressview.SPMDashBoardPreferences;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.cards.SPMCreditCardsMvtModel;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

/**
 * This controller manages data for tiles into preview dashboard configuration
 *
 */

public class ExpressViewPreviewControllerImpl implements ExpressViewPreviewController {

  private ExpressViewPreviewFragment mFragment;
  private SPMExpressViewModel expressViewModel;

  private SPMNotificationReceiver notificationReceiverOnMovementForXpvChange;
  private SPMNotificationReceiver notificationReceiverOnCreditCardsMvtForXpvHasChanged;
  private SPMNotificationReceiver notificationReceiverOnDashboardHasChanged;
  /**
   * Assigned only in onCreate, so onCreate must run before onResume calls
   * getRetryTask().runOnUIThread().
   */
  private SPMTask retryTask;

  private List<SPMDashboardConfigItem> accountsToFill = new ArrayList<>();
  /**
   * Raised for each account fetch started and lowered for each READY or ERROR answer; the accounts
   * group finishes when it drops back to 0.
   */
  private int accountsToFillNb = 0;
  private List<SPMDashboardConfigItem> creditCardsToFill = new ArrayList<>();
  private int creditCardsToFillNb = 0;
  /**
   * Counts the groups, accounts and credit cards, that are still unfinished; notifyPreview takes
   * one off and displays once the value is at or below zero.
   */
  private int readyToDisplay = 2;

  @Override public SPMExpressViewModel getExpressViewModel() {
    return expressViewModel;
  }

  public SPMTask getRetryTask() {
    return retryTask;
  }

  public void setRetryTask(SPMTask retryTask) {
    this.retryTask = retryTask;
  }

  public ExpressViewPreviewControllerImpl(ExpressViewPreviewFragment mFragment) {
    this.mFragment = mFragment;
    // The model comes from the shared singleton, so this controller and other users of the express
    // view model read the same dashboard configuration.
    this.expressViewModel =
        SPMMainModelBusLine.Companion.getInstance()
            .getExpressViewModel();
  }

  @Override public void onCreate() {
    mFragment.bindView();
    // The task only asks the model to load the configuration; the receiver registered in onStart
    // handles the outcome on the get-dashboard key.
    setRetryTask(new SPMTask() {
      @Override public void runOnUIThread() {
        getExpressViewModel().getDashboardConfigEx(
            mFragment.getSPMContext(), mFragment.getSPMContext().getExpressViewAsyncTask()
        );
      }
    });
  }

  @Override public void onStart() {
    // Registering here, before onResume may trigger the retry, lets the fetch's notifications
    // reach the receiver.
    registerOnDashboardHasChanged();
  }

  @Override public void onResume() {
    ///if we don't yet have a dashboard config, we retry after onResume
    if (getExpressViewModel().getDashboardConfig() == null) {///no dashboard, retry
      getRetryTask().runOnUIThread();
    } else {
      ///Dashboard already here
      onDashboardReady();
    }
  }

  private void registerOnDashboardHasChanged() {
    if (notificationReceiverOnDashboardHasChanged == null) {
      notificationReceiverOnDashboardHasChanged = new SPMNotificationReceiver() {

        @Override public void notify(SPMNotification notification) {
          switch (notification.getDataState()) {
            case IN_PROGRESS: {
              mFragment.showLoaders();
              break;
            }
            case READY: {
              // READY hands the loaded configuration to the fragment without hiding loaders; only
              // the ERROR branch hides them.
              onDashboardReady();
              break;
            }
            case ERROR: {
              mFragment.hideLoaders();
              mFragment.showError();
              break;
            }
            default:
              break;
          }
        }
      };
    }

    // Register behaviour on GET Dashboard, but only for once
    mFragment.getSPMContext().getEventBus().registerOnceOn(
        "EXPRESSVIEW_GET_DASHBOARD_CONFIG",
        notificationReceiverOnDashboardHasChanged
    );
  }

  private void onDashboardReady() {
    mFragment.notifyDashboardHasChanged(getExpressViewModel().getDashboardConfig());
  }

  /**
   * Get express view preferences and retrieve loaded configuration for tiles display
   */
  @Override public void retrieveData() {
    // The model is fetched again from the singleton if it is absent, so initialisation below
    // always has a model to call.
    if (expressViewModel == null) {
      expressViewModel = SPMMainModelBusLine.Companion.getInstance()
          .getExpressViewModel();
    }
    expressViewModel.initConfigurationItemsFromLoadedDashboardConfigForPrimaryContract(
        mFragment.getSelectedContractReference(), mFragment.getSPMContext()
    );
  }

  @Override public void reconcilingData() {
    // retrieveData runs first because filling reads the dashboard preferences that the
    // configuration items were just initialised from.
    retrieveData();
    fillAccountsAndCreditCardMovements();
  }

  /**
   * Display acount and credit card movements on tiles
   */
  private void fillAccountsAndCreditCardMovements() {
    SPMDashBoardPreferences prefs =
        expressViewModel.retrieveDashboardPreferencesForPrimaryContract(
            mFragment.getSelectedContractReference()
        );
    // With no preferences the counter is forced to 0, and notifyPreview then lowers it to -1,
    // which is at or below zero, so the fragment displays at once without any fetch.
    if (prefs == null) {
      readyToDisplay = 0;
      notifyPreview();
      return;
    }
    accountsToFill = prefs.getViewAccounts();
    if (accountsToFill != null) {
      int accountsCounted = 0;
      for (int i = 0; i < accountsToFill.size(); i++) {
        final SPMDashboardConfigItem configItem = accountsToFill.get(i);
        final SPMAccount associatedAccount =
            getAssociatedAccount(configItem.getAccountReference());
        // An account with no match in the contract's account list is neither fetched nor counted.
        if (associatedAccount == null) {
          continue;
        }
        // Both counters move together: the field tracks answers still awaited, and the local count
        // tells whether any fetch started in this pass.
        accountsToFillNb++;
        accountsCounted++;

        // Registered before the thread starts, so the notification posted under this account
        // reference can reach the receiver.
        registerOnMovementForXpvChange(configItem);

        // Each account fetch runs on its own new thread and is started only when a primary
        // contract model exists.
        new Thread(new Runnable() {
          @Override public void run() {
            if (associatedAccount != null) {
              if (SPMMainModelBusLine.Companion.getInstance()
                      .getSelectPrimaryContractModel() !=
                  null) {
                new MovementsController(mFragment).fetchMovementsForXpv(
                    mFragment.getSPMContext(),
                    associatedAccount,
                    SPMMainModelBusLine.Companion.getInstance()
                        .getSelectPrimaryContractModel()
                        .getCurrentPrimaryContract(),
                    configItem.getAccountReference()
                );
              }
            }
          }
        }).start();
      }
      // With nothing counted no notification comes, so the accounts group is finished now.
      if (accountsCounted == 0) {
        notifyPreview();
      }
    } else {
      // A missing list finishes the accounts group by lowering the counter directly. For example,
      // with no accounts and two fetched cards, the counter goes 2 to 1 here, and after both card
      // answers notifyPreview takes it to 0 and displays.
      readyToDisplay--;
    }

    creditCardsToFill = prefs.getCreditCards();
    if (creditCardsToFill != null) {
      int cardsCounted = 0;
      for (int i = 0; i < creditCardsToFill.size(); i++) {
        final SPMDashboardConfigItem configItem = creditCardsToFill.get(i);
        final SPMAccount associatedAccount =
            getAssociatedAccount(configItem.getAccountReference());

        // A card is counted and fetched only when credit card periods are loaded, and the fetch
        // uses the most recent period among them.
        List<SPMCreditCardsPeriod> creditPeriodsList =
            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()
                .getCreditCardsPeriods();
        if (creditPeriodsList != null && !creditPeriodsList.isEmpty()) {
          creditCardsToFillNb++;
          cardsCounted++;
          registerOnCreditCardsMvtForXpvHasChanged(configItem);
          SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()
              .getCreditCardsMvtModel().fetchCreditCardsMvtForXpv(
              mFragment.getSPMContext(),
              SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()
                  .getCurrentPrimaryContract(),
              associatedAccount,
              SPMCreditCardsMvtModel.getTheMostRecentPeriod(creditPeriodsList),
              configItem.getAccountReference()
          );
        }
      }
      // With nothing counted no notification comes, so the card group is finished now.
      if (cardsCounted == 0) {
        notifyPreview();
      }
    } else {
      readyToDisplay--;
    }
  }

  private void registerOnMovementForXpvChange(final SPMDashboardConfigItem configItem) {
    // One receiver serves every account; it is registered once per account reference key, so each
    // answered key lowers the shared count by one.
    if (notificationReceiverOnMovementForXpvChange == null) {
      notificationReceiverOnMovementForXpvChange = new SPMNotificationReceiver() {

        @Override public void notify(SPMNotification notification) {
          switch (notification.getDataState()) {
            case READY:
            case ERROR: {
              // READY and ERROR both count as done, so a failed fetch still lets the group finish.
              accountsToFillNb--;
              if (accountsToFillNb == 0) {
                notifyPreview();
              }
              break;
            }
            default:
              break;
          }
        }
      };
    }

    mFragment.getSPMContext().getEventBus()
        .registerOnceOn(configItem.getAccountReference(), notificationReceiverOnMovementForXpvChange);
  }

  private void registerOnCreditCardsMvtForXpvHasChanged(final SPMDashboardConfigItem configItem) {
    if (notificationReceiverOnCreditCardsMvtForXpvHasChanged == null) {
      notificationReceiverOnCreditCardsMvtForXpvHasChanged = new SPMNotificationReceiver() {
        @Override public void notify(SPMNotification notification) {
          switch (notification.getDataState()) {
            case READY:
            case ERROR: {
              creditCardsToFillNb--;
              if (creditCardsToFillNb == 0) {
                notifyPreview();
              }
              break;
            }
            default:
              break;
          }
        }
      };
    }

    mFragment.getSPMContext().getEventBus()
        .registerOnceOn(configItem.getAccountReference(), notificationReceiverOnCreditCardsMvtForXpvHasChanged);
  }

  /**
   * Called once per finished group, or from the no-preferences path; display needs the counter to
   * reach zero or below, so it happens only after both groups have reported.
   */
  private void notifyPreview() {
    readyToDisplay--;
    if (readyToDisplay <= 0) {
      mFragment.displayDashboardExConfig(expressViewModel.getDashboardConfig());
    }
  }

  /**
   * Matches a configured reference against the contract's account list by removing spaces from the
   * stored reference and trimming the configured one, ignoring case. For example, stored "LU12
   * 3456" matches " lu123456 ", while a configured "LU12 3456" matches nothing because inner
   * spaces stay.
   */
  private SPMAccount getAssociatedAccount(String accountRefEV) {
    String accountRef = null;
    List<SPMAccount> lst =
        SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()
            .getAccountList(true, true);
    // The first matching account is returned; when none matches the result is null and the caller
    // skips that tile.
    for (SPMAccount a : lst) {
      accountRef = a.getReference().replace(" ", "");
      if (accountRef.equalsIgnoreCase(accountRefEV.trim())) {
        return a;
      }
    }
    return null;
  }
}
