package lu.cyvanex.spm.core.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.login.GenericAbstractSignatureFragmentImpl;
import lu.cyvanex.spm.core.databinding.GenericAbstractSignatureActivityBinding;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

/**
 * Step-up and signature screen. The flows start it for result (request code 101) with the extras
 * CALL_USAGE_ARG, BUS_CONSTANT_ARG, ORELY_CHALLENGE_CONTEXT_ARG and, for some, IS_STEP_UP_ARG
 * (login step-up), PRIMARY_CONTRACT_ARG and PASSWORD (biometric enrolment). It hosts
 * nav_graph_generic_signature, whose GenericSignatureContainerFragment calls bindView, and
 * answers with RESULT_OK, RESULT_CANCELED or RESULT_ERROR, the bus constant in BUS_CONSTANT_ARG.
 */
public class GenericSignatureActivity extends SingleActivityType {

    /**
     * The signature screen on show, so the flows that started it can close it.
     */
    public static GenericSignatureActivity genericSignatureActivity;

    private static final String BUS_CONSTANT_ARG = "BUS_CONSTANT_ARG";
    private static final String BIOMETRIC_ENROLMENT = "BIOMETRIC_ENROLMENT";

    private String busConstant;
    private CallUsage callUsage;
    private OrelyChallengeContext orelyChallengeContext;
    private boolean stepUpLogin;
    private String primaryContract;
    private String password;
    private GenericAbstractSignatureFragmentImpl signatureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        genericSignatureActivity = this;
        Intent intent = getIntent();
        busConstant = intent.getStringExtra(BUS_CONSTANT_ARG);
        callUsage = CallUsage.callUsageForValue(intent.getIntExtra("CALL_USAGE_ARG", 0));
        Serializable challengeContext = intent.getSerializableExtra("ORELY_CHALLENGE_CONTEXT_ARG");
        if (challengeContext instanceof OrelyChallengeContext) {
            orelyChallengeContext = (OrelyChallengeContext) challengeContext;
        }
        stepUpLogin = intent.getBooleanExtra("IS_STEP_UP_ARG", false);
        primaryContract = intent.getStringExtra("PRIMARY_CONTRACT_ARG");
        password = intent.getStringExtra("PASSWORD");
        super.onCreate(savedInstanceState);
        // Closed by any other way than the methods below, the signature counts as cancelled.
        setResult(RESULT_CANCELED, resultData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideRacineDropDown();
        hideLogOutButton();
        showAndSetHeaderTitle(getSignatureTitle());
        // The root contract the operation is signed for, shown as text instead of the dropdown.
        TextView rootTextView = findViewById(R.id.generic_signature_root_textview);
        if (rootTextView != null) {
            rootTextView.setText(primaryContract);
            rootTextView.setVisibility(primaryContract != null ? View.VISIBLE : View.GONE);
        }
        getMainToolbar().setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Return from LuxTrust Mobile (App2App): its answer goes on to the Orely screen.
        if (intent != null && Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null && signatureFragment != null) {
                signatureFragment.app2AppCallback(data.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (genericSignatureActivity == this) {
            genericSignatureActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Back cancels the signature.
     */
    @Override
    public void onBackPressed() {
        pushSignatureState(SPMDataState.ERROR);
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Binds the layout inflated by GenericSignatureContainerFragment and starts the signature in
     * its container.
     */
    public void bindView(View view) {
        GenericAbstractSignatureActivityBinding binding = GenericAbstractSignatureActivityBinding.bind(view);
        binding.backButtonSign.setOnClickListener(v -> onBackPressed());
        binding.infoButtonSign.setOnClickListener(v -> {
            AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this,
                    lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.SETTINGS_HELP_TOKEN,
                    null, null, null, null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        });
        binding.genericSignatureLoginHeader.setVisibility(stepUpLogin ? View.VISIBLE : View.GONE);
        binding.spinnerConfig.setVisibility(View.GONE);
        binding.genericSignatureLoadingTextview.setText(getSignatureTitle());

        if (signatureFragment == null) {
            signatureFragment = new GenericAbstractSignatureFragmentImpl();
            signatureFragment.setStepUpLogin(stepUpLogin);
            signatureFragment.setCallUsage(callUsage);
            signatureFragment.setCurrentEventBus(busConstant);
            signatureFragment.setOrelyChallengeContext(orelyChallengeContext);
            FragmentManager fragmentManager = FragmentManager.findFragment(view).getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.generic_signature_container, signatureFragment, GenericAbstractSignatureFragmentImpl.TAG)
                    .commit();
        }
    }

    /**
     * The signature is validated: the caller goes on with its operation.
     */
    public void signatureSucceeded() {
        finishWithResult(RESULT_OK);
    }

    /**
     * The signature failed. The login and the biometric enrolment show the error themselves on
     * RESULT_ERROR; for the other flows it is shown here before closing.
     */
    public void signatureFailed(String message) {
        if (stepUpLogin || BIOMETRIC_ENROLMENT.equals(busConstant)) {
            finishWithResult(RESULT_ERROR);
            return;
        }
        pushSignatureState(SPMDataState.ERROR);
        AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this,
                lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                null, new SpannableString(message), null, null, d -> finishWithResult(RESULT_CANCELED), null);
        if (dialog != null) {
            dialog.show();
        } else {
            finishWithResult(RESULT_CANCELED);
        }
    }

    /**
     * Password given for the biometric enrolment, which the Orely answer carries.
     */
    public String getPassword() {
        return password;
    }

    private String getSignatureTitle() {
        return getSignatureTitle(this, orelyChallengeContext);
    }

    /** A readable operation (Card order) is shown; a code (SELL_ON_MARKETS_ABOVE_LIMITS) is not. */
    public static String getSignatureTitle(Context context, OrelyChallengeContext orelyChallengeContext) {
        if (orelyChallengeContext != null && orelyChallengeContext.getOperation() != null
                && !orelyChallengeContext.getOperation().matches("[A-Z0-9_]*")) {
            return orelyChallengeContext.getOperation();
        }
        return context.getString(R.string.signature_header_stepup_title);
    }

    private void pushSignatureState(SPMDataState state) {
        if (busConstant != null) {
            getSPMContext().getEventBus().pushNotification(busConstant, state);
        }
    }

    private Intent resultData() {
        Intent data = new Intent();
        data.putExtra(BUS_CONSTANT_ARG, busConstant);
        return data;
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode, resultData());
        finish();
    }
}
