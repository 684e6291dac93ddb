package lu.cyvanex.spm.core.utils;

import android.os.AsyncTask;

import java.util.Arrays;

import lu.cyvanex.spm.data.services.ITaskRequest;

/**
 * SPMAsyncTask is class to managed asynchronous calls
 * It links an iRequest and a calls and guarantee the iRequest responses
 * :See classes which implement ITaskRequest
 *
 * Param are the parameters of the asyncronous calls
 * Progress are the parameters of the progression of the call
 * Result are the returned type of the calls
 */
public class SPMAsyncTask<Param, Progress, Result> extends AsyncTask<Param, Progress, Result> {

    private final ITaskRequest<Param,Progress,Result> iRequest;
    private final Class<?> paramsClass;

    public SPMAsyncTask(ITaskRequest<Param,Progress,Result> iRequest, Class<?> paramsClass) {
        this.iRequest = iRequest;
        this.paramsClass = paramsClass;
    }

    @Override
    protected Result doInBackground(Param[] params) {
        // Copies the arguments into a new array whose runtime class is paramsClass. That class
        // must be an array type that accepts every argument, or Arrays.copyOf throws
        // ArrayStoreException.
        return iRequest.doInBackground(Arrays.copyOf(params, params.length, (Class<? extends Param[]>) paramsClass));
    }

    @Override
    protected void onPostExecute(Result result) {
        // AsyncTask calls this on the UI thread after doInBackground returns, and the result is
        // passed on unchanged.
        iRequest.onPostExecute(result);
    }
}
