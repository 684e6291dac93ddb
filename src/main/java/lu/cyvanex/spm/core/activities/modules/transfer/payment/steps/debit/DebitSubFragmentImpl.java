/*
 * Shows the accounts the user can debit as the first step of a payment and moves to the credit
 * step once one is picked. A controller created in the constructor supplies the debitable list and
 * records the chosen account. bindView caches the views, and showView, run on every resume,
 * rebuilds the adapter or shows the empty-list message. A tap or a matching preset IBAN runs
 * itemClick, which selects the account off the main thread behind a loader and then asks
 * TransferActivity to switch to the CREDIT step.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.debit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.AccountListAdapter;
import lu.cyvanex.spm.core.utils.SPMAsyncTask;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.debit.DebitSubFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.debit.DebitSubFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class DebitSubFragmentImpl extends SPMFragment implements DebitSubFragment, AccountListAdapter.AccountListDebitRecyclerViewAdapterListener {

    private DebitSubFragmentControllerImpl controller;
    private static final String TAG = "transfertPaymentDebit";

    private View view;
    private TextView errorTxt;
    private RecyclerView recyclerView;
    private MaterialTextView stepNumberTextView;
    private MaterialTextView textViewTitle;
    private AccountListAdapter accountListAdapter;

    /**
     * IBAN to preselect, compared on resume against each listed account's IBAN with its spaces
     * removed; nothing in this class clears it after a match, so a later resume that finds it
     * selects and advances again.
     */
    private String debitAccountReference;

    public DebitSubFragmentImpl() {
        this.controller = new DebitSubFragmentControllerImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.transfert_payment_debit_new, container, false);

        controller.onCreate();

        ((TransferActivity) getActivity()).hideLoader();
        ((TransferActivity) getActivity()).hideTopContainerForTransfer();
        ((TransferActivity) getActivity()).enableRacineDropDown();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Without a selected primary contract the loader handling, list and preselection are all
        // skipped.
        if (null == SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()) {
            return;
        }

        ((TransferActivity) getActivity()).hideLoader();
        ((TransferActivity) getActivity()).hideTopContainerForTransfer();
        ((TransferActivity) getActivity()).enableRacineDropDown();

        controller.onResume();
        
        showView();

        if (debitAccountReference != null && accountListAdapter != null) {
            boolean found = false;

            // The found flag stops the scan at the first match, so at most one account is selected
            // and one step change started.
            for (int i = 0; !found && i < accountListAdapter.getItemCount(); i++) {
                if (accountListAdapter.getItem(i) instanceof SPMAccount) {
                    SPMAccount account = (SPMAccount) accountListAdapter.getItem(i);

                    // Only the account IBAN has its inner spaces removed; the reference is just
                    // trimmed. Reference "ab12 3456" does not match IBAN "AB12 3456", while
                    // "ab123456" does.
                    if (debitAccountReference.trim().equalsIgnoreCase(account.getIbanAccount().replace(" ", "").trim())) {
                        selectAccount(account);
                        SPMLoaderHelper.hide();
                        // The adapter index is reused as a position in the controller's debitable
                        // list, so both must hold the same items in the same order.
                        itemClick(i, controller.getDebitableList());
                        found = true;
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Hides the loader before leaving, since a background selection may still be holding it
        // open.
        SPMLoaderHelper.hide();
        super.onPause();
    }

    @Override
    public void bindView() {

        // showView and showErrorTxt use recyclerView and errorTxt set here, so this must run
        // before them.
        this.recyclerView = view.findViewById(R.id.debitAccount_listview);
        this.errorTxt = view.findViewById(R.id.noDebitAccount);

        this.stepNumberTextView = view.findViewById(R.id.transfer_step);
        this.textViewTitle = view.findViewById(R.id.transfer_title);
        this.textViewTitle.setText(getResources().getString(R.string.generique_label_account_to_debit));
        ((TransferActivity)getActivity()).changePartOfStepNumber("1", stepNumberTextView);
    }

    @Override
    public void showView() {
        List<SPMListItem> debitableList = controller.getDebitableList();

        // A null list is handled like an empty one: the list is hidden and the no-account message
        // shown.
        if (debitableList == null || debitableList.size() == 0) {
            showErrorTxt();
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);

            // A new adapter is made on every call, so each resume reflects the controller's
            // current list.
            accountListAdapter = new AccountListAdapter(getSPMContextImpl(), debitableList, this);
            recyclerView.setAdapter(accountListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

    }

    private void itemClick(final int position, final List<SPMListItem> debitableList) {
        // Selection runs on SPMAsyncTask's pool, not the main thread; the loader is shown before
        // it and hidden after, whether or not the row was an account.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                SPMLoaderHelper.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                SPMListItem elem = debitableList.get(position);

                // Section header rows are skipped, so tapping one only shows and hides the loader.
                if (!elem.isSection()) {
                    SPMAccount account = (SPMAccount) elem;
                    controller.selectAccount(account);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);

                // isAdded guards the step change because the fragment may have been detached while
                // the background work ran, leaving getActivity null.
                if (!debitableList.get(position).isSection() && DebitSubFragmentImpl.this.isAdded()) {
                    ((TransferActivity) getActivity()).changeStep(PaymentFragment.SPMTransferState.CREDIT);
                }

                SPMLoaderHelper.hide();
            }
        }.executeOnExecutor(SPMAsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showErrorTxt() {
        recyclerView.setVisibility(View.GONE);
        errorTxt.setVisibility(View.VISIBLE);
    }



    // DELEGATE METHODS //
    @Override
    public void selectAccount(SPMAccount account) {
        controller.selectAccount(account);
    }


    // SETTERS //
    public void setDebitAccountReference(String debitAccountReference) {
        this.debitAccountReference = debitAccountReference;
    }


    // RELOAD VIEW WHEN PRIMARY CONTRACT IS CHANGED
    public void refreshViewOnPrimaryContractChanged() {
        // Reruns the start and resume hooks directly, which reloads the controller, rebuilds the
        // list for the new contract and retries the preselection.
        onStart();
        onResume();
        ((TransferActivity)getActivity()).hideLoader();
    }

    // INTERFACE METHOD
    @Override
    public void onAccountClickListener(int position) {
        itemClick(position, controller.getDebitableList());
    }

    // GETTERS //
    public String getDebitAccountReference() {
        return debitAccountReference;
    }

    public static String TAG() {
        return TAG;
    }
}
