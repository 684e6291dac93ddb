/*
 * Hosts a signature step. When its view is created it asks its controller either to run a step-up
 * with the fragment's context or to fetch the devices available for signing, and the controller
 * answers through the GenericAbstractSignature callbacks. On showOrelyFragment it builds a child
 * sign fragment from the challenge context, call usage and bus name stored by the setters, swaps
 * it into the container, and later forwards app-to-app results to it. The setters must run before
 * the view is created and before that callback.
 */
package lu.cyvanex.spm.core.activities.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.login.App2AppListener;
import lu.cyvanex.spm.data.controllers.login.GenericAbstractSignature;
import lu.cyvanex.spm.data.controllers.login.GenericAbstractSignatureControllerBusLineImpl;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.domain.authentication.signature.AASSignatureType;
import lu.cyvanex.spm.data.utils.context.SPMContext;

public class GenericAbstractSignatureFragmentImpl extends SPMFragment implements GenericAbstractSignature, App2AppListener {

    //region PRIVATE ATTRIBUTS

    public static final String TAG = "GENERICS_SIGNATURE_FRAGMENT";

    /**
     * Built with this fragment as its callback target, so it exists from construction and
     * setCallUsage can be called before the view is created.
     */
    private final GenericAbstractSignatureControllerBusLineImpl mController =
            new GenericAbstractSignatureControllerBusLineImpl(this);
    /**
     * Read only in onCreateView, so set it before the view is created; false makes the fragment
     * fetch signing devices instead of running a step-up.
     */
    private boolean isStepUpLogin = false;
    /**
     * Bus name handed to the sign fragment; null if setCurrentEventBus was never called.
     */
    private String currentEventBus;
    private AASSignatureType aasSignatureType = AASSignatureType.NONE;
    private OrelyChallengeContext orelyChallengeContext;
    /**
     * Null until showOrelyFragment runs and replaced on each later call; app2AppCallback drops
     * results while it is null.
     */
    private SignOrelyFragmentImpl orelyFragment;

    //endregion

    //region CONSTRUCTORS

    public GenericAbstractSignatureFragmentImpl() { }

    //endregion

    //region OVERRIDE ATTRIBUTS

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_generic_abstract_signature_fragment, container, false);

        if (isStepUpLogin) {
            mController.stepUp(getSPMContext());
        } else {
            // Get Devices capacities

            mController.getDevicesForSignature();
        }

        return root;
    }

    public void setCallUsage(final CallUsage callUsage) {
        this.mController.setCallUsage(callUsage);
    }

    //endregion

    // region INHERITED METHODS

    @Override
    public void stepUpSuccess() {

    }

    @Override
    public void stepUpError() {

    }

    @Override
    public void showError() {
        // Skipped while detached from an activity; the dialog helper may return null, and then
        // nothing is shown.
        if (getActivity() != null) {
            final AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.STEPUP_ERROR,
                    null, null, null, null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void showOrelyFragment() {
        // A new sign fragment receives the challenge context, call usage and bus name as they are
        // now; later setter calls do not reach it.
        orelyFragment = new SignOrelyFragmentImpl();
        orelyFragment.setOrelyChallengeContext(orelyChallengeContext);
        orelyFragment.setCallUsage(mController.getCallUsage());
        orelyFragment.setBusToUse(currentEventBus);

        // Replaces the container's content and records the step on the back stack, so Back returns
        // to this fragment's view.
        getFragmentManager().beginTransaction()
                .replace(R.id.generic_signature_container, orelyFragment, "SignOrelyFragmentImpl")
                .addToBackStack("SignOrelyFragmentImpl")
                .commit();
    }

    //endregion

    //region STEPS METHODS

    private void setThreeStepValid(boolean value) {
        // commit writes the flag synchronously and returns once it is stored.
        SPMSharedPreferencesSingleton.getInstance().getEditor().putBoolean("three_step_connection", value).commit();
    }

    //endregion

    public void setStepUpLogin(boolean stepUpLogin) {
        isStepUpLogin = stepUpLogin;
    }

    public void setCurrentEventBus(String eventBus) {
        currentEventBus = eventBus;
    }

    public void setAasSignatureType(AASSignatureType aasSignatureType) {
        this.aasSignatureType = aasSignatureType;
    }

    @Override
    public SPMContext getContextSPM() {
        return getSPMContext();
    }

    public void setOrelyChallengeContext(OrelyChallengeContext orelyChallengeContext) {
        this.orelyChallengeContext = orelyChallengeContext;
    }

    @Override
    public void app2AppCallback(String samlResponse) {
        if (orelyFragment != null) {
            orelyFragment.app2AppCallback(samlResponse);
        }
    }
}
