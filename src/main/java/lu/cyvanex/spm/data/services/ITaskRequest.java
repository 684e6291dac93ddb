/*
 * Declares a cancellable task that computes a result from an array of params in the background and
 * then receives that result in onPostExecute.
 */
package lu.cyvanex.spm.data.services;

public interface ITaskRequest <Params,Progress,Result>{
    boolean cancel(boolean mayInterruptIfRunning);

    Result doInBackground(Params[] params);

    void onPostExecute(Result result);
}
