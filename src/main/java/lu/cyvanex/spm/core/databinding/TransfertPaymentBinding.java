/*
 * Holds the view hierarchy inflated from R.layout.transfert_payment and exposes each child view as
 * a final field. The child views are grouped under the step1, step2 and step3 prefixes, plus
 * paymentSubFragment, scrollView and textView3. Both inflate overloads build the hierarchy and
 * hand its root to bind. bind looks up all thirty-two children by resource ID and stops at the
 * first one it cannot find, throwing a NullPointerException that names that ID. Only bind calls
 * the private constructor, so a binding exists only when every child was found. Callers place
 * getRoot in their UI and use the public fields to fill or react to the views.
 */
package lu.cyvanex.spm.core.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

/**
 * Binding class for the transfert_payment layout view
 */
@SuppressLint("NonConstantResourceId")
public final class TransfertPaymentBinding  implements ViewBinding {

    /**
     * The outermost view of the layout, which bind casts to LinearLayout; it is kept private and
     * exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field below is final and non-null once construction succeeds, because bind
     * calls the constructor only after each lookup has returned a view.
     */
    @NonNull
    public final RelativeLayout paymentSubFragment;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView step1AccountAmount;

    @NonNull
    public final RelativeLayout step1AccountDetail;

    @NonNull
    public final TextView step1AccountLabel;

    @NonNull
    public final TextView step1AccountRef;

    @NonNull
    public final SPMDrawableButton step1Button;

    @NonNull
    public final TextView step1Txt;

    @NonNull
    public final SPMDrawableButton step2Button;

    @NonNull
    public final RelativeLayout step2Detail;

    /**
     * The eleven step2DetailText fields are all plain TextViews, so the compiler cannot catch two
     * of them being swapped in the constructor call. In bind and the constructor they run in the
     * text order of their IDs (1, 10, 11, 2, 3 and so on), not in numeric order.
     */
    @NonNull
    public final TextView step2DetailText1;

    @NonNull
    public final TextView step2DetailText10;

    @NonNull
    public final TextView step2DetailText11;

    @NonNull
    public final TextView step2DetailText2;

    @NonNull
    public final TextView step2DetailText3;

    @NonNull
    public final TextView step2DetailText4;

    @NonNull
    public final TextView step2DetailText5;

    @NonNull
    public final TextView step2DetailText6;

    @NonNull
    public final TextView step2DetailText7;

    @NonNull
    public final TextView step2DetailText8;

    @NonNull
    public final TextView step2DetailText9;

    @NonNull
    public final TextView step2Txt;

    @NonNull
    public final RelativeLayout step3AccountDetail;

    @NonNull
    public final TextView step3Amount;

    @NonNull
    public final TextView step3Benef;

    @NonNull
    public final SPMDrawableButton step3Button;

    @NonNull
    public final TextView step3Comment;

    @NonNull
    public final TextView step3Date;

    @NonNull
    public final TextView step3Debit;

    @NonNull
    public final TextView step3Fees;

    @NonNull
    public final TextView step3Txt;

    @NonNull
    public final TextView textView3;

    /**
     * Inflates with no parent and no attachment, so the root's layout params from the XML are not
     * applied; the caller must add getRoot to a view tree itself.
     */
    @NonNull
    public static TransfertPaymentBinding inflate (
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransfertPaymentBinding inflate (
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachParent ) {

        // The inflater is always told not to attach. A non-null parent is passed only so that the
        // root's layout attributes are turned into layout params for that parent's type.
        @NonNull
        View root = inflater.inflate(R.layout.transfert_payment, parent, false);
        // Attaching is done here by addView instead, so attachParent true needs a non-null parent;
        // with a null parent this call throws a NullPointerException.
        if (attachParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so a layout missing a required ID
        // fails here even after it has already been added to the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose hierarchy holds the required IDs, including one inflated elsewhere,
     * and returns a binding only if all thirty-two lookups succeed.
     */
    @NonNull
    public static TransfertPaymentBinding bind (@NonNull View rootView) {

        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so when a lookup returns null, break leaves the block with
        // id holding the missing ID; the return inside the block is reached only if no lookup
        // failed. For example, if step2_detail_text5 is absent, the lookups through
        // step2_detail_text4 succeed, id is left as R.id.step2_detail_text5, and the exception
        // below names that resource.
        missingId: {
            id = R.id.paymentSubFragment;
            // findViewById searches rootView and its descendants, and the declared type of the
            // variable casts the result. A view with the right ID but an incompatible class
            // therefore throws ClassCastException instead of reaching the null check.
            RelativeLayout paymentSubFragment = rootView.findViewById(R.id.paymentSubFragment);
            if (paymentSubFragment == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.step1_account_amount;
            TextView step1AccountAmount = rootView.findViewById(R.id.step1_account_amount);
            if (step1AccountAmount == null) {
                break missingId;
            }

            id = R.id.step1_account_detail;
            RelativeLayout step1AccountDetail = rootView.findViewById(R.id.step1_account_detail);
            if (step1AccountDetail == null) {
                break missingId;
            }

            id = R.id.step1_account_label;
            TextView step1AccountLabel = rootView.findViewById(R.id.step1_account_label);
            if (step1AccountLabel == null) {
                break missingId;
            }

            id = R.id.step1_account_ref;
            TextView step1AccountRef = rootView.findViewById(R.id.step1_account_ref);
            if (step1AccountRef == null) {
                break missingId;
            }

            id = R.id.step1_button;
            SPMDrawableButton step1Button = rootView.findViewById(R.id.step1_button);
            if (step1Button == null) {
                break missingId;
            }

            id = R.id.step1_txt;
            TextView step1Txt = rootView.findViewById(R.id.step1_txt);
            if (step1Txt == null) {
                break missingId;
            }

            id = R.id.step2_button;
            SPMDrawableButton step2Button = rootView.findViewById(R.id.step2_button);
            if (step2Button == null) {
                break missingId;
            }

            id = R.id.step2_detail;
            RelativeLayout step2Detail = rootView.findViewById(R.id.step2_detail);
            if (step2Detail == null) {
                break missingId;
            }

            id = R.id.step2_detail_text1;
            TextView step2DetailText1 = rootView.findViewById(R.id.step2_detail_text1);
            if (step2DetailText1 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text10;
            TextView step2DetailText10 = rootView.findViewById(R.id.step2_detail_text10);
            if (step2DetailText10 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text11;
            TextView step2DetailText11 = rootView.findViewById(R.id.step2_detail_text11);
            if (step2DetailText11 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text2;
            TextView step2DetailText2 = rootView.findViewById(R.id.step2_detail_text2);
            if (step2DetailText2 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text3;
            TextView step2DetailText3 = rootView.findViewById(R.id.step2_detail_text3);
            if (step2DetailText3 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text4;
            TextView step2DetailText4 = rootView.findViewById(R.id.step2_detail_text4);
            if (step2DetailText4 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text5;
            TextView step2DetailText5 = rootView.findViewById(R.id.step2_detail_text5);
            if (step2DetailText5 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text6;
            TextView step2DetailText6 = rootView.findViewById(R.id.step2_detail_text6);
            if (step2DetailText6 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text7;
            TextView step2DetailText7 = rootView.findViewById(R.id.step2_detail_text7);
            if (step2DetailText7 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text8;
            TextView step2DetailText8 = rootView.findViewById(R.id.step2_detail_text8);
            if (step2DetailText8 == null) {
                break missingId;
            }

            id = R.id.step2_detail_text9;
            TextView step2DetailText9 = rootView.findViewById(R.id.step2_detail_text9);
            if (step2DetailText9 == null) {
                break missingId;
            }

            id = R.id.step2_txt;
            TextView step2Txt = rootView.findViewById(R.id.step2_txt);
            if (step2Txt == null) {
                break missingId;
            }

            id = R.id.step3_account_detail;
            RelativeLayout step3AccountDetail = rootView.findViewById(R.id.step3_account_detail);
            if (step3AccountDetail == null) {
                break missingId;
            }

            id = R.id.step3_amount;
            TextView step3Amount = rootView.findViewById(R.id.step3_amount);
            if (step3Amount == null) {
                break missingId;
            }

            id = R.id.step3_benef;
            TextView step3Benef = rootView.findViewById(R.id.step3_benef);
            if (step3Benef == null) {
                break missingId;
            }

            id = R.id.step3_button;
            SPMDrawableButton step3Button = rootView.findViewById(R.id.step3_button);
            if (step3Button == null) {
                break missingId;
            }

            id = R.id.step3_comment;
            TextView step3Comment = rootView.findViewById(R.id.step3_comment);
            if (step3Comment == null) {
                break missingId;
            }

            id = R.id.step3_date;
            TextView step3Date = rootView.findViewById(R.id.step3_date);
            if (step3Date == null) {
                break missingId;
            }

            id = R.id.step3_debit;
            TextView step3Debit = rootView.findViewById(R.id.step3_debit);
            if (step3Debit == null) {
                break missingId;
            }

            id = R.id.step3_fees;
            TextView step3Fees = rootView.findViewById(R.id.step3_fees);
            if (step3Fees == null) {
                break missingId;
            }

            id = R.id.step3_txt;
            TextView step3Txt = rootView.findViewById(R.id.step3_txt);
            if (step3Txt == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after every child was found, so a root of
            // another class throws ClassCastException even when all IDs are present. The arguments
            // are positional and must follow the constructor's parameter order exactly.
            return new TransfertPaymentBinding((LinearLayout) rootView, paymentSubFragment, scrollView,
                    step1AccountAmount, step1AccountDetail, step1AccountLabel, step1AccountRef,
                    step1Button, step1Txt, step2Button, step2Detail, step2DetailText1, step2DetailText10,
                    step2DetailText11, step2DetailText2, step2DetailText3, step2DetailText4, step2DetailText5,
                    step2DetailText6, step2DetailText7, step2DetailText8, step2DetailText9, step2Txt,
                    step3AccountDetail, step3Amount, step3Benef, step3Button, step3Comment, step3Date,
                    step3Debit, step3Fees, step3Txt, textView3);
        }
        // getResourceName turns the int ID into its full package:type/name string, and it throws
        // Resources.NotFoundException if the ID is not among these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in this exception rather than a null return, so callers never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private so that instances come only from bind, which guarantees every argument is non-null;
     * the constructor only stores references and performs no checks of its own.
     */
    private TransfertPaymentBinding (
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout paymentSubFragment,
            @NonNull ScrollView scrollView,
            @NonNull TextView step1AccountAmount,
            @NonNull RelativeLayout step1AccountDetail,
            @NonNull TextView step1AccountLabel,
            @NonNull TextView step1AccountRef,
            @NonNull SPMDrawableButton step1Button,
            @NonNull TextView step1Txt,
            @NonNull SPMDrawableButton step2Button,
            @NonNull RelativeLayout step2Detail,
            @NonNull TextView step2DetailText1,
            @NonNull TextView step2DetailText10,
            @NonNull TextView step2DetailText11,
            @NonNull TextView step2DetailText2,
            @NonNull TextView step2DetailText3,
            @NonNull TextView step2DetailText4,
            @NonNull TextView step2DetailText5,
            @NonNull TextView step2DetailText6,
            @NonNull TextView step2DetailText7,
            @NonNull TextView step2DetailText8,
            @NonNull TextView step2DetailText9,
            @NonNull TextView step2Txt,
            @NonNull RelativeLayout step3AccountDetail,
            @NonNull TextView step3Amount,
            @NonNull TextView step3Benef,
            @NonNull SPMDrawableButton step3Button,
            @NonNull TextView step3Comment,
            @NonNull TextView step3Date,
            @NonNull TextView step3Debit,
            @NonNull TextView step3Fees,
            @NonNull TextView step3Txt,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.paymentSubFragment = paymentSubFragment;
        this.scrollView = scrollView;
        this.step1AccountAmount = step1AccountAmount;
        this.step1AccountDetail = step1AccountDetail;
        this.step1AccountLabel = step1AccountLabel;
        this.step1AccountRef = step1AccountRef;
        this.step1Button = step1Button;
        this.step1Txt = step1Txt;
        this.step2Button = step2Button;
        this.step2Detail = step2Detail;
        this.step2DetailText1 = step2DetailText1;
        this.step2DetailText10 = step2DetailText10;
        this.step2DetailText11 = step2DetailText11;
        this.step2DetailText2 = step2DetailText2;
        this.step2DetailText3 = step2DetailText3;
        this.step2DetailText4 = step2DetailText4;
        this.step2DetailText5 = step2DetailText5;
        this.step2DetailText6 = step2DetailText6;
        this.step2DetailText7 = step2DetailText7;
        this.step2DetailText8 = step2DetailText8;
        this.step2DetailText9 = step2DetailText9;
        this.step2Txt = step2Txt;
        this.step3AccountDetail = step3AccountDetail;
        this.step3Amount = step3Amount;
        this.step3Benef = step3Benef;
        this.step3Button = step3Button;
        this.step3Comment = step3Comment;
        this.step3Date = step3Date;
        this.step3Debit = step3Debit;
        this.step3Fees = step3Fees;
        this.step3Txt = step3Txt;
        this.textView3 = textView3;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, the class that bind checked
     * with its cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
