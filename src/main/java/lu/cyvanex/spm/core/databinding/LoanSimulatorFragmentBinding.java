/*
 * Gives typed references to 47 views of the loan_simulator_fragment layout and to its
 * RelativeLayout root, so callers read fields instead of calling findViewById again. Control runs
 * inflate, then bind, then the private constructor. inflate builds the view tree from the layout
 * resource and can add it to a parent. bind looks up each required ID in a fixed order and stops
 * at the first one it cannot find, and the constructor only stores what bind found. Callers that
 * already hold an inflated tree call bind directly, and every field is final, so an instance
 * always points at the tree it was bound to.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.SPMButton;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot without
 * knowing this class; the narrower RelativeLayout return type of that override is allowed because
 * Java permits covariant return types.
 */
public final class LoanSimulatorFragmentBinding implements ViewBinding {
    /**
     * Each public field refers to a view that bind found inside the root. bind never reaches the
     * constructor while any lookup has returned null, so none of these fields is ever null and
     * callers need no null checks before using them.
     */
    public final EditText loanSimulatorFragmentAmountEdittext;
    /**
     * Declared as RelativeLayout rather than SeekBar, so only ViewGroup and RelativeLayout methods
     * are available through it; code that needs SeekBar methods such as setProgress has to use one
     * of the four SeekBar-typed fields further down.
     */
    public final RelativeLayout loanSimulatorFragmentAmountSeekBar;
    /**
     * Most fields are TextView. The binding calls no setter on any of them, so each shows whatever
     * content the layout declares until a caller changes it with setText or similar.
     */
    public final TextView loanSimulatorFragmentAmountTextview;
    public final TextView loanSimulatorFragmentCommissionTextview;
    /**
     * SPMButton is a project view class. bind casts the found view to it, so the layout element
     * with this ID must be an SPMButton or a subclass; a different class makes binding fail with
     * ClassCastException rather than with the missing-view exception.
     */
    public final SPMButton loanSimulatorFragmentContactMeButton;
    public final TextView loanSimulatorFragmentContactScheduleTextview;
    public final TextView loanSimulatorFragmentCurrencyTextview;
    public final TextView loanSimulatorFragmentDurationTextview;
    /**
     * SwitchMaterial comes from the Material Components library, and its checked state is read and
     * watched through the usual CompoundButton methods such as isChecked and
     * setOnCheckedChangeListener.
     */
    public final SwitchMaterial loanSimulatorFragmentGreenSwitch;
    public final TextView loanSimulatorFragmentGreenTextview;
    public final ImageButton loanSimulatorFragmentHelpButton;
    public final TextView loanSimulatorFragmentInterestTextview;
    public final TextView loanSimulatorFragmentInterestValueTextview;
    /**
     * Guideline is a ConstraintLayout helper that draws nothing and only serves as an anchor for
     * constraints; moving it at runtime goes through setGuidelinePercent, setGuidelineBegin or
     * setGuidelineEnd.
     */
    public final Guideline loanSimulatorFragmentLeftGuideline;
    /**
     * Held as plain View because bind applies no cast for this ID. Any view class in the layout
     * satisfies it, so only View methods such as setVisibility are available without a further
     * cast.
     */
    public final View loanSimulatorFragmentLegalDisclaimerSeparator;
    public final TextView loanSimulatorFragmentLegalDisclaimerTextview;
    /**
     * A second RelativeLayout, separate from the root. Hiding or showing it leaves the object
     * returned by getRoot untouched.
     */
    public final RelativeLayout loanSimulatorFragmentLoaderView;
    public final View loanSimulatorFragmentLoanDisclaimerSeparator;
    /**
     * A Spinner shows no entries until the caller gives it an adapter; the binding only supplies
     * the reference and sets nothing on it.
     */
    public final Spinner loanSimulatorFragmentLoanTypeSpinner;
    /**
     * Cannot be the root object itself: the root passes a RelativeLayout cast in bind and
     * ConstraintLayout is not a RelativeLayout. Code that needs the top of the tree must use
     * getRoot, not this field.
     */
    public final ConstraintLayout loanSimulatorFragmentMainView;
    public final TextView loanSimulatorFragmentMarketingTextview;
    /**
     * Second EditText. As with the amount field, the binding attaches no text listeners or input
     * filters, so parsing and checking of typed text is left entirely to the caller.
     */
    public final EditText loanSimulatorFragmentMonthEdittext;
    /**
     * Like the amount field above, this one is typed RelativeLayout even though its ID ends in
     * seekBar.
     */
    public final RelativeLayout loanSimulatorFragmentMonthSeekBar;
    public final TextView loanSimulatorFragmentMonthTextview;
    public final TextView loanSimulatorFragmentMonthValueTextview;
    public final TextView loanSimulatorFragmentMonthlyPaymentTextview;
    public final TextView loanSimulatorFragmentMonthlyPaymentValueTextview;
    public final TextView loanSimulatorFragmentNumericalExampleTextview;
    public final ImageView loanSimulatorFragmentPhoneImageview;
    public final ConstraintLayout loanSimulatorFragmentPhoneLayout;
    public final TextView loanSimulatorFragmentPhoneNumberTextview;
    public final View loanSimulatorFragmentPhoneSeparator;
    public final TextView loanSimulatorFragmentPourcentageValueTextview;
    /**
     * Four SeekBar fields appear at different places in the list. Nothing in this class sets their
     * range or progress, or ties them to each other or to the RelativeLayout fields whose IDs end
     * in seekBar.
     */
    public final SeekBar loanSimulatorFragmentPrivateAmountSeekBar;
    public final SeekBar loanSimulatorFragmentPrivateMonthSeekBar;
    public final TextView loanSimulatorFragmentRateTextview;
    public final SeekBar loanSimulatorFragmentRealestateAmountSeekBar;
    public final SeekBar loanSimulatorFragmentRealestateMonthSeekBar;
    public final Guideline loanSimulatorFragmentRightGuideline;
    public final TextView loanSimulatorFragmentTotalCommissionValueTextview;
    public final TextView loanSimulatorFragmentTotalLoanTextview;
    public final TextView loanSimulatorFragmentTotalLoanValueTextview;
    public final TextView loanSimulatorFragmentTotalMaintenanceTextview;
    public final TextView loanSimulatorFragmentTotalMaintenanceValueTextview;
    public final TextView loanSimulatorFragmentTotalOtherCostTextview;
    public final TextView loanSimulatorFragmentTotalOtherCostValueTextview;
    public final TextView loanSimulatorFragmentYoungTaegTextview;
    /**
     * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
     * cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which calls it after every lookup has succeeded.
     * The parameter order matches the field declarations and the lookup order in bind. Swapping
     * two arguments of the same type, such as two TextViews, would still compile but would wire
     * fields to the wrong views.
     */
    private LoanSimulatorFragmentBinding(RelativeLayout rootView, EditText loanSimulatorFragmentAmountEdittext,
            RelativeLayout loanSimulatorFragmentAmountSeekBar, TextView loanSimulatorFragmentAmountTextview,
            TextView loanSimulatorFragmentCommissionTextview, SPMButton loanSimulatorFragmentContactMeButton,
            TextView loanSimulatorFragmentContactScheduleTextview, TextView loanSimulatorFragmentCurrencyTextview,
            TextView loanSimulatorFragmentDurationTextview, SwitchMaterial loanSimulatorFragmentGreenSwitch,
            TextView loanSimulatorFragmentGreenTextview, ImageButton loanSimulatorFragmentHelpButton,
            TextView loanSimulatorFragmentInterestTextview, TextView loanSimulatorFragmentInterestValueTextview,
            Guideline loanSimulatorFragmentLeftGuideline, View loanSimulatorFragmentLegalDisclaimerSeparator,
            TextView loanSimulatorFragmentLegalDisclaimerTextview, RelativeLayout loanSimulatorFragmentLoaderView,
            View loanSimulatorFragmentLoanDisclaimerSeparator, Spinner loanSimulatorFragmentLoanTypeSpinner,
            ConstraintLayout loanSimulatorFragmentMainView, TextView loanSimulatorFragmentMarketingTextview,
            EditText loanSimulatorFragmentMonthEdittext, RelativeLayout loanSimulatorFragmentMonthSeekBar,
            TextView loanSimulatorFragmentMonthTextview, TextView loanSimulatorFragmentMonthValueTextview,
            TextView loanSimulatorFragmentMonthlyPaymentTextview,
            TextView loanSimulatorFragmentMonthlyPaymentValueTextview,
            TextView loanSimulatorFragmentNumericalExampleTextview, ImageView loanSimulatorFragmentPhoneImageview,
            ConstraintLayout loanSimulatorFragmentPhoneLayout, TextView loanSimulatorFragmentPhoneNumberTextview,
            View loanSimulatorFragmentPhoneSeparator, TextView loanSimulatorFragmentPourcentageValueTextview,
            SeekBar loanSimulatorFragmentPrivateAmountSeekBar, SeekBar loanSimulatorFragmentPrivateMonthSeekBar,
            TextView loanSimulatorFragmentRateTextview, SeekBar loanSimulatorFragmentRealestateAmountSeekBar,
            SeekBar loanSimulatorFragmentRealestateMonthSeekBar, Guideline loanSimulatorFragmentRightGuideline,
            TextView loanSimulatorFragmentTotalCommissionValueTextview, TextView loanSimulatorFragmentTotalLoanTextview,
            TextView loanSimulatorFragmentTotalLoanValueTextview,
            TextView loanSimulatorFragmentTotalMaintenanceTextview,
            TextView loanSimulatorFragmentTotalMaintenanceValueTextview,
            TextView loanSimulatorFragmentTotalOtherCostTextview,
            TextView loanSimulatorFragmentTotalOtherCostValueTextview, TextView loanSimulatorFragmentYoungTaegTextview) {
        // The assignments only copy references. No view is changed, measured or given listeners
        // here, so creating a binding has no visible effect on the screen.
        this.rootView = rootView;
        this.loanSimulatorFragmentAmountEdittext = loanSimulatorFragmentAmountEdittext;
        this.loanSimulatorFragmentAmountSeekBar = loanSimulatorFragmentAmountSeekBar;
        this.loanSimulatorFragmentAmountTextview = loanSimulatorFragmentAmountTextview;
        this.loanSimulatorFragmentCommissionTextview = loanSimulatorFragmentCommissionTextview;
        this.loanSimulatorFragmentContactMeButton = loanSimulatorFragmentContactMeButton;
        this.loanSimulatorFragmentContactScheduleTextview = loanSimulatorFragmentContactScheduleTextview;
        this.loanSimulatorFragmentCurrencyTextview = loanSimulatorFragmentCurrencyTextview;
        this.loanSimulatorFragmentDurationTextview = loanSimulatorFragmentDurationTextview;
        this.loanSimulatorFragmentGreenSwitch = loanSimulatorFragmentGreenSwitch;
        this.loanSimulatorFragmentGreenTextview = loanSimulatorFragmentGreenTextview;
        this.loanSimulatorFragmentHelpButton = loanSimulatorFragmentHelpButton;
        this.loanSimulatorFragmentInterestTextview = loanSimulatorFragmentInterestTextview;
        this.loanSimulatorFragmentInterestValueTextview = loanSimulatorFragmentInterestValueTextview;
        this.loanSimulatorFragmentLeftGuideline = loanSimulatorFragmentLeftGuideline;
        this.loanSimulatorFragmentLegalDisclaimerSeparator = loanSimulatorFragmentLegalDisclaimerSeparator;
        this.loanSimulatorFragmentLegalDisclaimerTextview = loanSimulatorFragmentLegalDisclaimerTextview;
        this.loanSimulatorFragmentLoaderView = loanSimulatorFragmentLoaderView;
        this.loanSimulatorFragmentLoanDisclaimerSeparator = loanSimulatorFragmentLoanDisclaimerSeparator;
        this.loanSimulatorFragmentLoanTypeSpinner = loanSimulatorFragmentLoanTypeSpinner;
        this.loanSimulatorFragmentMainView = loanSimulatorFragmentMainView;
        this.loanSimulatorFragmentMarketingTextview = loanSimulatorFragmentMarketingTextview;
        this.loanSimulatorFragmentMonthEdittext = loanSimulatorFragmentMonthEdittext;
        this.loanSimulatorFragmentMonthSeekBar = loanSimulatorFragmentMonthSeekBar;
        this.loanSimulatorFragmentMonthTextview = loanSimulatorFragmentMonthTextview;
        this.loanSimulatorFragmentMonthValueTextview = loanSimulatorFragmentMonthValueTextview;
        this.loanSimulatorFragmentMonthlyPaymentTextview = loanSimulatorFragmentMonthlyPaymentTextview;
        this.loanSimulatorFragmentMonthlyPaymentValueTextview = loanSimulatorFragmentMonthlyPaymentValueTextview;
        this.loanSimulatorFragmentNumericalExampleTextview = loanSimulatorFragmentNumericalExampleTextview;
        this.loanSimulatorFragmentPhoneImageview = loanSimulatorFragmentPhoneImageview;
        this.loanSimulatorFragmentPhoneLayout = loanSimulatorFragmentPhoneLayout;
        this.loanSimulatorFragmentPhoneNumberTextview = loanSimulatorFragmentPhoneNumberTextview;
        this.loanSimulatorFragmentPhoneSeparator = loanSimulatorFragmentPhoneSeparator;
        this.loanSimulatorFragmentPourcentageValueTextview = loanSimulatorFragmentPourcentageValueTextview;
        this.loanSimulatorFragmentPrivateAmountSeekBar = loanSimulatorFragmentPrivateAmountSeekBar;
        this.loanSimulatorFragmentPrivateMonthSeekBar = loanSimulatorFragmentPrivateMonthSeekBar;
        this.loanSimulatorFragmentRateTextview = loanSimulatorFragmentRateTextview;
        this.loanSimulatorFragmentRealestateAmountSeekBar = loanSimulatorFragmentRealestateAmountSeekBar;
        this.loanSimulatorFragmentRealestateMonthSeekBar = loanSimulatorFragmentRealestateMonthSeekBar;
        this.loanSimulatorFragmentRightGuideline = loanSimulatorFragmentRightGuideline;
        this.loanSimulatorFragmentTotalCommissionValueTextview = loanSimulatorFragmentTotalCommissionValueTextview;
        this.loanSimulatorFragmentTotalLoanTextview = loanSimulatorFragmentTotalLoanTextview;
        this.loanSimulatorFragmentTotalLoanValueTextview = loanSimulatorFragmentTotalLoanValueTextview;
        this.loanSimulatorFragmentTotalMaintenanceTextview = loanSimulatorFragmentTotalMaintenanceTextview;
        this.loanSimulatorFragmentTotalMaintenanceValueTextview = loanSimulatorFragmentTotalMaintenanceValueTextview;
        this.loanSimulatorFragmentTotalOtherCostTextview = loanSimulatorFragmentTotalOtherCostTextview;
        this.loanSimulatorFragmentTotalOtherCostValueTextview = loanSimulatorFragmentTotalOtherCostValueTextview;
        // Once the constructor returns every field is set for good, so later changes to the tree,
        // such as replacing a child view, are not reflected in this binding; a fresh bind is
        // needed for that.
        this.loanSimulatorFragmentYoungTaegTextview = loanSimulatorFragmentYoungTaegTextview;
    }

    /**
     * Returns the same object on every call: the root the binding was created from, not any parent
     * it may later have been added to.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload for when no parent is known yet. It inflates without a parent and
     * without attaching, so the caller must add getRoot to a container itself if the tree is to
     * appear.
     */
    public static LoanSimulatorFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent LayoutInflater cannot build LayoutParams for the root, so
        // layout_width, layout_height and other layout_ attributes on the layout's top element are
        // not applied until the view is added somewhere with its own parameters.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it
     * and a null parent throws NullPointerException. When it is false, parent may be null and is
     * only used to shape LayoutParams.
     */
    public static LoanSimulatorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater returns the parent instead
        // of the inflated tree, so bind would receive the wrong view and its RelativeLayout cast
        // could fail. Passing parent anyway still lets the inflater create LayoutParams that fit
        // that parent.
        View root = inflater.inflate(R.layout.loan_simulator_fragment, parent, false);
        if (attachToParent) {
            // addView without an index appends the root as the last child of parent, using the
            // LayoutParams produced during inflation.
            parent.addView(root);
        }
        // Binding runs after attaching. So when a required view is missing, the exception is
        // thrown with the tree already added to parent, and a caller that catches it will still
        // find that tree there.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one built by inflate, as long as its top view is a
     * RelativeLayout that contains every required ID. Each lookup sits inside the previous null
     * check, so the first missing ID stops all later lookups from running.
     */
    public static LoanSimulatorFragmentBinding bind(View rootView) {
        // i always holds the ID of the most recent lookup. It is reassigned before each
        // findViewById so that when a lookup returns null and control falls out of all the nested
        // blocks, i names exactly the view that was missing.
        int i = R.id.loan_simulator_fragment_amount_edittext;
        // findViewById checks rootView itself and then its descendants in tree order and returns
        // the first match, so if two views share an ID only the first one found is bound. Casting
        // a null result does not throw, which is why the null test can come after the cast.
        EditText editText = (EditText) rootView.findViewById(i);
        if (editText != null) {
            i = R.id.loan_simulator_fragment_amount_seekBar;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(i);
            if (relativeLayout != null) {
                i = R.id.loan_simulator_fragment_amount_textview;
                // The TextView casts also accept TextView subclasses such as EditText or Button,
                // so a layout that swaps a label for one of those still binds; a view that is not
                // a TextView at all throws ClassCastException here.
                TextView textView = (TextView) rootView.findViewById(i);
                if (textView != null) {
                    i = R.id.loan_simulator_fragment_commission_textview;
                    TextView textView2 = (TextView) rootView.findViewById(i);
                    if (textView2 != null) {
                        i = R.id.loan_simulator_fragment_contact_me_button;
                        SPMButton contactMeButton = (SPMButton) rootView.findViewById(i);
                        if (contactMeButton != null) {
                            i = R.id.loan_simulator_fragment_contact_schedule_textview;
                            TextView textView3 = (TextView) rootView.findViewById(i);
                            if (textView3 != null) {
                                i = R.id.loan_simulator_fragment_currency_textview;
                                TextView textView4 = (TextView) rootView.findViewById(i);
                                if (textView4 != null) {
                                    i = R.id.loan_simulator_fragment_duration_textview;
                                    TextView textView5 = (TextView) rootView.findViewById(i);
                                    if (textView5 != null) {
                                        i = R.id.loan_simulator_fragment_green_switch;
                                        SwitchMaterial switchMaterial = (SwitchMaterial) rootView.findViewById(i);
                                        if (switchMaterial != null) {
                                            i = R.id.loan_simulator_fragment_green_textview;
                                            TextView textView6 = (TextView) rootView.findViewById(i);
                                            if (textView6 != null) {
                                                i = R.id.loan_simulator_fragment_help_button;
                                                // ImageButton extends ImageView, so the phone
                                                // ImageView lookup further down would accept an
                                                // ImageButton too, while this lookup rejects a plain
                                                // ImageView.
                                                ImageButton imageButton = (ImageButton) rootView.findViewById(i);
                                                if (imageButton != null) {
                                                    i = R.id.loan_simulator_fragment_interest_textview;
                                                    TextView textView7 = (TextView) rootView.findViewById(i);
                                                    if (textView7 != null) {
                                                        i = R.id.loan_simulator_fragment_interest_value_textview;
                                                        TextView textView8 = (TextView) rootView.findViewById(i);
                                                        if (textView8 != null) {
                                                            i = R.id.loan_simulator_fragment_left_guideline;
                                                            // A Guideline is a real view in the tree, so
                                                            // findViewById finds it like any other child even
                                                            // though it draws nothing.
                                                            Guideline guideline = (Guideline) rootView.findViewById(i);
                                                            if (guideline != null) {
                                                                i = R.id.loan_simulator_fragment_legal_disclaimer_separator;
                                                                // No cast is applied to the three separator lookups,
                                                                // so any view class with these IDs passes; only an
                                                                // absent ID stops binding.
                                                                View legalDisclaimerSeparator = rootView.findViewById(i);
                                                                if (legalDisclaimerSeparator != null) {
                                                                    i = R.id.loan_simulator_fragment_legal_disclaimer_textview;
                                                                    TextView textView9 = (TextView) rootView.findViewById(i);
                                                                    if (textView9 != null) {
                                                                        i = R.id.loan_simulator_fragment_loader_view;
                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(i);
                                                                        if (relativeLayout2 != null) {
                                                                            i = R.id.loan_simulator_fragment_loan_disclaimer_separator;
                                                                            View loanDisclaimerSeparator = rootView.findViewById(i);
                                                                            if (loanDisclaimerSeparator != null) {
                                                                                i = R.id.loan_simulator_fragment_loan_type_spinner;
                                                                                Spinner spinner = (Spinner) rootView.findViewById(i);
                                                                                if (spinner != null) {
                                                                                    i = R.id.loan_simulator_fragment_main_view;
                                                                                    // The main view must be a ConstraintLayout or a
                                                                                    // subclass. A plain view with this ID raises
                                                                                    // ClassCastException here instead of reaching the
                                                                                    // missing-view exception at the end.
                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(i);
                                                                                    if (constraintLayout != null) {
                                                                                        i = R.id.loan_simulator_fragment_marketing_textview;
                                                                                        TextView textView10 = (TextView) rootView.findViewById(i);
                                                                                        if (textView10 != null) {
                                                                                            i = R.id.loan_simulator_fragment_month_edittext;
                                                                                            EditText editText2 = (EditText) rootView.findViewById(i);
                                                                                            if (editText2 != null) {
                                                                                                i = R.id.loan_simulator_fragment_month_seekBar;
                                                                                                RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(i);
                                                                                                if (relativeLayout3 != null) {
                                                                                                    i = R.id.loan_simulator_fragment_month_textview;
                                                                                                    TextView textView11 = (TextView) rootView.findViewById(i);
                                                                                                    if (textView11 != null) {
                                                                                                        i = R.id.loan_simulator_fragment_month_value_textview;
                                                                                                        TextView textView12 = (TextView) rootView.findViewById(i);
                                                                                                        if (textView12 != null) {
                                                                                                            i = R.id.loan_simulator_fragment_monthly_payment_textview;
                                                                                                            TextView textView13 = (TextView) rootView.findViewById(i);
                                                                                                            if (textView13 != null) {
                                                                                                                i = R.id.loan_simulator_fragment_monthly_payment_value_textview;
                                                                                                                TextView textView14 = (TextView) rootView.findViewById(i);
                                                                                                                if (textView14 != null) {
                                                                                                                    i = R.id.loan_simulator_fragment_numerical_example_textview;
                                                                                                                    TextView textView15 = (TextView) rootView.findViewById(i);
                                                                                                                    if (textView15 != null) {
                                                                                                                        i = R.id.loan_simulator_fragment_phone_imageview;
                                                                                                                        ImageView imageView = (ImageView) rootView.findViewById(i);
                                                                                                                        if (imageView != null) {
                                                                                                                            i = R.id.loan_simulator_fragment_phone_layout;
                                                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(i);
                                                                                                                            if (constraintLayout2 != null) {
                                                                                                                                i = R.id.loan_simulator_fragment_phone_number_textview;
                                                                                                                                TextView textView16 = (TextView) rootView.findViewById(i);
                                                                                                                                if (textView16 != null) {
                                                                                                                                    i = R.id.loan_simulator_fragment_phone_separator;
                                                                                                                                    View phoneSeparator = rootView.findViewById(i);
                                                                                                                                    if (phoneSeparator != null) {
                                                                                                                                        i = R.id.loan_simulator_fragment_pourcentage_value_textview;
                                                                                                                                        TextView textView17 = (TextView) rootView.findViewById(i);
                                                                                                                                        if (textView17 != null) {
                                                                                                                                            i = R.id.loan_simulator_fragment_private_amount_seekBar;
                                                                                                                                            // IDs are checked in alphabetical order of their
                                                                                                                                            // names, not in layout order, so moving a view
                                                                                                                                            // within the XML never changes which lookup fails
                                                                                                                                            // first. If both month_edittext and
                                                                                                                                            // young_taeg_textview were missing, the reported ID
                                                                                                                                            // would be month_edittext, because it comes first.
                                                                                                                                            SeekBar seekBar = (SeekBar) rootView.findViewById(i);
                                                                                                                                            if (seekBar != null) {
                                                                                                                                                i = R.id.loan_simulator_fragment_private_month_seekBar;
                                                                                                                                                SeekBar seekBar2 = (SeekBar) rootView.findViewById(i);
                                                                                                                                                if (seekBar2 != null) {
                                                                                                                                                    i = R.id.loan_simulator_fragment_rate_textview;
                                                                                                                                                    TextView textView18 = (TextView) rootView.findViewById(i);
                                                                                                                                                    if (textView18 != null) {
                                                                                                                                                        i = R.id.loan_simulator_fragment_realestate_amount_seekBar;
                                                                                                                                                        SeekBar seekBar3 = (SeekBar) rootView.findViewById(i);
                                                                                                                                                        if (seekBar3 != null) {
                                                                                                                                                            i = R.id.loan_simulator_fragment_realestate_month_seekBar;
                                                                                                                                                            SeekBar seekBar4 = (SeekBar) rootView.findViewById(i);
                                                                                                                                                            if (seekBar4 != null) {
                                                                                                                                                                i = R.id.loan_simulator_fragment_right_guideline;
                                                                                                                                                                Guideline guideline2 = (Guideline) rootView.findViewById(i);
                                                                                                                                                                if (guideline2 != null) {
                                                                                                                                                                    i = R.id.loan_simulator_fragment_total_commission_value_textview;
                                                                                                                                                                    TextView textView19 = (TextView) rootView.findViewById(i);
                                                                                                                                                                    if (textView19 != null) {
                                                                                                                                                                        i = R.id.loan_simulator_fragment_total_loan_textview;
                                                                                                                                                                        TextView textView20 = (TextView) rootView.findViewById(i);
                                                                                                                                                                        if (textView20 != null) {
                                                                                                                                                                            i = R.id.loan_simulator_fragment_total_loan_value_textview;
                                                                                                                                                                            TextView textView21 = (TextView) rootView.findViewById(i);
                                                                                                                                                                            if (textView21 != null) {
                                                                                                                                                                                i = R.id.loan_simulator_fragment_total_maintenance_textview;
                                                                                                                                                                                TextView textView22 = (TextView) rootView.findViewById(i);
                                                                                                                                                                                if (textView22 != null) {
                                                                                                                                                                                    i = R.id.loan_simulator_fragment_total_maintenance_value_textview;
                                                                                                                                                                                    TextView textView23 = (TextView) rootView.findViewById(i);
                                                                                                                                                                                    if (textView23 != null) {
                                                                                                                                                                                        i = R.id.loan_simulator_fragment_total_other_cost_textview;
                                                                                                                                                                                        TextView textView24 = (TextView) rootView.findViewById(i);
                                                                                                                                                                                        if (textView24 != null) {
                                                                                                                                                                                            i = R.id.loan_simulator_fragment_total_other_cost_value_textview;
                                                                                                                                                                                            TextView textView25 = (TextView) rootView.findViewById(i);
                                                                                                                                                                                            if (textView25 != null) {
                                                                                                                                                                                                // Last of the 47 lookups; only when this one also
                                                                                                                                                                                                // succeeds does control reach the constructor call
                                                                                                                                                                                                // below.
                                                                                                                                                                                                i = R.id.loan_simulator_fragment_young_taeg_textview;
                                                                                                                                                                                                TextView textView26 = (TextView) rootView.findViewById(i);
                                                                                                                                                                                                if (textView26 != null) {
                                                                                                                                                                                                    // The root cast runs only after all 47 lookups have
                                                                                                                                                                                                    // succeeded. A root that is not a RelativeLayout
                                                                                                                                                                                                    // therefore throws ClassCastException at this point,
                                                                                                                                                                                                    // not the missing-view message, and only when every
                                                                                                                                                                                                    // child ID was present.
                                                                                                                                                                                                    return new LoanSimulatorFragmentBinding((RelativeLayout) rootView, editText, relativeLayout, textView,
                                                                                                                                                                                                            textView2, contactMeButton, textView3, textView4, textView5, switchMaterial, textView6, imageButton, textView7,
                                                                                                                                                                                                            textView8, guideline, legalDisclaimerSeparator, textView9, relativeLayout2, loanDisclaimerSeparator, spinner, constraintLayout,
                                                                                                                                                                                                            textView10, editText2, relativeLayout3, textView11, textView12, textView13, textView14, textView15,
                                                                                                                                                                                                            imageView, constraintLayout2, textView16, phoneSeparator, textView17, seekBar, seekBar2, textView18, seekBar3,
                                                                                                                                                                                                            seekBar4, guideline2, textView19, textView20, textView21, textView22, textView23, textView24, textView25,
                                                                                                                                                                                                            textView26);
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every successful path returns
        // above. getResourceName turns the numeric ID in i into its full name in
        // package:type/entry form; if, for example, the phone layout lookup failed, the message
        // ends with id/loan_simulator_fragment_phone_layout, which names the XML ID to restore.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing instead of returning null means callers never receive a partly bound object.
        // One failing ID ends the whole bind, and nothing is cached, so a later bind on the same
        // tree repeats every lookup from the start.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
