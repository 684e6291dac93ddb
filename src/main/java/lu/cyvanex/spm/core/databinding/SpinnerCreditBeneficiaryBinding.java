/*
 * Holds typed references to the four child views of the spinner_credit_beneficiary layout, rooted
 * at a RelativeLayout. Both inflate methods end in bind. bind finds every child by id before the
 * private constructor runs, so an instance only exists when all four were found, and all its
 * public fields are non-null.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerCreditBeneficiaryBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView creditBeneficiarySpinnerImageView;

@NonNull
public final TextView creditBeneficiarySpinnerTextView;

@NonNull
public final ImageView iconChevron;

@NonNull
public final View viewSeparator;

private SpinnerCreditBeneficiaryBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView creditBeneficiarySpinnerImageView,
        @NonNull TextView creditBeneficiarySpinnerTextView, @NonNull ImageView iconChevron,
        @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.creditBeneficiarySpinnerImageView = creditBeneficiarySpinnerImageView;
    this.creditBeneficiarySpinnerTextView = creditBeneficiarySpinnerTextView;
    this.iconChevron = iconChevron;
    this.viewSeparator = viewSeparator;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static SpinnerCreditBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerCreditBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root rather than the
    // parent. A true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.spinner_credit_beneficiary, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerCreditBeneficiaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: image view, text view, chevron, then separator. The first one
    // absent is the one named in the exception, and any after it are never checked.
    missingId: {
        id = R.id.credit_beneficiary_spinner_imageView;
        ImageView creditBeneficiarySpinnerImageView = rootView.findViewById(id);
        if (creditBeneficiarySpinnerImageView == null) {
            break missingId;
        }

        id = R.id.credit_beneficiary_spinner_textView;
        TextView creditBeneficiarySpinnerTextView = rootView.findViewById(id);
        if (creditBeneficiarySpinnerTextView == null) {
            break missingId;
        }

        id = R.id.icon_chevron;
        ImageView iconChevron = rootView.findViewById(id);
        if (iconChevron == null) {
            break missingId;
        }

        id = R.id.view_separator;
        View viewSeparator = rootView.findViewById(id);
        if (viewSeparator == null) {
            break missingId;
        }

        // The cast requires the layout's root to be a RelativeLayout. A root of another type fails
        // here with ClassCastException, even when all four children were found.
        return new SpinnerCreditBeneficiaryBinding((RelativeLayout) rootView,
                creditBeneficiarySpinnerImageView, creditBeneficiarySpinnerTextView, iconChevron,
                viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
