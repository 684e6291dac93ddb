/*
 * Runs a two-step challenge flow for a signing screen. First, getStepUpChallenge asks the server
 * for a challenge, or setChallengeBiometricSignature receives one that was fetched elsewhere; the
 * challenge and its public key are kept and shown by the fragment. Then validateOrelyChallenge
 * turns the user's input into an answer, and the code does one of three things with it: validates
 * a step-up with the server, enrols biometric device keys, or stores the signed answer where the
 * flow named by busToUse reads it. The fields callUsage, busToUse, signature, orelyChallenge and
 * publicKey are shared by both steps, so the setters and a challenge fetch must come before
 * validation. Results reach the UI only through fragment callbacks such as signatureOk, showError
 * and dismiss.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.sign;

import android.provider.Settings;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.sign.SignOrelySubFragment;
import lu.cyvanex.spm.data.controllers.login.LoginController;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.SPMOrelyStepUpChallengeRequest;
import lu.cyvanex.spm.data.domain.authentication.SPMStepUpStatus;
import lu.cyvanex.spm.data.domain.authentication.orely.LTASToken;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeAnswer;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeBiometricAnswer;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyValidateStepUpForBio;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyValidateStepUpRequest;
import lu.cyvanex.spm.data.domain.authentication.orely.PasswordEnvelope;
import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge;
import lu.cyvanex.spm.data.domain.authentication.orely.SmartDeviceAnswer;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.ConnectionType;
import lu.cyvanex.spm.data.domain.authentication.signature.AASSignatureType;
import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;
import lu.cyvanex.spm.data.models.SPMMainModel;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeRequest;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeResponse;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeTransfertRequest;
import lu.cyvanex.spm.data.models.biometric.SmartDevice;
import lu.cyvanex.spm.data.services.HeaderUtils;
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient;
import lu.cyvanex.spm.data.services.authentification.AuthClient;
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfilesClient;
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.login.EncryptUtils;
import lu.cyvanex.spm.data.utils.login.LoginUtils;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.security.BiometricSignature;
import lu.cyvanex.spm.data.utils.security.KeyStoreManager;

import timber.log.Timber;

/**
 * Abstract so that each subclass decides where card and new-account signatures are stored, through
 * setSignatureBusLine. The rest of the flow is shared, and one instance holds the state of the
 * current challenge round.
 */
public abstract class SignOrelySubFragmentControllerImpl implements SignOrelySubFragmentController {

    private static final String TRACKING_KEY_SEPARATOR = " : ";

    protected final SignOrelySubFragment mFragment;
    /**
     * Chooses which endpoint fetches the challenge and which path validates the answer. When it is
     * null, the challenge comes from the signature endpoint and the answer takes the plain token
     * path through validate.
     */
    private CallUsage callUsage;
    private LoginController parentController;
    /**
     * Names the business flow. validate matches it case-sensitively in its switch, while the
     * routing checks use equalsIgnoreCase. The empty default matches no case and ends in the
     * logged default branch.
     */
    protected String busToUse = "";
    /**
     * Replaced with a fresh object each time a challenge arrives, carrying the alias as its SSN.
     * Every createAnswer reads that SSN, so a challenge must have been received before any answer
     * is built.
     */
    private SPMSignature signature;
    /**
     * Holds the most recent challenge. Its challenge id is copied into every signature and
     * validation request.
     */
    private SPMOrelyChallenge orelyChallenge;
    private final AuthAPIClient client = new AuthAPIClient();
    private final AuthClient authClient = new AuthClient();
    private final CustomerProfilesClient customerProfilesClient = new CustomerProfilesClient();
    private AASSignatureType aasSignatureType = AASSignatureType.NONE;
    private OrelyChallengeContext orelyChallengeContext;
    private String applicationCaller;
    private boolean stepUpLogin;
    /**
     * Only consulted for SEND_TRANSFER signatures. It chooses between the biometric device answer
     * and the password answer.
     */
    private boolean isSignatureBiometric = false;
    /**
     * Used only by biometric enrolment, where a null value aborts with the generic technical error
     * before any key is sent.
     */
    private String password;
    /**
     * Filled only by setChallengeBiometricSignature. After a challenge fetched through
     * getStepUpChallenge it stays as before, so a biometric transfer signature with no devices
     * shows the generic error.
     */
    private SmartDevice[] smartDevices;
    /**
     * Holds the server key used to encrypt the password envelopes and the biometric answer. It is
     * overwritten only when a new challenge carries a key; otherwise the previous key is kept.
     */
    private String publicKey;

    public SignOrelySubFragmentControllerImpl(SignOrelySubFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public void onCreate() {
        mFragment.bindView();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
    }

    /**
     * Parses the raw JSON body into a challenge, keeps its key, and hands the challenge to the
     * fragment. A null body or a parse failure shows the generic technical error instead. After a
     * failure, orelyChallenge still holds whatever was there before, because readValue throws
     * before the assignment.
     */
    private void successGetOrelyChallengeWithResponse(SPMServerResponse<String> response) {
        if (response.getObject() == null) {
            mFragment.showError("generique_error_technique", true);
            return;
        }
        try {
            orelyChallenge = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMOrelyChallenge.class);
            // The key is kept only when present, so a challenge without one reuses the key from an
            // earlier challenge.
            if (orelyChallenge.getPubKey() != null) {
                this.publicKey = orelyChallenge.getPubKey();
            }
            // These logs are case-sensitive, unlike the routing checks, so a lowercase bus name
            // routes to enrolment but skips this logging.
            if ("BIOMETRIC_ENROLMENT".equals(busToUse)) {
                Timber.i("============== FINGER PRINT ==============");
                Timber.i("FINGERPRINT : Public Key = %s", publicKey);
                Timber.i("FINGERPRINT : SAMLRequest = %s", orelyChallenge.getSAMLRequest());
                Timber.i("FINGERPRINT : Challenge Id = %s", orelyChallenge.getChallengeId());
            }
            mFragment.successGetOrelyChallengeWithResponse(orelyChallenge);
        } catch (IOException e) {
            mFragment.showError("generique_error_technique", true);
            mFragment.getSPMContext().getApplicativeConstants().printStackTraceInDebug(e);
        }
    }

    /**
     * Routes the user's answer by callUsage and busToUse. StepUp and AuthentUp show a loader and
     * go to server validation. Assignation with BIOMETRIC_ENROLMENT generates device keys. Every
     * other usage builds an answer into signature and then calls validate to store it. Null or
     * empty input shows the generic error and changes no state.
     */
    public void validateOrelyChallenge(String challenge) {
        if (challenge == null || (challenge != null && challenge.isEmpty())) {
            mFragment.showError("generique_error_technique", true);
            return;
        }
        if (callUsage == CallUsage.StepUp || callUsage == CallUsage.AuthentUp) {
            mFragment.showLoader();
            validateStepUpChallenge(challenge);
        } else if (callUsage == CallUsage.Assignation && "BIOMETRIC_ENROLMENT".equalsIgnoreCase(busToUse)) {
            validateSmartDeviceChallenge(challenge);
        } else {

            try {
                // Within signing, only SEND_TRANSFER carries a secret. A biometric signature
                // encrypts the device list together with the token, while a password signature
                // takes the password from the transfer model and wraps it in an encrypted
                // envelope.
                if (callUsage == CallUsage.Signature) {
                    if ("SEND_TRANSFER".equalsIgnoreCase(busToUse)) {
                        if (isSignatureBiometric) {
                            if (smartDevices != null) {
                                this.signature.setAnswer(createAnswer(smartDevices, challenge));
                            } else {
                                mFragment.showError("generique_error_technique", true);
                                return;
                            }
                        } else {
                            this.signature.setAnswer(createAnswer(
                                    SPMMainModel.getInstance().getNewTransferModel().getPassword(), challenge));
                            // The transfer password is cleared from the shared model once it has
                            // been encrypted into the answer. A second attempt therefore encrypts
                            // a null password unless the caller sets it again.
                            SPMMainModel.getInstance().getNewTransferModel().setPassword(null);
                        }
                    } else {
                        this.signature.setAnswer(createAnswer(challenge));
                    }
                } else {
                    this.signature.setAnswer(createAnswer(challenge));
                }
                // The challenge id travels with the answer so the stored signature refers to the
                // challenge it answers.
                this.signature.setChallengeId(orelyChallenge.getChallengeId());

                // Reached only when the answer serialized. A JsonProcessingException skips
                // validate, so nothing is stored and signatureOk is not called.
                validate();
            } catch (JsonProcessingException e) {
                mFragment.showError("generique_error_technique", true);
            }
        }
    }

    /**
     * Builds the plain answer: a single token that pairs the signature's SSN (the alias) with the
     * typed response, serialized by the shared ObjectMapper with no encryption.
     */
    private String createAnswer(String challenge) throws JsonProcessingException {
        LTASToken token = new LTASToken(this.signature.getSsn(), challenge);
        OrelyChallengeAnswer answer = new OrelyChallengeAnswer(new LTASToken[]{token});
        return GlobalUtils.getObjectMapper().writeValueAsString(answer);
    }

    /**
     * Same token as the plain answer, plus one envelope holding the password encrypted with the
     * challenge's public key. Only the password is encrypted; the token stays readable in the
     * JSON.
     */
    private String createAnswer(String password, String challenge) throws JsonProcessingException {
        LTASToken token = new LTASToken(this.signature.getSsn(), challenge);
        PasswordEnvelope passwordEnvelope = new PasswordEnvelope(EncryptUtils.encrypt(password, publicKey));

        OrelyChallengeAnswer answer = new OrelyChallengeAnswer(new LTASToken[]{token}, new PasswordEnvelope[]{passwordEnvelope});
        return GlobalUtils.getObjectMapper().writeValueAsString(answer);
    }

    /**
     * Unlike the password variant, this one encrypts the whole serialized document, tokens and
     * devices together, under the challenge's public key.
     */
    private String createAnswer(SmartDevice[] smartDevices, String challenge) throws JsonProcessingException {
        LTASToken token = new LTASToken(this.signature.getSsn(), challenge);
        OrelyChallengeBiometricAnswer answer = new OrelyChallengeBiometricAnswer();
        answer.setTokens(new LTASToken[]{token});
        answer.setSmartDevices(smartDevices);
        return EncryptUtils.encryptBiometricAnswer(GlobalUtils.getObjectMapper().writeValueAsString(answer), publicKey);
    }

    /**
     * Marks the user's existing step-up status active and imports the response cookies. It reads
     * the status without a null check, so one must already exist.
     */
    private void stepUpSuccess(SPMServerResponse<String> response) {
        SPMStepUpStatus status = getModel().getUser().getStepUpStatus();
        status.setActive(true);
        getModel().getUser().setStepUpStatus(status);
        // Cookies are stored on the model first, because fillModelWithHttpCookie then reads them
        // back for the data base URL.
        getModel().setCookies(response);
        LoginUtils.fillModelWithHttpCookie(getModel(), getModel().getCurrentConfig().
                getDataBaseURL());
    }

    /**
     * Stores the completed signature where the flow named by busToUse picks it up. signatureOk is
     * called afterwards in every case, even for an unrecognised bus that is only logged. Only the
     * step-up-style cases dismiss the fragment here; the others leave closing to the fragment.
     */
    private void validate() {
        switch (busToUse) {
            case "RESEND_INITIAL_SMS_LUXTRUST":
                mFragment.getSPMContext().getApplicativeConstants().log("StepUp", "RESEND_INITIAL_SMS_LUXTRUST");
                // Step-up-style flows store the signature on the user's step-up status, creating
                // that status first when absent, then close the fragment. The same steps repeat
                // for the notification, mailbox, loan and enrolment buses.
                if (getModel().getUser().getStepUpStatus() == null) {
                    getModel().getUser().setStepUpStatus(new SPMStepUpStatus());
                }
                getModel().getUser().getStepUpStatus().setSignature(signature);
                mFragment.dismiss();
                break;
            case "CREATE_ORDER":
                mFragment.getSPMContext().getApplicativeConstants().log("Signature", "CREATE_ORDER");
                mFragment.getSPMContext().getTradingModel().setSignature(signature);
                break;
            // Card and new-account flows delegate storage to the subclass.
            case "SEND_NEW_CARD":
            case "UNLOCK_CARD":
            case "SEND_ACTIVATE_CARD_E_COMMERCE":
            case "SEND_NEW_ACCOUNT":
                setSignatureBusLine(signature);
                break;
            // One signature is attached to three transfer request objects (the plain transfer, the
            // transfer with beneficiary, and the standing order), so whichever one is sent carries
            // it.
            case "SEND_TRANSFER":
                mFragment.getSPMContext().getApplicativeConstants().log("Signature", "SEND_TRANSFER");
                SPMMainModelBusLine.getInstance().getNewTransferModel().getTransferToSend().setSignatureRequest(signature);
                SPMMainModelBusLine.getInstance().getNewTransferModel().getTransferWithBeneficiaryToSend().setSignatureRequest(signature);
                SPMMainModelBusLine.getInstance().getNewTransferModel().getStandingOrderToSend().setSignature(signature);
                break;
            case "VALID_BENEFICIARY_LIST_TO_SIGN":
                mFragment.getSPMContext().getApplicativeConstants().log("Signature", "VALID_BENEFICIARY_LIST_TO_SIGN");
                SPMMainModelBusLine.getInstance().getSignatureModel().getBeneficiaryToSignList().setSignature(signature);
                break;
            case "ACTIVE_NOTIFICATIONS":
                mFragment.getSPMContext().getApplicativeConstants().log("Signature", "ACTIVE_NOTIFICATIONS");
                if (getModel().getUser().getStepUpStatus() == null) {
                    getModel().getUser().setStepUpStatus(new SPMStepUpStatus());
                }
                getModel().getUser().getStepUpStatus().setSignature(signature);
                mFragment.dismiss();
                break;
            case "UNLOCK_MAILBOX":
                mFragment.getSPMContext().getApplicativeConstants().log("Signature", "UNLOCK_MAILBOX");
                if (getModel().getUser().getStepUpStatus() == null) {
                    getModel().getUser().setStepUpStatus(new SPMStepUpStatus());
                }
                getModel().getUser().getStepUpStatus().setSignature(signature);
                mFragment.dismiss();
                break;
            case "LOAN_SEND_SIMULATION":
                mFragment.getSPMContext().getApplicativeConstants().log("Signature", "LOAN_SEND_SIMULATION");
                if (getModel().getUser().getStepUpStatus() == null) {
                    getModel().getUser().setStepUpStatus(new SPMStepUpStatus());
                }
                getModel().getUser().getStepUpStatus().setSignature(signature);
                mFragment.dismiss();
                break;
            // Reached only when callUsage is not Assignation, because that pairing is intercepted
            // earlier by validateSmartDeviceChallenge. It logs under a different label than the
            // bus name.
            case "BIOMETRIC_ENROLMENT":
                mFragment.getSPMContext().getApplicativeConstants().log("Signature", "BIOMETRIC_SIGNATURE");
                if (getModel().getUser().getStepUpStatus() == null) {
                    getModel().getUser().setStepUpStatus(new SPMStepUpStatus());
                }
                getModel().getUser().getStepUpStatus().setSignature(signature);
                mFragment.dismiss();
                break;
            case "CHANGE_LIMIT":
                mFragment.getSPMContext().getMainModel().getChangeLimitModel().setSignature(signature);
                break;
            // An unknown bus is logged and the signature is not stored anywhere, yet signatureOk
            // still runs below.
            default:
                mFragment.getSPMContext().getApplicativeConstants().log("ERROR !!! ",
                        "NOT RECONIZED BUS TO USE : " + busToUse);
                break;
        }
        mFragment.signatureOk();
    }

    @Override
    public String getBusToUse() {
        return busToUse;
    }

    @Override
    public void setParentController(LoginController controller) {
        // A null controller is ignored, so an earlier parent is never cleared by accident.
        if (controller != null) {
            this.parentController = controller;
        }
    }

    public void setBusToUse(String pBusToUse) {
        busToUse = pBusToUse;
    }

    public SPMEventBus getEventBus() {
        return mFragment.getSPMContext().getEventBus();
    }

    private SPMModel getModel() {
        return mFragment.getSPMContext().getModel();
    }

    /**
     * True for five flows, compared case-insensitively. A null busToUse would throw here, because
     * equalsIgnoreCase is called on it.
     */
    private boolean isSignatureRequest() {
        return (getBusToUse().equalsIgnoreCase("SEND_TRANSFER") ||
                (getBusToUse().equalsIgnoreCase("VALID_BENEFICIARY_LIST_TO_SIGN")) ||
                (busToUse.equalsIgnoreCase("CHANGE_LIMIT")) ||
                (busToUse.equalsIgnoreCase("CREATE_ORDER")) ||
                (busToUse.equalsIgnoreCase("ACTIVE_NOTIFICATIONS")));
    }

    public OrelyChallengeContext getOrelyChallengeContext() {
        return orelyChallengeContext;
    }

    public void setOrelyChallengeContext(OrelyChallengeContext orelyChallengeContext) {
        this.orelyChallengeContext = orelyChallengeContext;
    }

    public AASSignatureType getAasSignatureType() {
        return aasSignatureType;
    }

    public void setAasSignatureType(AASSignatureType aasSignatureType) {
        this.aasSignatureType = aasSignatureType;
    }

    public String getApplicationCaller() {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller) {
        this.applicationCaller = applicationCaller;
    }

    public CallUsage getCallUsage() {
        return callUsage;
    }

    public void setCallUsage(CallUsage callUsage) {
        this.callUsage = callUsage;
    }

    protected abstract void setSignatureBusLine(SPMSignature signature);

    /**
     * Builds a request from usage, SSN and context, then picks an endpoint by callUsage. On
     * success, a fresh signature is created with the alias, not the SSN, before the body is
     * parsed. That alias later becomes the token owner in every answer.
     */
    @Override
    public void getStepUpChallenge(final String ssn, final String alias) {
        final SPMOrelyStepUpChallengeRequest request = new SPMOrelyStepUpChallengeRequest();
        if (callUsage != null) {
            request.setCallUsage(callUsage.getValue());
        }
        request.setSsn(ssn);
        if (orelyChallengeContext != null) {
            request.setChallengeContext(orelyChallengeContext);
        }

        // Applies whenever the transfer model's execution type is INST, whatever the callUsage. It
        // changes the shared request, which every branch except biometric enrolment sends.
        if (TransferEligibilityResponse.EligibilityType.INST.name().equals(
                SPMMainModelBusLine.getInstance().getNewTransferModel().getTypeOfTransferExecution())) {
            // We ask the solution to send us TokenScan and TokenMobile
            request.setLuxTrustType("TOKEN");
            request.setTokenTypeList(Arrays.asList(SPMOrelyStepUpChallengeRequest.PhysicalTokenType.TokenMobile.name(), SPMOrelyStepUpChallengeRequest.PhysicalTokenType.TokenScan.name()));
        }

        SPMCallBack successCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                // The signature is replaced before parsing, so even a body that fails to parse
                // discards the previous signature.
                signature = new SPMSignature();
                signature.setSsn(alias);
                signature.setType("signatureRequestOrely");
                successGetOrelyChallengeWithResponse(response);
            }
        };
        SPMCallBack errorCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                mFragment.manageError(response.getServerError());
            }
        };
        // Endpoints are chosen as follows. StepUp and AuthentUp go to the step-up challenge.
        // Assignation with BIOMETRIC_ENROLMENT goes to the smart-device challenge with a device
        // id. Signature and every other usage go to the signature challenge.
        if (callUsage == CallUsage.StepUp || callUsage == CallUsage.AuthentUp) {
            authClient.getStepUpChallenge(mFragment.getSPMContext(), request,
                    successCallBack, errorCallBack);
        } else if (callUsage == CallUsage.Assignation && "BIOMETRIC_ENROLMENT".equalsIgnoreCase(busToUse)) {
            BiometricChallengeRequest biometricChallengeRequest = new BiometricChallengeRequest();
            biometricChallengeRequest.setCallUsage(callUsage.getValue());
            biometricChallengeRequest.setSsn(ssn);
            // The device id is the app flavor concatenated with ANDROID_ID.
            // serverCallValidateSmartDevice builds it the same way, so the challenge request and
            // the enrolment carry the same id.
            biometricChallengeRequest.setDeviceId(mFragment.getSPMContext().getApplicativeConstants().getFlavor() + Settings.Secure.getString(mFragment.getSPMContext().getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            if (orelyChallengeContext != null) {
                biometricChallengeRequest.setChallengeContext(orelyChallengeContext);
            }
            authClient.getSmartDeviceChallenge(mFragment.getSPMContext(), biometricChallengeRequest,
                    successCallBack, errorCallBack);
        } else if (callUsage == CallUsage.Signature) {
            BiometricChallengeTransfertRequest biometricChallengeRequest = new BiometricChallengeTransfertRequest();
            biometricChallengeRequest.setCallUsage(callUsage.getValue());
            biometricChallengeRequest.setSsn(ssn);
            biometricChallengeRequest.setDeviceId(mFragment.getSPMContext().getApplicativeConstants().getFlavor() + Settings.Secure.getString(mFragment.getSPMContext().getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            if (orelyChallengeContext != null) {
                biometricChallengeRequest.setChallengeContext(orelyChallengeContext);
            }
            authClient.getSignatureChallenge(mFragment.getSPMContext(), request,
                    successCallBack, errorCallBack);
        } else {
            authClient.getSignatureChallenge(mFragment.getSPMContext(), request,
                    successCallBack, errorCallBack);
        }
    }

    /**
     * Used when a biometric challenge response was obtained elsewhere. It prepares the signature,
     * devices and key just as the server callback does, and it is the only place smartDevices is
     * set. The response is handed to the fragment directly, without any JSON parsing.
     */
    @Override
    public void setChallengeBiometricSignature(BiometricChallengeResponse challengeResponse, String alias) {
        this.signature = new SPMSignature();
        signature.setSsn(alias);
        signature.setType("signatureRequestOrely");
        smartDevices = challengeResponse.getSmartDevices();
        orelyChallenge = challengeResponse;
        if (orelyChallenge.getPubKey() != null) {
            this.publicKey = orelyChallenge.getPubKey();
        }
        mFragment.successGetOrelyChallengeWithResponse(orelyChallenge);
    }

    /**
     * The outcome is handled entirely in the error callback; the success callback does nothing.
     * The answer uses the plain token variant with no password envelope.
     */
    private void validateStepUpChallenge(String challenge) {
        SPMCallBack successCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {

            }
        };
        SPMCallBack errorCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                // A successful step-up answers with a 302 redirect whose location reports success
                if(response.getStatusCode() == HttpURLConnection.HTTP_MOVED_TEMP){
                    // A 302 whose location lacks the success marker does nothing, leaving the
                    // loader shown and the fragment open.
                    String location = response.getHeaders().getLocation().toString();
                    if(location != null && location.contains("Success") ) {
                        // Cookies are imported and the UI closed before listeners on busToUse get
                        // READY. The step-up status is marked active and given the signature only
                        // after that notification.
                        getModel().setCookies(response);
                        LoginUtils.fillModelWithHttpCookie(getModel(), getModel().getCurrentConfig().
                                getDataBaseURL());
                        mFragment.hideLoader();
                        mFragment.dismiss();
                        mFragment.getSPMContext().getEventBus().pushNotification(
                                busToUse, SPMDataState.READY);
                        if (getModel().getUser().getStepUpStatus() == null)
                            getModel().getUser().setStepUpStatus(new SPMStepUpStatus());

                        getModel().getUser().getStepUpStatus().setActive(true);
                        getModel().getUser().getStepUpStatus().setSignature(signature);
                        // During a login step-up, signatureOk is skipped, so completion is
                        // reported only through the bus notification.
                        if(!getStepUpLogin())
                            mFragment.signatureOk();
                    }
                }
                else {
                    // Any status other than 302 closes the fragment and shows the server error.
                    mFragment.dismiss();
                    mFragment.hideLoader();
                    mFragment.manageError(response.getServerError());
                }
            }
        };
        try {
            OrelyValidateStepUpRequest request = new OrelyValidateStepUpRequest();
            // The connection-event flag comes from setStepUpLogin, so it must be set before the
            // answer is submitted.
            request.setConnectionEvent(stepUpLogin);
            request.setChallengeId(orelyChallenge.getChallengeId());
            request.setAnswer(createAnswer(challenge));
            request.setCallUsage(callUsage.getValue());
            authClient.validateStepUpChallenge(mFragment.getSPMContext(), request, successCallBack, errorCallBack);
        } catch (JsonProcessingException e) {
            mFragment.dismiss();
            mFragment.showError("generique_error_technique", true);
        }

    }

    @Override
    public void startLuxtrustApp(String baseURL) {
        mFragment.startLuxtrustApp(baseURL);
    }

    @Override
    public void showError(String errorCode) {
        mFragment.showError(errorCode, true);
    }

    public void showError() {
        mFragment.showError("generique_error_technique", true);
    }

    public void setStepUpLogin(boolean pStepUpLogin) {
        stepUpLogin = pStepUpLogin;
    }

    public boolean getStepUpLogin() {
        return stepUpLogin;
    }

    public boolean isSignatureBiometric() {
        return isSignatureBiometric;
    }

    public void setSignatureBiometric(boolean signatureBiometric) {
        isSignatureBiometric = signatureBiometric;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Generates the device's biometric key pair asynchronously and continues only if generation
     * reports true and a password was set; otherwise it closes with the generic error. The
     * callback returns null to satisfy Kotlin's Function1 returning Unit.
     */
    private void validateSmartDeviceChallenge(final String samlAssertion) {
        mFragment.getSPMContext().getApplicativeConstants().log("Signature", "BIOMETRIC_ENROLMENT");
        KeyStoreManager.generateBiometricKeys(mFragment.getSPMContext().getContext(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean && SignOrelySubFragmentControllerImpl.this.password != null) {
                    serverCallValidateSmartDevice(samlAssertion);
                } else {
                    mFragment.dismiss();
                    mFragment.showError("generique_error_technique", true);
                }
                return null;
            }
        });
    }

    /**
     * Builds an answer from the encrypted password, the device id and the newly generated public
     * key, records the signature on the step-up status, then posts the enrolment through the
     * customer profiles client. On success, biometry is enabled locally before signatureOk; on
     * failure, the fragment reports smartDeviceChallengeValidationFailed.
     */
    private void serverCallValidateSmartDevice(final String samlAssertion) {
        try {
            SPMCallBack successCallBack = new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse response) {
                    BiometricSignature.setBiometryEnable(true, mFragment.getSPMContext().getContext());
                    mFragment.dismiss();
                    mFragment.signatureOk();
                }
            };
            SPMCallBack errorCallBack = new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse response) {
                    mFragment.dismiss();
                    mFragment.hideLoader();
                    mFragment.smartDeviceChallengeValidationFailed();
                }
            };

            String deviceId = mFragment.getSPMContext().getApplicativeConstants().getFlavor() + Settings.Secure.getString(mFragment.getSPMContext().getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            this.signature.setAnswer(createAnswer(password, deviceId, KeyStoreManager.getPublicKey(), samlAssertion));
            this.signature.setChallengeId(orelyChallenge.getChallengeId());

            // The signature is stored on the step-up status before the server call, so it stays
            // there even when enrolment fails.
            if (getModel().getUser().getStepUpStatus() == null)
                getModel().getUser().setStepUpStatus(new SPMStepUpStatus());

            getModel().getUser().getStepUpStatus().setSignature(signature);

            final OrelyValidateStepUpForBio orelyValidateStepUpForBio = new OrelyValidateStepUpForBio();
            orelyValidateStepUpForBio.setConnectionEvent(stepUpLogin);
            orelyValidateStepUpForBio.setChallengeId(this.signature.getChallengeId());
            orelyValidateStepUpForBio.setAnswer(this.signature.getAnswer());
            orelyValidateStepUpForBio.setCallUsage(callUsage.getValue());
            orelyValidateStepUpForBio.setDeviceId(deviceId);
            orelyValidateStepUpForBio.setConnectionType(ConnectionType.SMID);
            orelyValidateStepUpForBio.setApplicationCaller(HeaderUtils.getApplicationCaller(mFragment.getSPMContext().getApplicativeConstants()));

            customerProfilesClient.addBiometricEnrollment(mFragment.getSPMContext(),
                    orelyValidateStepUpForBio, successCallBack, errorCallBack);
        } catch (JsonProcessingException e) {
            mFragment.dismiss();
            mFragment.showError("generique_error_technique", true);
        }
    }

    /**
     * The device key parameter hides the field of the same name. The password is therefore
     * encrypted with this.publicKey, the server key, while the device key bytes go as-is into the
     * SmartDeviceAnswer alongside the device id.
     */
    private String createAnswer(String password, String deviceId, byte[] publicKey, String challenge) throws JsonProcessingException {
        LTASToken token = new LTASToken(this.signature.getSsn(), challenge);
        PasswordEnvelope passwordEnvelope = new PasswordEnvelope(EncryptUtils.encrypt(password, this.publicKey));
        SmartDeviceAnswer smartDeviceAnswer = new SmartDeviceAnswer(deviceId, publicKey);
        OrelyChallengeAnswer answer = new OrelyChallengeAnswer(new LTASToken[]{token}, new PasswordEnvelope[]{passwordEnvelope}, new SmartDeviceAnswer[]{smartDeviceAnswer});
        return GlobalUtils.getObjectMapper().writeValueAsString(answer);
    }

}
