/*
 * Holds the context used by shared code: the ContextSingleton, the event bus, the models, the last
 * connection info and an ApplicativeConstants instance. buildWithContext must run first, because
 * contextSingleton is assigned there (or through setContextSingleton), and both refreshContext
 * methods and getContext dereference it. The refreshContext methods then point the singleton at
 * the current Activity and replace applicativeConstants with a new ApplicativeConstantsImpl built
 * on it. Most getters return a stored field, while getMainModel and getExpressViewAsyncTask obtain
 * their object on each call.
 */
package lu.cyvanex.spm.core.utils.context;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import lu.cyvanex.spm.SPMApplication;
import lu.cyvanex.spm.core.activities.expressview.asynctask.ExpressViewAsyncTask;
import lu.cyvanex.spm.core.utils.application.ContextSingleton;
import lu.cyvanex.spm.data.domain.authentication.SPMLastConnectionInfo;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.dashboard.SPMAccountFragmentModel;
import lu.cyvanex.spm.data.models.trading.SPMTradingModel;
import lu.cyvanex.spm.data.utils.context.ApplicativeConstants;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public class SPMContextImpl implements SPMAndroidContext {

    ContextSingleton contextSingleton;
    SPMLastConnectionInfo lastConnectionInfo;
    ApplicativeConstants applicativeConstants;
    SPMEventBus eventBus;
    SPMModel model;
    SPMTradingModel tradingModel;
    SPMAccountFragmentModel accountFragmentModel;
    boolean isInProduction;

    @Override
    public void refreshContext(Activity activity) {
        contextSingleton.setContext(activity);
        contextSingleton.setApplicationContext(activity.getApplicationContext());
        applicativeConstants = new ApplicativeConstantsImpl(activity);
        isInProduction = true;
    }

    /**
     * The fragment must be attached, since its Activity is read three times and used for both
     * contexts and the new constants.
     */
    @Override
    public void refreshContext(Fragment fragment) {
        contextSingleton.setContext(fragment.getActivity());
        contextSingleton.setApplicationContext(fragment.getActivity().getApplicationContext());
        applicativeConstants = new ApplicativeConstantsImpl(fragment.getActivity());
        isInProduction = true;
    }

    @Override
    public void buildWithContext(Activity activity) {
        // Takes the shared singletons and model instances; this method does not itself assign
        // applicativeConstants or lastConnectionInfo.
        contextSingleton = ContextSingleton.getInstance();

        contextSingleton.setContext(activity);
        eventBus = SPMEventBus.getInstance();
        model = SPMModel.Companion.getInstance();
        accountFragmentModel = SPMAccountFragmentModel.getInstance();
        tradingModel = SPMTradingModel.getInstance();

        isInProduction = true;

        // A null activity is allowed: the singleton context has already been set to null above,
        // and only the injection through the application's component is skipped.
        if (activity != null) {
            ((SPMApplication) (activity.getApplication())).getSpmComponent().inject(this);
        }
    }

    /**
     * Delegates to the one-argument form, so the flag does not change isInProduction, which is set
     * to true there.
     */
    public void buildWithContext(Activity activity, boolean isProd) {
        buildWithContext(activity);
    }

    public ContextSingleton getContextSingleton() {
        return contextSingleton;
    }

    public void setContextSingleton(ContextSingleton contextSingleton) {
        this.contextSingleton = contextSingleton;
    }

    @Override
    public SPMLastConnectionInfo getLastConnectionInfo() {
        return lastConnectionInfo;
    }

    @Override
    public void setLastConnectionInfo(SPMLastConnectionInfo lastConnectionInfo) {
        this.lastConnectionInfo = lastConnectionInfo;
    }

    @Override
    public ApplicativeConstants getApplicativeConstants() {
        return applicativeConstants;
    }

    public void setApplicativeConstants(ApplicativeConstants applicativeConstants) {
        this.applicativeConstants = applicativeConstants;
    }

    @Override
    public SPMEventBus getEventBus() {
        return eventBus;
    }

    public void setEventBus(SPMEventBus eventBus) {
        this.eventBus = eventBus;
    }


    @Override
    public SPMModel getModel() {
        return model;
    }

    public void setModel(SPMModel model) {
        this.model = model;
    }

    @Override
    public SPMMainModelBusLine getMainModel() {
        // Fetched from its companion singleton on every call rather than held in a field.
        return SPMMainModelBusLine.Companion.getInstance();
    }

    @Override
    public SPMTradingModel getTradingModel() {
        return tradingModel;
    }

    @Override
    public SPMAccountFragmentModel getAccountFragmentModel() {
        return accountFragmentModel;
    }

    public void setAccountFragmentModel(SPMAccountFragmentModel accountFragmentModel) {
        this.accountFragmentModel = accountFragmentModel;
    }

    @Override
    public ExpressViewAsyncTask getExpressViewAsyncTask() {
        // Each call creates a new task object, so callers never share one instance.
        return new ExpressViewAsyncTask();
    }

    @Override
    public Context getContext() {
        return contextSingleton.getContext();
    }
}
