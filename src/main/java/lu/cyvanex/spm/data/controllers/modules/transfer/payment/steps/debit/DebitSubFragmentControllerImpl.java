/*
 * Drives the debit step of a payment from the shared SPMMainModelBusLine singleton, which holds
 * both the selected primary contract and the new-transfer model. onStart resets the transfer
 * model, onResume pushes a ready spinner state on the fragment's event bus, and the account
 * methods read the contract's per-type accounts lists. getDebitableList turns the INTRA debitable
 * accounts into a list with one family header per family. selectAccount then classifies the chosen
 * account and passes it to the transfer model.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.debit;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.debit.DebitSubFragment;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType;
import lu.cyvanex.spm.data.domain.transfer.rules.SPMAccountsList;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class DebitSubFragmentControllerImpl implements DebitSubFragmentController
{
    @SuppressWarnings("unused")
    private SPMNotificationReceiver notificationReceiverOnPrimaryContractHasChaged;
    /**
     * Fragment that this controller drives; it binds the view and supplies the SPM context, whose
     * event bus getEventBus returns.
     */
    private DebitSubFragment        activity;

    public DebitSubFragmentControllerImpl(DebitSubFragment activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCreate()
    {
        activity.bindView();
    }

    @Override
    public void onStart()
    {
        // The flag is read before cleanModel and written back after it, so a reset keeps whether
        // the transfer is unique; swapping the order would lose it.
        boolean transferIsUnique = getTransferModel().getTransferIsUnique();
        getTransferModel().cleanModel();
        getTransferModel().setTransferIsUnique(transferIsUnique);
    }

    @Override
    public void onResume()
    {
        getEventBus().pushNotification("SPINNER_STATE", SPMDataState.READY);
        // Passes the current selected primary-contract model through its setter again, so whatever
        // that setter does runs once more on each resume.
        SPMMainModelBusLine.Companion.getInstance().setSelectPrimaryContractModel(
                SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel());
    }

    public List<SPMAccount> getDebitableAccountForTransferType(SPMTransferType spmTransferType)
    {

        SPMAccountsList accountsList = null;
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null)
        {
            accountsList = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel()
                    .getAccountsList();
        }
        // An empty list comes back if there is no selected contract or if any of the three
        // sublists is null, even when the sublist for the requested type exists.
        if ((accountsList == null) || (accountsList.getInter() == null) || (accountsList.getIntra() == null)
                || (accountsList.getOther() == null))
        {
            return new ArrayList<>();
        }
        switch (spmTransferType)
        {
            case INTRA:
                return accountsList.getIntra().getDebitableAccountList();
            case INTER:
                return accountsList.getInter().getDebitableAccountList();
            // OTHER and every other value that is not INTRA or INTER use the OTHER list.
            default:
                return accountsList.getOther().getDebitableAccountList();
        }
    }

    /**
     * Builds a flat list in which each family is followed by its accounts that are also
     * INTRA-debitable. Families with no such account are left out. Example: family F holds A, B
     * and C, and only A and C are debitable, so the result is [F, A, C]. A selected primary
     * contract must exist, because it is dereferenced here without a null check.
     */
    public List<SPMListItem> getDebitableList()
    {
        List<SPMAccount> debitableAccountsList = getDebitableAccountForTransferType(SPMTransferType.INTRA);
        List<SPMFamily>  familyList            = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyList();
        List<SPMListItem>     spmAccountsList      = new ArrayList<>();
        if (!SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled()
                || (debitableAccountsList == null) || (familyList == null))
        {
            return spmAccountsList;
        }
        for (SPMFamily family : familyList)
        {
            // Adds the family header only before its first matching account, so a family appears
            // at most once and never without accounts.
            boolean firstAccount = true;
                for (SPMAccount account : family.getAccountList())
                {
                    if (debitableAccountsList.contains(account))
                    {
                        if (firstAccount)
                        {
                            firstAccount = false;
                            spmAccountsList.add(family);
                        }
                        spmAccountsList.add(account);
                    }
            }
        }
        return spmAccountsList;
    }

    /**
     * Membership in the OTHER and INTER debitable lists decides the two flags. If the accounts
     * lists are missing, both lookups return empty lists and both flags are false.
     */
    public void selectAccount(SPMAccount selectedAccount)
    {
        List<SPMAccount> interAccounts = getDebitableAccountForTransferType(
                SPMTransferType.INTER);
        boolean isOther = getDebitableAccountForTransferType(SPMTransferType.OTHER).contains(selectedAccount);
        boolean isInter = interAccounts.contains(selectedAccount);
        getTransferModel().selectDebitPrimaryContractAndAccount(activity.getSPMContext(),
                SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract(),
                selectedAccount, isOther, isInter);
    }

    public SPMNewTransferModel getTransferModel()
    {
        return SPMMainModelBusLine.Companion.getInstance().getNewTransferModel();
    }

    public SPMEventBus getEventBus()
    {
        return activity.getSPMContext().getEventBus();
    }
}
