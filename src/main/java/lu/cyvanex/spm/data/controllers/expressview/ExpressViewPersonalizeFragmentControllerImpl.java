/*
 * Drives the dashboard personalisation fragment from the shared express view model and the
 * context's event bus. onCreate clears any receivers left on the get-dashboard key. onResume binds
 * the view at once when a configuration is already loaded; otherwise it registers a one-shot
 * receiver and asks the model to load one. saveDashboard fills in a missing contract reference and
 * user id on the loaded configuration, registers a one-shot receiver on the save key, then asks
 * the model to save. Both receivers turn IN_PROGRESS, READY and ERROR notifications into loader,
 * bind or save-done, and error calls on the fragment.
 */
package lu.cyvanex.spm.data.controllers.expressview;

import lu.cyvanex.spm.data.activities.expressview.ExpressViewPersonalizeFragment;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class ExpressViewPersonalizeFragmentControllerImpl
    implements ExpressViewPersonalizeFragmentController {

  private ExpressViewPersonalizeFragment fragment;
  /**
   * Built on the first registration and reused after that, so later registrations hand the bus the
   * same receiver object.
   */
  private SPMNotificationReceiver notificationReceiverDashboardHasChanged;
  private SPMNotificationReceiver notificationReceiverOnSaveDashboardHasChanged;

  public ExpressViewPersonalizeFragmentControllerImpl(
      ExpressViewPersonalizeFragment fragment
  ) {
    this.fragment = fragment;
  }

  @Override public void onCreate() {
    // The list is unregistered only when it exists and holds at least one receiver; the null test
    // comes first, so size() is never called on a missing list.
    if (fragment.getSPMContext().getEventBus().
        getReceiversListForKey("EXPRESSVIEW_GET_DASHBOARD_CONFIG")
        !=
        null &&
        fragment.getSPMContext().getEventBus().
            getReceiversListForKey("EXPRESSVIEW_GET_DASHBOARD_CONFIG")
            .size() >
            0) {
      fragment.getSPMContext().getEventBus()
          .unregisterAllOn("EXPRESSVIEW_GET_DASHBOARD_CONFIG");
    }
  }

  @Override public void onResume() {
    SPMExpressViewModel model = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
    // The receiver is registered before the fetch is requested, so notifications that the fetch
    // posts on the get-dashboard key find it listening.
    if (model.getDashboardConfig() == null) {
      registerOnDashboardHasChanged();
      model.getDashboardConfigEx(fragment.getSPMContext(),
          fragment.getSPMContext().getExpressViewAsyncTask());
    } else {
      onDashboardReady();
    }
  }

  private void registerOnDashboardHasChanged() {
    // The anonymous receiver is created only once; every call still registers it again, because
    // registerOnceOn serves one notification round.
    if (notificationReceiverDashboardHasChanged == null) {
      notificationReceiverDashboardHasChanged = new SPMNotificationReceiver() {
        @Override public void notify(SPMNotification notification) {
          switch (notification.getDataState()) {
            case IN_PROGRESS: {
              fragment.showLoaders();
              break;
            }
            case READY: {
              // Loaders are hidden before the view is bound, and binding reads the configuration
              // the model has just loaded.
              fragment.hideLoaders();
              onDashboardReady();
              break;
            }
            case ERROR: {
              fragment.showError();
              break;
            }
            default:
              break;
          }
        }
      };
    }

    fragment.getSPMContext().getEventBus().registerOnceOn(
        "EXPRESSVIEW_GET_DASHBOARD_CONFIG",
        notificationReceiverDashboardHasChanged
    );
  }

  private void onDashboardReady() {
    fragment.bindView();
  }

  @Override public void saveDashboard(boolean activated) {

    SPMDashboardConfig config = SPMMainModelBusLine.Companion.getInstance()
        .getExpressViewModel()
        .getDashboardConfig();
    // Without a loaded configuration nothing is sent to the model and the fragment only shows an
    // error.
    if (config != null) {
      config.setActivated(activated);
      // Values the configuration already holds are kept; a missing contract reference comes from
      // the current primary contract, and a missing user id comes from the context's user.
      if (config.getSelectedPrimaryContractReference() == null) {
        config.setSelectedPrimaryContractReference(
            SPMMainModelBusLine.Companion.getInstance()
                .getSelectPrimaryContractModel()
                .getCurrentPrimaryContract()
                .getPrimaryContractReference()
        );
      }
      if (config.getUserId() == null) {
        config.setUserId(fragment.getSPMContext().getModel().getUser().getUserId());
      }

      // The receiver is registered before the save request goes out, so the save's progress and
      // result notifications reach it.
      registerOnSaveDashboardHasChanged();

      SPMMainModelBusLine.Companion.getInstance()
          .getExpressViewModel()
          .saveDashboardConfigEx(fragment.getSPMContext(), config);
    } else {
      fragment.showError();
    }
  }

  private void registerOnSaveDashboardHasChanged() {
    if (notificationReceiverOnSaveDashboardHasChanged == null) {
      notificationReceiverOnSaveDashboardHasChanged = new SPMNotificationReceiver() {

        @Override public void notify(SPMNotification notification) {
          switch (notification.getDataState()) {
            case IN_PROGRESS: {
              fragment.showLoaders();
              break;
            }
            case READY: {
              fragment.hideLoaders();
              // A successful save is reported to the fragment instead of rebinding the view, as
              // the get receiver does.
              fragment.notifySaveDashboardHasChanged();
              break;
            }
            case ERROR: {
              fragment.showError();
              break;
            }
            default:
              break;
          }
        }
      };
    }

    fragment.getSPMContext().getEventBus().registerOnceOn(
        "EXPRESSVIEW_SAVE_DASHBOARD_CONFIG",
        notificationReceiverOnSaveDashboardHasChanged
    );
  }
}
