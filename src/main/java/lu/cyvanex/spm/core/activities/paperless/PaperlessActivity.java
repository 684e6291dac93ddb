/*
 * Shows one switch per root account name that the controller delivers, lets the user pick some,
 * sends the picked list to be dematerialized, and then reacts to the result for each root. The
 * fragment passes itself to PaperlessControllerImpl as its PaperlessListener, so the controller
 * answers through setPaperlessRootAvailable and setPaperlessStatus. One list, paperlessRoots,
 * serves every stage: the delivered roots replace it, it is drawn as switches, each toggle edits
 * it, and validation sends it. The host must be a DocumentsActivity, because the fragment casts to
 * it to drive the loader, the drop-down and the nav controller.
 */
package lu.cyvanex.spm.core.activities.paperless;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.documents.DocumentsActivity;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.controllers.modules.documents.PaperlessControllerImpl;
import lu.cyvanex.spm.data.controllers.modules.documents.PaperlessListener;
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils;

public class PaperlessActivity extends SPMFragment implements PaperlessListener {

    /**
     * setPaperlessRootAvailable replaces this list outright, and the switch listener then grows
     * and shrinks it; whatever it holds when the user validates is what dematerializeRoots
     * receives.
     */
    ArrayList<String> paperlessRoots = new ArrayList<>();

    /**
     * Created with this fragment as its listener, and both callbacks in the region below come back
     * through it.
     */
    private PaperlessControllerImpl paperlessController = new PaperlessControllerImpl(this);


    //Interface
    TextView legalForceTextView;
    TextView pdfFormatTextView;
    TextView goBackToPaperTextView;
    LinearLayout rootsListLayout;
    ProgressBar rootsLoader;
    MaterialButton validateButton;
    TextView startPaperlessTextView;
    TextView informHoldersTextView;
    ImageView paperlessRootInfoImageview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.paperless_form, container, false);

        legalForceTextView = v.findViewById(R.id.paperless_legal_force_textview);
        pdfFormatTextView = v.findViewById(R.id.paperless_pdf_textview);
        goBackToPaperTextView = v.findViewById(R.id.paperless_go_back_to_paper_textview);
        rootsListLayout = v.findViewById(R.id.paperless_root_list_layout);
        rootsLoader = v.findViewById(R.id.paperless_roots_loader);
        validateButton = v.findViewById(R.id.paperless_validate_button);
        startPaperlessTextView = v.findViewById(R.id.paperless_start_paperless_textview);
        informHoldersTextView = v.findViewById(R.id.paperless_inform_holders_textview);
        paperlessRootInfoImageview = v.findViewById(R.id.paperless_root_info_imageview);

        // bindView runs only after every view field is looked up, because it sets listeners and
        // text on them; calling it earlier would dereference null fields.
        bindView();

        // The controller starts only once the views exist, so any callback that reaches this
        // fragment can use rootsListLayout and validateButton.
        paperlessController.onCreate();

        return v;
    }

    @Override
    public void onResume() {
        // After the superclass call, the cast below assumes the host is a DocumentsActivity; any
        // other host throws ClassCastException here.
        super.onResume();
        ((DocumentsActivity)getActivity()).disableRacineDropDown();
    }

    private void bindView() {

        paperlessRootInfoImageview.setOnClickListener(view -> clickOnRootInfo());

        validateButton.setOnClickListener(view -> clickOnValidateButton());


        // Html.fromHtml turns the markup inside these string resources into styled text, so the
        // resources can carry formatting.
        legalForceTextView.setText(Html.fromHtml(getResources().getString(R.string.edocuments_demat_legal_force)));
        pdfFormatTextView.setText(Html.fromHtml(getResources().getString(R.string.edocuments_demat_pdf_format)));

        // ApplicationTypeUtils.isBPD chooses between two versions of the go-back-to-paper text;
        // the other texts are the same in both cases.
        if (ApplicationTypeUtils.isBPD())
            goBackToPaperTextView.setText(Html.fromHtml(getResources().getString(R.string.edocuments_demat_go_back_to_paper_bpl)));
        else
            goBackToPaperTextView.setText(Html.fromHtml(getResources().getString(R.string.edocuments_demat_go_back_to_paper_bdel)));

        startPaperlessTextView.setText(Html.fromHtml(getResources().getString(R.string.edocuments_demat_start_paperless)));
        informHoldersTextView.setText(Html.fromHtml(getResources().getString(R.string.edocuments_demat_inform_other_holders)));

    }

    private void showPaperlessRootsAvailable() {

        // One listener serves every switch. It reads the root name back from the switch's textOn,
        // adds it to paperlessRoots when checked and removes its first occurrence when unchecked,
        // then enables validateButton only while the list is not empty; for example, a list of [A]
        // becomes [] when A is switched off, and the button turns disabled.
        CompoundButton.OnCheckedChangeListener onSwitchListener = (compoundButton, isChecked) -> {
            SwitchMaterial switchView = (SwitchMaterial) compoundButton;
            String rootName = (String) switchView.getTextOn();

            if (isChecked) {
                paperlessRoots.add(rootName);
            } else {
                paperlessRoots.remove(rootName);
            }

            validateButton.setEnabled(!this.paperlessRoots.isEmpty());

        };

        // Clearing first stops a second call from stacking new rows under the old ones.
        rootsListLayout.removeAllViews();

        for (String rootName : paperlessRoots) {

            // Inflated with a null parent and added below, so each row is a separate
            // ConstraintLayout appended in list order.
            ConstraintLayout rootLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activate_root, null);

            TextView rootNameTextView = rootLayout.findViewById(R.id.activate_root_textview);
            rootNameTextView.setText(rootName);

            SwitchMaterial rootSwitch = rootLayout.findViewById(R.id.activate_root_switch);
            // The root name is stored in textOn, and setShowText(false) keeps it from being drawn,
            // because the shared listener needs it to tell which root was toggled.
            rootSwitch.setTextOn(rootName);
            rootSwitch.setShowText(false);
            rootSwitch.setOnCheckedChangeListener(onSwitchListener);

            rootsListLayout.addView(rootLayout);
        }

    }

    protected void clickOnRootInfo() {
        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.ROOT_ACCOUNT_INFO, null, null, null, null, null, null).show();
    }

    protected void clickOnValidateButton() {
        ((DocumentsActivity)getActivity()).showLoader();

        // dematerializeRoots gets the live list. The button then stays disabled until the error
        // dialog in setPaperlessStatus re-enables it, which blocks repeated taps.
        paperlessController.dematerializeRoots(paperlessRoots);
        validateButton.setEnabled(false);
    }

    // region ----- PaperlessController callback -----
    @Override
    public void setPaperlessRootAvailable(ArrayList<String> roots) {

        // An empty delivery counts as a technical error: the dialog's listener calls onBackPressed
        // on the host and leaves this screen instead of showing an empty list.
        if (roots.isEmpty()) {
            AlertDialog.INSTANCE
                    .getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, (dialog, which) -> {
                        getActivity().onBackPressed();
                    }, null, null, null).show();
        } else {

            // The delivered list becomes paperlessRoots by reference, so later toggles edit the
            // same object the controller passed in.
            paperlessRoots = roots;
            showPaperlessRootsAvailable();
        }

    }

    @Override
    public void setPaperlessStatus(HashMap<String, String> rootStatusMap) {

        // A null map is the failure signal; any non-null map, even an empty one, leads to the
        // confirmation screen.
        if (rootStatusMap != null) {

            ArrayList<String> successfullyUpdatedRoots = new ArrayList<>();

            // Only values exactly equal to "SUCCESS" count, so {A=SUCCESS, B=ERROR} yields [A];
            // HashMap iteration order is unspecified, so the order of the resulting list is
            // unspecified too.
            for (Map.Entry<String, String> status: rootStatusMap.entrySet()) {

                if ("SUCCESS".equals(status.getValue().toString()))
                    successfullyUpdatedRoots.add(status.getKey().toString());
            }

            ((DocumentsActivity)getActivity()).hideLoader();
            // The successful names travel with the navigation action under the key
            // "setPaperlessStatus", so the receiving screen has to read that key.
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("setPaperlessStatus", successfullyUpdatedRoots);
            ((DocumentsActivity)getActivity()).getNavController().navigate(R.id.action_paperlessActivity_to_paperlessConfirmFragmentImpl, bundle);

        } else {

            ((DocumentsActivity)getActivity()).hideLoader();

            // The loader was hidden just above; the dialog's listener re-enables validateButton so
            // the user can retry with the same selection.
            AlertDialog.INSTANCE
                    .getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, (dialog, which) -> {
                                validateButton.setEnabled(true);
                            }
                            , null, null, null).show();
        }

    }


    // endregion


}
