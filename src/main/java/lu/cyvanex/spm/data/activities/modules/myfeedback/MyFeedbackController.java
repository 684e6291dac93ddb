/*
 * Keeps one shared MyFeedbackModel that the feedback screens fill in, then sends it through
 * MyFeedBackApi in two calls. The first sends the opinion label and comment, and its reply sets
 * whether the questions were already answered; the second sends the three-part ratings
 * questionnaire. Each call pushes IN_PROGRESS on SPMEventBus under its own key, then READY or
 * ERROR, and reports back through the registered IMyFeedBackNavigationController, which hides the
 * loader and moves on after success. setNavigationController must run before a reply arrives,
 * because the callbacks use it without a null check. A successful questionnaire send swaps in a
 * fresh, empty model.
 */
package lu.cyvanex.spm.data.activities.modules.myfeedback;

import java.io.IOException;
import java.net.HttpURLConnection;

import lu.cyvanex.spm.data.domain.myfeedback.MyFeedbackMyOpinionRequest;
import lu.cyvanex.spm.data.domain.myfeedback.MyFeedbackMyOpinionResponse;
import lu.cyvanex.spm.data.domain.myfeedback.MyFeedbackQuestionsRequest;
import lu.cyvanex.spm.data.models.myfeedback.MyFeedbackModel;
import lu.cyvanex.spm.data.services.myfeedback.MyFeedBackApi;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public class MyFeedbackController {

    /**
     * Built eagerly at class initialization, so getInstance callers share this object and with it
     * the model and the navigation controller.
     */
    private static final MyFeedbackController INSTANCE = new MyFeedbackController();

    private MyFeedBackApi myFeedBackApi = new MyFeedBackApi();

    /**
     * Replaced rather than reset by clean(), so a reference taken earlier from getMyFeedbackModel
     * keeps the old answers and no longer feeds later requests.
     */
    private MyFeedbackModel myFeedbackModel = new MyFeedbackModel();

    /**
     * Registered by the current screen; the reply callbacks call hideLoader and goToNextScreen on
     * it directly.
     */
    private IMyFeedBackNavigationController navigationController;

    private MyFeedbackController() {
    }

    public static MyFeedbackController getInstance() {
        if (INSTANCE == null) {
            return new MyFeedbackController();
        }

        return INSTANCE;
    }

    public MyFeedbackModel getMyFeedbackModel() {
        return myFeedbackModel;
    }

    /**
     * Public entry for the opinion call with the retry enabled: a lost connection triggers one
     * more attempt before ERROR is reported.
     */
    public void loadQuestionsAlreadyAnsweredWithConnectionLostWorkAround(SPMContext spmContext) {
        loadQuestionsAlreadyAnswered(spmContext, true);
    }

    /**
     * The flag picks the failure path. When it is true, a failure leads to a single retry with the
     * flag cleared; when it is false, a failure pushes ERROR and hides the loader. For example, a
     * first attempt that fails calls itself with false, pushes IN_PROGRESS again and sends once
     * more. If that attempt fails too, ERROR is pushed, so at most two requests go out.
     */
    private void loadQuestionsAlreadyAnswered(final SPMContext spmContext, final boolean hasConnectionLostWorkAround) {
        SPMCallBack errorCallback = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                SPMEventBus.getInstance().pushNotification("MY_FEEDBACK_MY_OPINION_PUT", SPMDataState.ERROR);
                navigationController.hideLoader();
            }
        };

        // Retries the request once when the connection was lost
        SPMCallBack connectionLostCallback = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                loadQuestionsAlreadyAnswered(spmContext, false);
            }
        };

        SPMCallBack securedErrorCallback = hasConnectionLostWorkAround ? connectionLostCallback : errorCallback;

        SPMEventBus.getInstance().pushNotification("MY_FEEDBACK_MY_OPINION_PUT", SPMDataState.IN_PROGRESS);

        MyFeedbackMyOpinionRequest feedbackMyOpinionRequest = new MyFeedbackMyOpinionRequest();

        // Label and comment are read from the model at send time, so the screens must have stored
        // them before this call; a retry reads them afresh.
        feedbackMyOpinionRequest.setOpinionLabel(myFeedbackModel.getOpinionLabel());
        feedbackMyOpinionRequest.setOpinionComment(myFeedbackModel.getOpinionComment());

        myFeedBackApi.setMyFeedbackMyOpinion(spmContext, feedbackMyOpinionRequest,
                new SPMCallBack<String>() {
                    @Override
                    public void callBack(SPMServerResponse<String> response) {
                        // The body is a JSON string read with the shared ObjectMapper. If parsing
                        // fails, ERROR is pushed and the loader hidden; no navigation happens.
                        try {
                            MyFeedbackMyOpinionResponse feedbackMyOpinionResponse = GlobalUtils.getObjectMapper()
                                    .readValue(response.getObject(), MyFeedbackMyOpinionResponse.class);

                            // The flag is stored before READY is pushed, so anything reacting to
                            // READY or to the next screen reads the server's answer.
                            myFeedbackModel.setQuestionsAlreadyAnswered(feedbackMyOpinionResponse.isQuestionsAlreadyAnswered());

                            SPMEventBus.getInstance().pushNotification("MY_FEEDBACK_MY_OPINION_PUT", SPMDataState.READY);

                            navigationController.hideLoader();
                            navigationController.goToNextScreen();

                        } catch (IOException e) {
                            SPMEventBus.getInstance().pushNotification("MY_FEEDBACK_MY_OPINION_PUT", SPMDataState.ERROR);
                            navigationController.hideLoader();
                        }
                    }
                },
                securedErrorCallback);
    }

    public void setNavigationController(IMyFeedBackNavigationController navigationController) {
        this.navigationController = navigationController;
    }

    public IMyFeedBackNavigationController getNavigationController() {
        return navigationController;
    }

    /**
     * Copies the model's answers into the three nested rating groups of one request. Unlike the
     * opinion call there is no retry, and the transport error callback pushes ERROR at once.
     */
    public void sendQuestions(SPMContext spmContext) {

        MyFeedbackQuestionsRequest questionsRequest = new MyFeedbackQuestionsRequest();

        MyFeedbackQuestionsRequest.BankRating bankRating = new MyFeedbackQuestionsRequest.BankRating();
        bankRating.setQuestion(myFeedbackModel.getBankRatingFragmentQuestion());
        bankRating.setResponseInSlider(myFeedbackModel.getResponseInSlider());
        bankRating.setReasonQuestion(myFeedbackModel.getReasonQuestion());
        bankRating.setReasonResponse(myFeedbackModel.getReasonResponse());

        questionsRequest.setBankRating(bankRating);

        MyFeedbackQuestionsRequest.PrivateBankerSupportRating privateBankerSupportRating = new MyFeedbackQuestionsRequest.PrivateBankerSupportRating();
        privateBankerSupportRating.setQuestion(myFeedbackModel.getPrivateBankerSupportRatingFragmentQuestion());
        privateBankerSupportRating.setResponseWithStars(myFeedbackModel.getResponseWithStars());
        privateBankerSupportRating.setResponseComment(myFeedbackModel.getResponseComment());

        questionsRequest.setPrivateBankerSupportRating(privateBankerSupportRating);

        MyFeedbackQuestionsRequest.ServicesRating servicesRating = new MyFeedbackQuestionsRequest.ServicesRating();
        servicesRating.setQuestion(myFeedbackModel.getServicesRatingFragmentQuestion());
        servicesRating.setResponse(myFeedbackModel.getResponse());

        questionsRequest.setServicesRating(servicesRating);


        SPMEventBus.getInstance().pushNotification("MY_FEEDBACK_QUESTIONS_PUT", SPMDataState.IN_PROGRESS);

        myFeedBackApi.setMyFeedbackQuestions(spmContext, questionsRequest,
                new SPMCallBack<String>() {
                    @Override
                    public void callBack(SPMServerResponse<String> response) {
                        // Only HTTP 200 counts as success. Any other status just hides the loader,
                        // pushes neither READY nor ERROR, and keeps the model so the answers
                        // remain for another send.
                        if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {

                            SPMEventBus.getInstance().pushNotification("MY_FEEDBACK_QUESTIONS_PUT", SPMDataState.READY);

                            // The model is emptied before navigating, so the next screen calling
                            // getMyFeedbackModel sees a blank form.
                            clean();
                            navigationController.hideLoader();
                            navigationController.goToNextScreen();
                        } else {
                            navigationController.hideLoader();
                        }
                    }
                },
                new SPMCallBack() {
                    @Override
                    public void callBack(SPMServerResponse response) {
                        navigationController.hideLoader();
                        SPMEventBus.getInstance().pushNotification("MY_FEEDBACK_QUESTIONS_PUT", SPMDataState.ERROR);
                    }
                });
    }

    /**
     * Swaps in a new empty model and leaves the navigation controller registered.
     */
    public void clean() {
        myFeedbackModel = new MyFeedbackModel();
    }
}
