/*
 * Shows the beneficiaries awaiting signature as a list split into letter sections, where each tap
 * flips a beneficiary's to-sign flag, and its button moves on to the second step. onResume takes
 * the list from the SPMMainModelBusLine signature model. displayBeneficiariesList sorts that list
 * in place, adds one letter header per distinct initial and hands the result to
 * BeneficiarySignListAdapter. Taps write the flag straight into the list's objects, and step two
 * reads the flags back from the same model list, so the choices pass between steps without being
 * handed over. The alphabet track and QuickScroll are set up in a posted block once the adapter is
 * in place.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;

import com.andraskindler.quickscroll.QuickScroll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.signature.adapters.BeneficiarySignListAdapter;
import lu.cyvanex.spm.core.utils.UI.SPMAlphabetTrack;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone.BeneficiariesValidationStep1Fragment;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSign;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMSectionBeneficiary;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class BeneficiariesValidationStep1FragmentImpl extends SPMFragment implements BeneficiariesValidationStep1Fragment {

    public final static String TAG = "BeneficiariesValidStep1";

    /**
     * Root view inflated in onCreateView; the posted block in displayBeneficiariesList later looks
     * up the alphabet track container inside it.
     */
    private View mView;
    private BeneficiarySignListAdapter adapter;
    /**
     * Set again on each onResume from the signature model and sorted in place, so the new order is
     * applied to whatever list the model returns.
     */
    private List<SPMBeneficiaryToSign> mCurrentBeneficiaryList;
    // UI
    ListView mBeneficiariesToSignList;
    QuickScroll mQuickScroll;

    /**
     * Constructor
     */
    public BeneficiariesValidationStep1FragmentImpl() {
    }

    // Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.beneficiary_signature_step1,
                container, false);

        mBeneficiariesToSignList = mView.findViewById(R.id.beneficiaries_list_signature_listview);
        mQuickScroll = mView.findViewById(R.id.quickscroll_beneficiaries);

        // buttons
        this.mView.findViewById(R.id.validate_button).setOnClickListener(v -> {
            // Assumes the host is a TransferActivity; the cast throws in any other activity.
            NavController navController = ((TransferActivity) getActivity()).getNavController();
            navController.navigate(R.id.action_beneficiariesValidationStep1FragmentImpl_to_beneficiariesValidationStep2FragmentImpl);
        });

        // Scroll list
        ViewCompat.setNestedScrollingEnabled(mBeneficiariesToSignList, true);

        return this.mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // this is the list held by the signature model; the value of each POJO is changed in place
        mCurrentBeneficiaryList = SPMMainModelBusLine.Companion.getInstance().getSignatureModel().getBeneficiaryToSignList().getListToSign().getBeneficiaryToSignList();
        // The adapter is rebuilt on every resume, so coming back from step two shows the flags as
        // they are now.
        displayBeneficiariesList();
    }

    /**
     * For each beneficiary in sorted order, the upper-cased first letter adds a section header the
     * first time it is seen, and then the beneficiary itself follows. For example, if the sort
     * yields Anna, anton, Bruno, the display list is [A, Anna, anton, B, Bruno]. A letter already
     * seen never gets a second header. An empty name makes substring throw.
     */
    private void displayBeneficiariesList() {

        // With no list in the model nothing is rebuilt, and any adapter set earlier stays on the
        // list view.
        if (mCurrentBeneficiaryList == null) {
            return;
        }

        // Sort this list
        Collections.sort(mCurrentBeneficiaryList);


        List<String> sectionHeaders = new ArrayList<>();
        List<SPMListItem> displayList = new ArrayList<>();

        for (SPMBeneficiaryToSign beneficiaryToSign : mCurrentBeneficiaryList) {

            String name = beneficiaryToSign.getName().substring(0, 1).toUpperCase();
            if (!sectionHeaders.contains(name)) {
                sectionHeaders.add(name);
                SPMSectionBeneficiary sectionBeneficiary = new SPMSectionBeneficiary();
                sectionBeneficiary.setName(name);
                displayList.add(sectionBeneficiary);
            }

            displayList.add(beneficiaryToSign);
        }
        adapter = new BeneficiarySignListAdapter(
                getActivity(),
                displayList, true);
        mBeneficiariesToSignList.setAdapter(adapter);

        mBeneficiariesToSignList.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes displayList, the same list the adapter shows, so headers and
            // beneficiaries share one numbering; taps on headers do nothing.
            SPMListItem listItem = displayList.get(position);

            if (listItem.isSection()) {
                return;
            }

            // Every non-section entry was added from mCurrentBeneficiaryList as an
            // SPMBeneficiaryToSign, so the cast holds.
            SPMBeneficiaryToSign beneficiaryToSign = (SPMBeneficiaryToSign) listItem;

            if (mCurrentBeneficiaryList.contains(beneficiaryToSign)) {
                boolean checked = !beneficiaryToSign.isToSign();
                // update the value in our list
                mCurrentBeneficiaryList.get(mCurrentBeneficiaryList.indexOf(beneficiaryToSign)).setToSign(checked);
                // indexOf finds the first element equal to the tapped one, and its flag is changed
                // in place. The row is then recoloured directly rather than through the adapter:
                // green when it is to be signed, grey otherwise.
                if (checked) {
                    view.findViewById(R.id.check_image).setBackground(getResources().getDrawable(R.drawable.green_rounded));
                } else {
                    view.findViewById(R.id.check_image).setBackground(getResources().getDrawable(R.drawable.grey_rounded));
                }
            }
        });

        // post runs the block later on the UI thread, after the adapter set above is attached to
        // the list view.
        mBeneficiariesToSignList.post(() -> {
            SPMAlphabetTrack.createAlphabetTrack(
                    mView,
                    getSPMContextImpl().getContextSingleton().getContext(),
                    (LinearLayout) mView.findViewById(R.id.alphabeticalSignature));
            mQuickScroll.init(0,
                    mBeneficiariesToSignList,
                    adapter,
                    0);
            mQuickScroll.setFixedSize(1);
            mQuickScroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
            mQuickScroll.setPopupColor(QuickScroll.GREY_LIGHT, QuickScroll.GREY_LIGHT, 1, Color.WHITE, 1f);
        });
    }

}
