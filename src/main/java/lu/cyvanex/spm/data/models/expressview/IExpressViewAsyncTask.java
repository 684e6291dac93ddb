/*
 * Defines a task that takes a string server response, with a view model delegate and a context
 * supplied through setters.
 */
package lu.cyvanex.spm.data.models.expressview;

import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

public interface IExpressViewAsyncTask {
    void execute(SPMServerResponse<String> objectSPMServerResponse);
    void setDelegate(SPMExpressViewModel viewModel);
    void setContext(SPMContext context);
}
