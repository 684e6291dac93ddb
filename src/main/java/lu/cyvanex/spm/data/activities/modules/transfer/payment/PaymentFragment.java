/*
 * Declares the multi-step transfer screen. SPMTransferState lists the steps, and changeStep or
 * setCurrentStep moves between them. The show*Fragment methods display each step's sub screen.
 * Other members enable or disable the beneficiary and other credit categories and raise alerts for
 * read-only access, blocked transfers and a missing token.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.payment;

import android.content.Context;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface PaymentFragment extends SPMActivityInterface {

    //enum
    enum SPMTransferState {
        /**
         * Constants in declared order from DEBIT to the two completed states;
         * COMPLETED_WITH_TIMEOUT is a separate end state from COMPLETED.
         */
        DEBIT, CREDIT, INFOS, CHECK_SIGNATURE,
        CHECK_INST_ELIGIBILITY, CONFIRMATION, PASSWORD_SIGN,
        GENERIC_SIGN,
        BIOMETRIC_SIGN, COMPLETED, COMPLETED_WITH_TIMEOUT;


    }

    /**
     * Credit target categories; CreditSubFragment.changeCategory takes one of these values.
     */
    enum SPMTransferCreditCategory {
        MYACCOUNTS, MYBENEFICARY, MYBENEFICARY2, OTHER
    }

    //layout related
    void bindView();

    void showLoader();

    /**
     * Each show*Fragment flag chooses whether the step is added to the back stack, so a back press
     * can return to it.
     */
    void showInfosFragment(boolean addToBackStack);

    void showConfirmationFragment(boolean addToBackStack);

    void showCompletedFragment(boolean addToBackStack);

    void showCreditFragment(boolean addToBackStack);

    void showDebitFragment(boolean addToBackStack);

    void hideLoader();

    void backStep();

    public void showLeftInfos();

    void allowBeneficiaries();

    void allowOthers();

    void disableBeneficiaries();

    void disableOthers();

    /**
     * Clears the state kept for an app-to-app transfer flow.
     */
    void cleanApp2AppState();

    void showDisabledForReadOnlyAlert();

    void showCantMakeTransferAlert();

    void trackStateSignature();

    Context getContext();

    /**
     * sessionTimeout tells the refresh whether it follows a session timeout.
     */
    void refreshView(boolean sessionTimeout);

    /**
     * Unlike setCurrentStep, this call also takes an animation flag for the step change.
     */
    void changeStep(SPMTransferState state, boolean animated);

    void showNoTokenDialog();

    void setCurrentStep(SPMTransferState state);
}
