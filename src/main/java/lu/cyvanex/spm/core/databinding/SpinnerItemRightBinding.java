/*
 * Wraps the spinner_item_right layout, whose root is a single TextView, so binding is just a null
 * check and a cast. The same view is returned by getRoot and held in text1.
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

public final class SpinnerItemRightBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView text1;

private SpinnerItemRightBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
}

@Override
@NonNull
public TextView getRoot() {
    return rootView;
}

@NonNull
public static SpinnerItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerItemRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Because bind does no id lookups, the only failures on this path are addView on a null parent
    // when attaching and the cast in bind.
    View root = inflater.inflate(R.layout.spinner_item_right, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerItemRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new SpinnerItemRightBinding((TextView) rootView, text1);
}
}
