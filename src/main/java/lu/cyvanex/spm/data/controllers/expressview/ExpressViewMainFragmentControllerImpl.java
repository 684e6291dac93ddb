/*
 * Keeps the express view main screen in step with the dashboard configuration held by the shared
 * express view model. onStart registers a receiver on the EXPRESSVIEW_GET_DASHBOARD_CONFIG event
 * bus key. onResume either shows the configuration already loaded or starts its fetch. The
 * receiver turns the IN_PROGRESS, READY and ERROR states into loaders, the configuration or an
 * error message, and onStop unregisters it.
 */
package lu.cyvanex.spm.data.controllers.expressview;

import lu.cyvanex.spm.data.activities.expressview.ExpressViewMainFragment;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class ExpressViewMainFragmentControllerImpl implements ExpressViewMainFragmentController {

  private ExpressViewMainFragment mFragment;
  private final AuthAPIClient client = new AuthAPIClient();
  private SPMNotificationReceiver notificationReceiverOnDashboardHasChanged;

  public ExpressViewMainFragmentControllerImpl(ExpressViewMainFragment mFragment) {
    this.mFragment = mFragment;
  }

  private SPMExpressViewModel getExpressViewModel() {
    return SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
  }

  @Override public AuthAPIClient getClient() {
    return client;
  }

  @Override public void onCreate() {
    mFragment.bindView();
  }

  /**
   * Registered in onStart so the receiver is in place before onResume may start the fetch.
   */
  @Override public void onStart() {
    registerOnDashboardHasChanged();
  }

  @Override public void onResume() {
    // A null configuration means none is loaded yet; the fetch result comes back only through the
    // receiver registered in onStart, not as a return value.
    if (getExpressViewModel().getDashboardConfig() == null) {
      getExpressViewModel().getDashboardConfigEx(mFragment.getSPMContext(), mFragment.getExpressViewAsyncTask());
    } else {
      mFragment.notifyDashboardHasChanged(getExpressViewModel().getDashboardConfig());
    }
  }

  @Override public void onStop() {
    // Null only when onStart never ran, so there is nothing to unregister.
    if (notificationReceiverOnDashboardHasChanged != null) {
      mFragment.getSPMContext().getEventBus()
          .unregisterOn("EXPRESSVIEW_GET_DASHBOARD_CONFIG", notificationReceiverOnDashboardHasChanged);
    }
  }

  private void registerOnDashboardHasChanged() {
    // Built once and then reused, so each onStart registers the same instance that onStop later
    // removes.
    if (notificationReceiverOnDashboardHasChanged == null) {
      notificationReceiverOnDashboardHasChanged = new SPMNotificationReceiver() {

        @Override public void notify(SPMNotification notification) {
          switch (notification.getDataState()) {
            case IN_PROGRESS: {
              mFragment.showLoaders();
              break;
            }
            case READY: {
              mFragment.hideLoaders();
              // The configuration is read from the shared model, where the fetch left it, not from
              // the notification.
              mFragment.notifyDashboardHasChanged(getExpressViewModel().getDashboardConfig());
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

    mFragment.getSPMContext().getEventBus().registerOnceOn(
        "EXPRESSVIEW_GET_DASHBOARD_CONFIG",
        notificationReceiverOnDashboardHasChanged
    );
  }
}
