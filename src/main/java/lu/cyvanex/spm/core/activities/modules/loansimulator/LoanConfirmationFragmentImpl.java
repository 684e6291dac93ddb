/*
 * Shows the final summary of a loan simulation. newInstance stores the loan type as a string
 * argument, onCreate turns it back into a LoanSimulatorType, and onCreateView binds the text views
 * before calling setupUI. setupUI reads amount, payment, rate, duration and contact details from
 * the calculator data held by the SPMMainModelBusLine singleton. It picks the real estate or
 * personal simulator model by loan type, then clears the contact fields and type position in that
 * same shared data.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.models.LoanSimulatorModel;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorType;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class LoanConfirmationFragmentImpl extends SPMFragment {

    public static final String TAG = "LOAN_SIMULATORCONFIRMATION_FRAGMENT_IMPL";
    private static final String ARG_LOAN_LOAN_TYPE = "ARG_LOAN_LOAN_TYPE";

    LoanSimulatorType loanType;
    TextView formattedTextView;
    TextView loanTypeTextView;
    TextView loanAmountTextView;
    TextView loanDurationTextView;
    TextView loanRateTextView;
    TextView loanMonthlyPaymentTextView;

    /**
     * When no type is given, the type is inferred from which simulator model is loaded. The
     * personal check runs second, so it wins when both models exist.
     */
    public static LoanConfirmationFragmentImpl newInstance(LoanSimulatorType loanViewType) {
        LoanConfirmationFragmentImpl fragment = new LoanConfirmationFragmentImpl();
        Bundle args = new Bundle();
        if(loanViewType == null){
            if (SPMMainModelBusLine.Companion.getInstance().getRealEstateSimulatorModel() != null)
                loanViewType = LoanSimulatorType.PRET_IMMO;
            if (SPMMainModelBusLine.Companion.getInstance().getPrivateSimulatorModel() != null)
                loanViewType = LoanSimulatorType.PRET_PERSO;
        }

        args.putString(ARG_LOAN_LOAN_TYPE, loanViewType.toString());
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Only the exact string "hypo" maps to PRET_IMMO; any other value, including a missing
            // one, maps to PRET_PERSO. Without arguments, loanType stays null, and getLoanModel
            // then falls back to the personal model.
            loanType = "hypo".equals(getArguments().getString(ARG_LOAN_LOAN_TYPE)) ? LoanSimulatorType.PRET_IMMO : LoanSimulatorType.PRET_PERSO;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching because the fragment returns it and the framework
        // adds it to the container.
        ViewGroup confirmationFragmentView = (ViewGroup) inflater.inflate(R.layout.fragment_loan_simulator_confirmation,
                container, false);


        formattedTextView = confirmationFragmentView.findViewById(R.id.loan_simulation_confirmation_formattedText);
        loanTypeTextView = confirmationFragmentView.findViewById(R.id.loan_simulation_confirmation_type);
        loanAmountTextView = confirmationFragmentView.findViewById(R.id.loan_simulation_confirmation_amount);
        loanDurationTextView = confirmationFragmentView.findViewById(R.id.loan_simulation_confirmation_duration);
        loanRateTextView = confirmationFragmentView.findViewById(R.id.loan_simulation_confirmation_rate);
        loanMonthlyPaymentTextView = confirmationFragmentView.findViewById(R.id.loan_simulation_confirmation_monthlyPayment);

        // Must run after the findViewById calls above, since setupUI writes into those fields.
        setupUI();
        return confirmationFragmentView;
    }

    public void setupUI() {

        // The amount is shown with no decimals, while the payment and rate below use two.
        loanAmountTextView.setText(PersonalLoanUtils.formatAmountForEditText(PersonalLoanUtils.getCalculatorData().getAmount()));

        loanMonthlyPaymentTextView.setText(AmountFormatter.formatAmountWithoutCurrencyForLocal(PersonalLoanUtils.getCalculatorData().getMonthlyPayments(), 2));

        setPourcentageText(AmountFormatter.formatAmountWithoutCurrencyForLocal(PersonalLoanUtils.getCalculatorData().getRate(), 2));

        // A duration type of "month", in any letter case, means the duration counts months. For
        // example, 30 shows the month text for 30, then the breakdown "2 years and 6 months" in
        // parentheses. Any other type treats the duration as years.
        if(getLoanModel().getDurationType().equalsIgnoreCase("month")){
            //Month format
            String monthString = PersonalLoanUtils.getMonthString(getActivity(), PersonalLoanUtils.getCalculatorData().getDuration());
            String durationString = PersonalLoanUtils.getMonthAndYearForNumberOfMonth(getActivity(), PersonalLoanUtils.getCalculatorData().getDuration());
            loanDurationTextView.setText(monthString + " (" + durationString + ")");
        }
        else {
            // Year format
            loanDurationTextView.setText(PersonalLoanUtils.getYearString(getActivity(), PersonalLoanUtils.getCalculatorData().getDuration()));
        }

        // The green loan label replaces the personal loan type chosen in the calculator data.
        if(getLoanModel().getLoanGreen()){
            loanTypeTextView.setText(getActivity().getString(R.string.personalLoan_details_loan_green_loan));
        }
        else{
            loanTypeTextView.setText(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPersonalLoanType());
        }

        // This has to come before the reset below, because it reads the phone number and preferred
        // contact time.
        formattedTextView.setText(PersonalLoanUtils.getFormattedText(requireActivity()));

        //Remove previous data
        SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().resetContactInfos();
        // Clearing the contact info and the type position here means the next simulation starts
        // without the previous user's entries.
        SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setPersonalLoanTypePosition(0);
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume(){
        // This assumes the host is a LoanSimulatorActivity; any other host makes the cast fail. It
        // hides the loader once the summary is visible.
        super.onResume();

        ((LoanSimulatorActivity)getActivity()).hideLoader();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * The rate arrives already formatted, and a space and percent sign are appended.
     */
    private void setPourcentageText(String rateString){
        loanRateTextView.setText(rateString + " %");
    }

    /**
     * PRET_IMMO selects the real estate model; every other value, null included, selects the
     * personal model.
     */
    private LoanSimulatorModel getLoanModel(){
        return loanType == LoanSimulatorType.PRET_IMMO ? SPMMainModelBusLine.Companion.getInstance().getRealEstateSimulatorModel(): SPMMainModelBusLine.Companion.getInstance().getPrivateSimulatorModel();
    }
}
