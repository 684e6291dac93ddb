/*
 * Holds typed references to the spinner_xpv_item_account layout, rooted at a ConstraintLayout,
 * with a check icon and a text view. clickableMainLayout is the root itself. Both inflate methods
 * end in bind. bind casts the root, then looks up the two children by id and constructs the
 * binding only when both are found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerXpvItemAccountBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Not a child lookup: bind assigns the cast root here, so this field and getRoot refer to the same
 * view.
 */
@NonNull
public final ConstraintLayout clickableMainLayout;

@NonNull
public final ImageView spinnerItemIconCheck;

@NonNull
public final TextView spinnerItemText;

private SpinnerXpvItemAccountBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clickableMainLayout, @NonNull ImageView spinnerItemIconCheck,
        @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    this.clickableMainLayout = clickableMainLayout;
    this.spinnerItemIconCheck = spinnerItemIconCheck;
    this.spinnerItemText = spinnerItemText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static SpinnerXpvItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerXpvItemAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_xpv_item_account, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerXpvItemAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
        ConstraintLayout clickableMainLayout = (ConstraintLayout) rootView;

        // Uses the same R.id entries for check and text as SpinnerItemContractSmartphoneBinding,
        // so each of the two layouts must declare those ids.
        id = R.id.spinner_item_icon_check;
        ImageView spinnerItemIconCheck = rootView.findViewById(id);
        if (spinnerItemIconCheck == null) {
            break missingId;
        }

        id = R.id.spinner_item_text;
        TextView spinnerItemText = rootView.findViewById(id);
        if (spinnerItemText == null) {
            break missingId;
        }

        return new SpinnerXpvItemAccountBinding((ConstraintLayout) rootView, clickableMainLayout,
                spinnerItemIconCheck, spinnerItemText);
    }
    // Reached only when the check icon or the text is missing. The id left in id is the one named
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
