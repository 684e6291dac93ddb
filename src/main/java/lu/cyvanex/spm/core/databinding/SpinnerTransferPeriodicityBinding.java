/*
 * Wraps the spinner_transfer_periodicity layout, whose root is a lone TextView. bind needs no id
 * lookups; it checks for null, casts the root and stores it twice, as rootView and as
 * spinnerTransferPeriodicityTextview.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerTransferPeriodicityBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView spinnerTransferPeriodicityTextview;

private SpinnerTransferPeriodicityBinding(@NonNull TextView rootView,
        @NonNull TextView spinnerTransferPeriodicityTextview) {
    this.rootView = rootView;
    this.spinnerTransferPeriodicityTextview = spinnerTransferPeriodicityTextview;
}

@Override
@NonNull
public TextView getRoot() {
    return rootView;
}

@NonNull
public static SpinnerTransferPeriodicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerTransferPeriodicityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_transfer_periodicity, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerTransferPeriodicityBinding bind(@NonNull View rootView) {
    // Null is rejected here with the parameter's name. A non-null view that is not a TextView
    // fails at the cast below.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Same object as the root, so changes made through this field show on getRoot and the other
    // way round.
    TextView spinnerTransferPeriodicityTextview = (TextView) rootView;

    return new SpinnerTransferPeriodicityBinding((TextView) rootView,
            spinnerTransferPeriodicityTextview);
}
}
