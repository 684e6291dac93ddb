/*
 * Second step: splits the beneficiaries in the signature model by their to-sign flag into a list
 * to validate and a list to delete, and shows each count on its own row. The split is redone on
 * every onResume, so flags changed in step one are reflected. Each row opens its detail screen
 * only when its list is not empty. The validate button resets the App2App state to NONE before
 * moving to step three, whose onResume reads NONE as the cue to launch the signature.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone.BeneficiariesValidationStep2Fragment;
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSign;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class BeneficiariesValidationStep2FragmentImpl extends SPMFragment implements BeneficiariesValidationStep2Fragment {

    public final static String TAG = "BeneficiariesValidStep2";

    private View mView;
    /**
     * Beneficiaries whose to-sign flag is set. Rebuilt in initBeneficiariesLists; the click
     * handlers and labels only read its size.
     */
    private List<SPMBeneficiaryToSign> mValidBeneficiaryList;
    /**
     * Beneficiaries whose flag is clear; they are counted under the delete label.
     */
    private List<SPMBeneficiaryToSign> mDeleteBeneficiaryList;
    // UI
    TextView mBeneficiariesToValidateTextView;
    TextView mBeneficiariesToDeleteTextView;
    ImageView mBeneficiariesToValidateArrow;
    ImageView mBeneficiariesToDeleteArrow;

    /**
     * Constructor
     */
    public BeneficiariesValidationStep2FragmentImpl() {
    }

    // Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.mView = inflater.inflate(R.layout.beneficiary_signature_step2,
                container, false);

        mBeneficiariesToValidateTextView = mView.findViewById(R.id.beneficiaries_to_validate_textview);
        mBeneficiariesToDeleteTextView = mView.findViewById(R.id.beneficiaries_to_delete_textview);
        mBeneficiariesToValidateArrow = mView.findViewById(R.id.beneficiaries_to_validate_arrow);
        mBeneficiariesToDeleteArrow = mView.findViewById(R.id.beneficiaries_to_delete_arrow);

        // buttons
        this.mView.findViewById(R.id.validate_button).setOnClickListener(v -> {

            // Step three launches the signature only when it finds NONE, so this reset must come
            // before navigating.
            SPMMainModelBusLine.Companion.getInstance().setApp2AppState(App2AppState.NONE);
            NavController navController = ((TransferActivity) getActivity()).getNavController();
            navController.navigate(R.id.action_beneficiariesValidationStep2FragmentImpl_to_beneficiariesValidationStep3FragmentImpl);

        });

        this.mView.findViewById(R.id.beneficiaries_to_validate).setOnClickListener(v -> {

            // Both lists are filled in onResume, which runs before the view can be tapped. When
            // the list is empty, the tap does nothing.
            if (mValidBeneficiaryList.size()>0){

                NavController navController = ((TransferActivity) getActivity()).getNavController();
                navController.navigate(R.id.action_beneficiariesValidationStep2FragmentImpl_to_beneficiariesToValidateFragmentImpl);

            }

        });

        this.mView.findViewById(R.id.beneficiaries_to_delete).setOnClickListener(v -> {

            if (mDeleteBeneficiaryList.size()>0){

                NavController navController = ((TransferActivity) getActivity()).getNavController();
                navController.navigate(R.id.action_beneficiariesValidationStep2FragmentImpl_to_beneficiariesToDeleteFragmentImpl);

            }
        });


        return this.mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        initBeneficiariesLists();
        setNumberOfBeneficiariesToValidateLabel();
        setNumberOfBeneficiariesToDeleteLabel();
    }

    /**
     * A null list from the model is treated as empty, which gives two empty lists. Each
     * beneficiary goes into exactly one list, so the two counts add up to the size of the model
     * list.
     */
    private void initBeneficiariesLists(){

        List<SPMBeneficiaryToSign> beneficiaryToSignList = SPMMainModelBusLine.Companion.getInstance().getSignatureModel().getBeneficiaryToSignList().getListToSign().getBeneficiaryToSignList();

        mValidBeneficiaryList = new ArrayList<>();
        mDeleteBeneficiaryList = new ArrayList<>();

        for ( SPMBeneficiaryToSign beneficiaryToSign : beneficiaryToSignList != null ? beneficiaryToSignList : new ArrayList<SPMBeneficiaryToSign>()){

            if (beneficiaryToSign.isToSign()){
                mValidBeneficiaryList.add(beneficiaryToSign);
            }else {
                mDeleteBeneficiaryList.add(beneficiaryToSign);
            }
        }
    }

    /**
     * With three to validate, for example, 3 is passed to the format string. With none, the 'none'
     * text is shown in the light label colour and the arrow is hidden. Only the empty case changes
     * colour and arrow visibility.
     */
    private void setNumberOfBeneficiariesToValidateLabel(){

        if (mValidBeneficiaryList.size()>0){
            mBeneficiariesToValidateTextView.setText(mView.getContext().getString(R.string.payment_beneficiaries_validate_format, mValidBeneficiaryList.size()));
        }else {
            mBeneficiariesToValidateTextView.setText(mView.getContext().getString(R.string.payment_beneficiaries_none_to_validate));
            mBeneficiariesToValidateTextView.setTextColor(getResources().getColor((R.color.labelLightColor)));
            mBeneficiariesToValidateArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rule as the validate label, applied to the delete list.
     */
    private void setNumberOfBeneficiariesToDeleteLabel(){

        if (mDeleteBeneficiaryList.size()>0){
            mBeneficiariesToDeleteTextView.setText(mView.getContext().getString(R.string.payment_beneficiaries_delete_format, mDeleteBeneficiaryList.size()));
        }else {
            mBeneficiariesToDeleteTextView.setText(mView.getContext().getString(R.string.payment_beneficiaries_none_to_delete));
            mBeneficiariesToDeleteTextView.setTextColor(getResources().getColor((R.color.labelLightColor)));
            mBeneficiariesToDeleteArrow.setVisibility(View.INVISIBLE);
        }
    }
}
