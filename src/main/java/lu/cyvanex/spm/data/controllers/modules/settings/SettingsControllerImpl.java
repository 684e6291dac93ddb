/*
 * Drives the settings fragment from one shared controller. onCreate has the fragment bind its
 * view. onStart subscribes to primary contract state changes on the fragment's event bus. onResume
 * and each such notification ask the fragment to recheck root eligibility. The fragment must be
 * set through setFragment before any callback runs, because each callback and getEventBus
 * dereference it.
 */
package lu.cyvanex.spm.data.controllers.modules.settings;

import lu.cyvanex.spm.data.activities.modules.settings.SettingsFragment;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class SettingsControllerImpl implements SettingsController {

    private static final String TAG = "INSIGHTS_CONTROLLER";

    private SettingsFragment fragment;

    private static SettingsControllerImpl instance;

    private SPMNotificationReceiver primaryContractReceiver;


    public void setFragment(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    private SettingsControllerImpl() {

    }

    /**
     * Lazily creates the instance on the first call and returns that same instance afterwards, so
     * the fragment and receiver it holds persist across fragments until replaced.
     */
    public static SettingsControllerImpl getInstance() {
        if (instance == null) {
            instance = new SettingsControllerImpl();
        }

        return instance;
    }

    @Override
    public void onCreate() {
        fragment.bindView();
    }

    @Override
    public void onStart() {
        registerOnPrimaryContractChanged();
    }

    @Override
    public void onResume() {
        fragment.checkIfRootIsEligible();
    }

    /**
     * One receiver is created and reused, and registered at most once on the key. It reads the
     * fragment field when notified, so it always acts on the fragment set most recently.
     */
    private void registerOnPrimaryContractChanged() {
        if (primaryContractReceiver == null) {
            primaryContractReceiver = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    fragment.checkIfRootIsEligible();
                }
            };
        }
        getEventBus().registerOnceOn("PRIMARY_CONTRACT_STATE_CHANGE", primaryContractReceiver);
    }

    public SPMEventBus getEventBus() {
        return this.fragment.getSPMContext().getEventBus();
    }

}
