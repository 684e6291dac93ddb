/*
 * Third step: signs the beneficiary list through a separate GenericSignatureActivity, then has the
 * controller validate the signed list. Progress is kept in the App2App state of
 * SPMMainModelBusLine, and onResume acts on it. NONE launches the signature and moves the state to
 * VALIDATE_SIGNATURE; that state on a later resume leaves the step; EXECUTE calls the controller.
 * The interface methods below are the callbacks offered to the controller, which is built with
 * this fragment and started and stopped with it.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.GenericSignatureActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone.BeneficiariesValidationStep3Fragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.beneficiaries.BeneficiariesValidationStep3ControllerImpl;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyOperationContext;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class BeneficiariesValidationStep3FragmentImpl extends SPMFragment implements BeneficiariesValidationStep3Fragment {

    public final static String TAG = "BeneficiariesValidationSignature";

    private View mView;
    // Presenter
    private BeneficiariesValidationStep3ControllerImpl mController;
    // UI
    RelativeLayout mSignatureContainer;

    /**
     * Constructor
     */
    public BeneficiariesValidationStep3FragmentImpl() {
        // Created in the constructor, so it exists before any lifecycle method runs and lives as
        // long as the fragment instance.
        mController = new BeneficiariesValidationStep3ControllerImpl(this);
    }

    // Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.beneficiary_signature_step3,
                container, false);
        mSignatureContainer = this.mView.findViewById(R.id.beneficiary_list_signature_fragment);
        return this.mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The controller's lifecycle is tied to this fragment's onStart and onStop.
        mController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // the App2App state tells whether the signature process must be shown,
        // has just come back, or whether the signed list can be executed
        switch (SPMMainModelBusLine.Companion.getInstance().getApp2AppState()) {
            case NONE:
                // show the signature here AND wait for signature to be validated
                showGenericSignature();
                break;
            case VALIDATE_SIGNATURE:
                // back from the signature screen: leave this step
                getActivity().onBackPressed();
                break;
            case EXECUTE:
                // execute the validation of the signed list
                ((TransferActivity) getActivity()).showLoader();
                mController.validSignList();
                break;
            default:
                // Any other state, such as DONE, leaves the screen as it is.
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the onStart call, so the controller runs only while the fragment is started.
        mController.onStop();
    }

    // Method from interface

    @Override
    public void showAlertError() {
        // The listener passed here retries by calling showGenericSignature again. That relaunches
        // the signature and sets the state back to VALIDATE_SIGNATURE.
        Dialog errorDialog = AlertDialog.INSTANCE.getDialog(
                getActivity(),
                AlertDialog.Type.TRANSFER_BENEFICIARIES_VALIDATION_ERROR,
                null,
                null,
                (dialog, which) -> showGenericSignature(),
                null,
                null,
                null);
        errorDialog.show();
    }

    // Private method
    private void showGenericSignature() {

        // tell user is doing something
        ((TransferActivity) getActivity()).showLoader();

        // The primary contract reference comes from the currently selected contract. The bus
        // constant and the challenge context mark this signature as the one for the beneficiary
        // list.
        Intent intent = new Intent(getActivity(), GenericSignatureActivity.class);

        // prepare the parameters of the intent
        intent.putExtra("PRIMARY_CONTRACT_ARG",
                SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
        intent.putExtra("CALL_USAGE_ARG", CallUsage.Signature.getValue());
        intent.putExtra("BUS_CONSTANT_ARG", "VALID_BENEFICIARY_LIST_TO_SIGN");
        intent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", orelyContextForSignatureBeneficiary());

        // Mark that the signature result is awaited
        SPMMainModelBusLine.Companion.getInstance().setApp2AppState(App2AppState.VALIDATE_SIGNATURE);
        // The state is set before launching, so when this fragment resumes afterwards it takes the
        // VALIDATE_SIGNATURE branch. The request code 101 is sent through the activity, so the
        // result is delivered to the activity rather than to this fragment.
        getActivity().startActivityForResult(intent, 101);
    }

    /**
     * Builds a challenge context that carries only the mass-signing-beneficiaries operation value.
     */
    private static OrelyChallengeContext orelyContextForSignatureBeneficiary() {
        OrelyChallengeContext orelyChallengeContext = new OrelyChallengeContext();
        orelyChallengeContext.setOperation(OrelyOperationContext.MassSigningBeneficiaries.value());
        return orelyChallengeContext;
    }

    @Override
    public void goToPayment() {

        ((TransferActivity)getActivity()).setApp2AppState(App2AppState.DONE );
        // DONE is set on the activity first, and onResume has no branch for it. getComeFrom then
        // picks the exit: true goes to the debit screen, false to the payments graph.
        if(((TransferActivity) getActivity()).getComeFrom()){

            NavController navController = ((TransferActivity) getActivity()).getNavController();
            navController.navigate(R.id.action_beneficiariesValidationStep3FragmentImpl_to_debitSubFragmentImpl);

        }else{

            NavController navController = ((TransferActivity) getActivity()).getNavController();
            navController.navigate(R.id.action_beneficiariesValidationStep3FragmentImpl_to_nav_paiements);

        }
    }

    @Override
    public void hideKeyboard() {
        // Skips when the fragment is detached or has no view, since the system service needs the
        // activity and the window token needs the view.
        if (getActivity() != null && mView != null)    {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
    }

    /**
     * Hides both the activity's loader and the shared SPMLoaderHelper one;
     * hidingApp2AppLoadingScreen hides only the activity's loader.
     */
    @Override
    public void hideLoaders() {
        ((TransferActivity) getActivity()).hideLoader();
        SPMLoaderHelper.hide();
    }

    @Override
    public void hidingApp2AppLoadingScreen() {
        ((TransferActivity) getActivity()).hideLoader();
    }
}
