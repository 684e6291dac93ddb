/*
 * Holds typed references to the three child views of the spinner_portfolio_operation_type layout,
 * rooted at a RelativeLayout. Those views are an arrow, a label and a check. Both inflate methods
 * end in bind, which finds each child by id and builds the binding only when all three exist, so
 * its public fields are non-null.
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

public final class SpinnerPortfolioOperationTypeBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView spinnerOperationTypeArrow;

@NonNull
public final TextView spinnerOperationTypeLabel;

@NonNull
public final ImageView spinnerOperationTypeRightCheck;

private SpinnerPortfolioOperationTypeBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView spinnerOperationTypeArrow,
        @NonNull TextView spinnerOperationTypeLabel,
        @NonNull ImageView spinnerOperationTypeRightCheck) {
    this.rootView = rootView;
    this.spinnerOperationTypeArrow = spinnerOperationTypeArrow;
    this.spinnerOperationTypeLabel = spinnerOperationTypeLabel;
    this.spinnerOperationTypeRightCheck = spinnerOperationTypeRightCheck;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static SpinnerPortfolioOperationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerPortfolioOperationTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the layout's own root rather than the
    // parent. Attaching, when requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_portfolio_operation_type, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerPortfolioOperationTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The order is arrow, label, then check. The first id not found under the root leaves the
    // block and is reported; later ids are not looked up.
    missingId: {
        id = R.id.spinnerOperationTypeArrow;
        ImageView spinnerOperationTypeArrow = rootView.findViewById(id);
        if (spinnerOperationTypeArrow == null) {
            break missingId;
        }

        id = R.id.spinnerOperationTypeLabel;
        TextView spinnerOperationTypeLabel = rootView.findViewById(id);
        if (spinnerOperationTypeLabel == null) {
            break missingId;
        }

        id = R.id.spinnerOperationTypeRightCheck;
        ImageView spinnerOperationTypeRightCheck = rootView.findViewById(id);
        if (spinnerOperationTypeRightCheck == null) {
            break missingId;
        }

        return new SpinnerPortfolioOperationTypeBinding((RelativeLayout) rootView,
                spinnerOperationTypeArrow, spinnerOperationTypeLabel,
                spinnerOperationTypeRightCheck);
    }
    // Resolves the failed id to its package:id/entry name, so a missing label gives a message
    // ending in id/spinnerOperationTypeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
