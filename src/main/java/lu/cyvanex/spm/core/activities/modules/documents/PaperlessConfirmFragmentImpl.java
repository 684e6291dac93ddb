/*
 * Shows a confirmation screen that lists the paperless status strings passed in the fragment
 * arguments under the key "setPaperlessStatus", with a bullet before each. onCreateView inflates
 * the layout, stores that list and looks up the views, then BindView attaches the adapter and the
 * click listeners. The inner adapter shows the list the fragment holds when BindView runs, and it
 * enables the validate button once it binds the final row. The validate button navigates through
 * the host activity's NavController to the smartphone documents screen. Tapping the phone number
 * opens a call dialog for the number shown.
 */
package lu.cyvanex.spm.core.activities.modules.documents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.controllers.modules.documents.PaperlessControllerImpl;
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils;

public class PaperlessConfirmFragmentImpl extends SPMFragment {

    /**
     * Holds the simple class name, exposed through the static TAG() so callers can name this
     * fragment without an instance.
     */
    private static final String TAG = PaperlessConfirmFragmentImpl.class.getSimpleName();
    private PaperlessControllerImpl controller;

    private View view;
    /**
     * Starts as an empty list and is replaced by the arguments list before BindView hands it to
     * the adapter, which keeps this same reference.
     */
    private ArrayList<String> paperlessStatus = new ArrayList<>();
    private RecyclerView content;
    private RecyclerView.Adapter contentAdapter;
    private RecyclerView.LayoutManager contentLayoutManager;
    private MaterialButton button;
    private TextView phoneNumberTextView, opening;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.paperless_confirmation, container, false);

        if (getArguments() != null) {
            // This must run before BindView, since the adapter is built from whatever list the
            // field holds at that moment.
            setPaperlessStatus(getArguments().getStringArrayList("setPaperlessStatus"));
        }

        content = view.findViewById(R.id.paperless_confirm_root_container);
        button = view.findViewById(R.id.paperless_confirm_validate_button);

        phoneNumberTextView = view.findViewById(R.id.paperless_confirm_phone_number_textview);
        opening = view.findViewById(R.id.opening_account_fragment_contact_schedule_textview);

        BindView();

        return view;
    }


    private void BindView() {
        contentAdapter = new MyAdapter(paperlessStatus, getActivity());
        content.setAdapter(contentAdapter);
        // Rewrites the label from the layout in lower case, so a label of CONFIRM becomes confirm.
        button.setText(button.getText().toString().toLowerCase());

        content.setHasFixedSize(true);
        contentLayoutManager = new LinearLayoutManager(getActivity());
        content.setLayoutManager(contentLayoutManager);
        content.setVisibility(View.VISIBLE);

        controller = new PaperlessControllerImpl(null);

        // Picks the opening hours and phone strings for the current application type. The phone
        // listener below reads the shown text back, so the dialog uses whichever number this
        // branch set.
        if (ApplicationTypeUtils.isBPD()) {
            opening.setText(R.string.personalLoan_details_loan_opening_time_bpl);
            phoneNumberTextView.setText(R.string.personalLoan_details_loan_phone_bpl);
        } else {
            opening.setText(R.string.personalLoan_details_loan_opening_time_pi_bdl);
            phoneNumberTextView.setText(R.string.personalLoan_details_loan_phone_pi_bdl);
        }

        // Casts the host activity to DocumentsActivity, so this fragment must be hosted there. The
        // action id is the same one that PaperlessConfirmFragmentImplDirections wraps.
        button.setOnClickListener(view ->
                ((DocumentsActivity)getActivity()).getNavController().navigate(R.id.action_paperlessConfirmFragmentImpl_to_documentsFragmentImplSmartphone));


        phoneNumberTextView.setOnClickListener(view -> {
            String phone = phoneNumberTextView.getText().toString();
            AlertDialog.INSTANCE.getPhoneNumberCallDialog(getActivity(), phone, null).show();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only swaps the field, so a call made after onCreateView does not reach the adapter already
     * built from the previous list.
     */
    public void setPaperlessStatus(ArrayList<String> paperlessStatus) {
        this.paperlessStatus = paperlessStatus;
    }


    /**
     * Adapter
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private LayoutInflater inflater;
        private ArrayList<String> mDataset;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout mConstraintLayout;

            public MyViewHolder(ConstraintLayout v) {
                super(v);
                mConstraintLayout = v;
            }
        }

        public MyAdapter(ArrayList<String> myDataset, Context context) {
            mDataset = myDataset;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyAdapter.MyViewHolder
        onCreateViewHolder(ViewGroup parent, int viewType) {

            ConstraintLayout v = (ConstraintLayout) inflater.inflate(R.layout.paperless_confirm_cell, null);

            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            String text = mDataset.get(position);

            TextView cellTextview = holder.mConstraintLayout.findViewById(R.id.paperless_confirm_cell_textview);
            // Each row shows its string after a bullet, so "email statements" becomes "• email
            // statements".
            cellTextview.setText(  "• " + text );

            // The button is enabled once the last item has been bound
            if (position == mDataset.size() - 1) {
                // With an empty list no row is bound, so this code never enables the button. With
                // three items, it is enabled when position 2 is bound.
                PaperlessConfirmFragmentImpl.this.button.setClickable(true);
                PaperlessConfirmFragmentImpl.this.button.setEnabled(true);
            }

        }

        @Override
        public int getItemCount() {
            // Reads the size of the list reference passed in at construction on each call, so
            // additions to that same list object show up in the count.
            return mDataset.size();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }
    }

    public static String TAG() {
        return TAG;
    }
}
