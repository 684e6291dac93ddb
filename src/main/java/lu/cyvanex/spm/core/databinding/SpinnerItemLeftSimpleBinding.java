/*
 * Wraps the spinner_item_left_simple layout, whose root is itself a TextView, so bind does no
 * child lookups. It casts the given root and exposes it through getRoot and as text1, which are
 * two references to the same object.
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

public final class SpinnerItemLeftSimpleBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView text1;

private SpinnerItemLeftSimpleBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
}

@Override
@NonNull
public TextView getRoot() {
    return rootView;
}

@NonNull
public static SpinnerItemLeftSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerItemLeftSimpleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_left_simple, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerItemLeftSimpleBinding bind(@NonNull View rootView) {
    // A null root is rejected by name before the cast. A non-null view that is not a TextView
    // fails at the cast with ClassCastException instead.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new SpinnerItemLeftSimpleBinding((TextView) rootView, text1);
}
}
