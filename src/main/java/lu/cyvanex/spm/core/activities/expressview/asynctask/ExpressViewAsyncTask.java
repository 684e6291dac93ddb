/*
 * Parses a server response body into a dashboard configuration off the main thread, then hands it
 * to the view model and announces the outcome on the event bus. setDelegate and setContext must
 * both be called before execute, because onPostExecute dereferences the context on every path and
 * the view model on success. As with any AsyncTask, an instance can be executed only once.
 */
package lu.cyvanex.spm.core.activities.expressview.asynctask;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.io.IOException;

import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.models.expressview.IExpressViewAsyncTask;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

public class ExpressViewAsyncTask extends AsyncTask<SPMServerResponse<String>, Void, SPMDashboardConfig> implements IExpressViewAsyncTask {

    private SPMExpressViewModel expressViewModel;
    private SPMContext context;

    public ExpressViewAsyncTask() {
    }

    /**
     * Narrows the inherited varargs execute to exactly one response, so doInBackground always
     * receives a one-element array.
     */
    @Override
    public void execute(SPMServerResponse<String> serverResponse){
        super.execute(serverResponse);
    }

    @Override
    public void setDelegate(@NonNull SPMExpressViewModel expressViewModel) {
        this.expressViewModel = expressViewModel;
    }

    @Override
    public void setContext(@NonNull SPMContext context) {
        this.context = context;
    }

    @Override
    protected SPMDashboardConfig doInBackground(SPMServerResponse<String>... params) {
        SPMServerResponse<String> xpvServerResponse;
        SPMDashboardConfig spmDashboardConfig = null;
        try {
            if (params != null && params[0] != null) {
                xpvServerResponse = params[0];
                spmDashboardConfig = GlobalUtils.getObjectMapper().readValue(xpvServerResponse.getObject(), SPMDashboardConfig.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return spmDashboardConfig;
    }

    @Override
    protected void onPostExecute(SPMDashboardConfig spmDashboardConfig) {
        super.onPostExecute(spmDashboardConfig);
        if (spmDashboardConfig != null) {
            this.expressViewModel.setDashboardConfig(spmDashboardConfig);
            context.getEventBus().pushNotification("EXPRESSVIEW_GET_DASHBOARD_CONFIG", SPMDataState.READY);
        } else {
            context.getEventBus().pushNotification("EXPRESSVIEW_GET_DASHBOARD_CONFIG", SPMDataState.ERROR);
        }
    }
}
