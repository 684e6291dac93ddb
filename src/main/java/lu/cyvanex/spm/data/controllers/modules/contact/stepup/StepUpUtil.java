/*
 * Fetches the user's step-up status from the server and stores it on the user held by the
 * context's model. Progress goes out as STEP_UP_STATUS_STATE_CHANGE notifications on the
 * SPMEventBus singleton: IN_PROGRESS before the request, then READY or ERROR. On success the JSON
 * body is parsed into SPMStepUpStatus and the optional callBack runs. If parsing fails, the status
 * is marked inactive, and one is created first if the user had none.
 */
package lu.cyvanex.spm.data.controllers.modules.contact.stepup;

import java.io.IOException;
import java.util.Date;

import lu.cyvanex.spm.data.domain.authentication.SPMStepUpStatus;
import lu.cyvanex.spm.data.domain.authentication.SPMUser;
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public class StepUpUtil {

    /**
     * Overwritten on each call so the anonymous callbacks can reach the model and logging. A
     * second call made before the first response arrives replaces it for both.
     */
    private SPMContext spmContext;

    public void checkStepUpStatus(SPMContext spmContext, SPMCallBack callBack) {
        this.spmContext = spmContext;
        // Sent before the request, so listeners can show loading before either callback fires.
        SPMEventBus.getInstance().pushNotification("STEP_UP_STATUS_STATE_CHANGE", SPMDataState.IN_PROGRESS);
        SPMCallBack<String> successCallBack = new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> responseWrapper) {
                SPMUser user = StepUpUtil.this.spmContext.getModel().getUser();
                try {
                    Date now = new Date();
                    long millisecondsOffSet = now.getTime();
                    user.setStepUpStatus(GlobalUtils.getObjectMapper().readValue(responseWrapper.getObject(), SPMStepUpStatus.class));
                    SPMEventBus.getInstance().pushNotification("STEP_UP_STATUS_STATE_CHANGE", SPMDataState.READY);
                    // callBack may be null. It receives null rather than the response, so callers
                    // must read the status from the user.
                    if (callBack != null) {
                        callBack.callBack(null);
                    }
                } catch (IOException e) {
                    // After this branch the user always holds a non-null status with active set to
                    // false.
                    SPMStepUpStatus stepUpStatus = user.getStepUpStatus();
                    if (stepUpStatus == null) {
                        user.setStepUpStatus(new SPMStepUpStatus());
                        user.getStepUpStatus().setActive(false);
                    } else {
                        stepUpStatus.setActive(false);
                    }
                    StepUpUtil.this.spmContext.getApplicativeConstants().printStackTraceInDebug(e);
                    SPMEventBus.getInstance().pushNotification("STEP_UP_STATUS_STATE_CHANGE", SPMDataState.ERROR);

                }
            }
        };
        // On a server failure the user's status is left as it was; only the error code is logged.
        SPMCallBack failureCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse responseWrapper) {
                StepUpUtil.this.spmContext.getApplicativeConstants().log("error ->", responseWrapper.getServerError().getErrorCode());
                SPMEventBus.getInstance().pushNotification("STEP_UP_STATUS_STATE_CHANGE", SPMDataState.ERROR);

            }
        };
        new AuthAPIClient().fetchStepUpStatus(spmContext, successCallBack, failureCallBack);
    }
}
