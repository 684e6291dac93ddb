/*
 * Holds typed references to the spinner_multiple_account layout, rooted at a LinearLayout. The
 * binding has seven child views plus linearLayout5, which is the root itself. Both inflate methods
 * end in bind. bind casts the root first, then finds each child by id, and calls the private
 * constructor only after every lookup succeeds. All public fields of an instance are therefore
 * non-null.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerMultipleAccountBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * Same object as rootView: bind assigns the cast root here instead of looking up a child. This
 * field and getRoot always return the same view.
 */
@NonNull
public final LinearLayout linearLayout5;

@NonNull
public final TextView spinnerAccountAmount;

@NonNull
public final ImageView spinnerAccountImg;

@NonNull
public final TextView spinnerAccountLabel;

@NonNull
public final TextView spinnerAccountNb;

@NonNull
public final ImageView spinnerAccountRightArrow;

@NonNull
public final ImageView spinnerAccountRightCheck;

@NonNull
public final TextView spinnerAccountTitle;

private SpinnerMultipleAccountBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout linearLayout5, @NonNull TextView spinnerAccountAmount,
        @NonNull ImageView spinnerAccountImg, @NonNull TextView spinnerAccountLabel,
        @NonNull TextView spinnerAccountNb, @NonNull ImageView spinnerAccountRightArrow,
        @NonNull ImageView spinnerAccountRightCheck, @NonNull TextView spinnerAccountTitle) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.spinnerAccountAmount = spinnerAccountAmount;
    this.spinnerAccountImg = spinnerAccountImg;
    this.spinnerAccountLabel = spinnerAccountLabel;
    this.spinnerAccountNb = spinnerAccountNb;
    this.spinnerAccountRightArrow = spinnerAccountRightArrow;
    this.spinnerAccountRightCheck = spinnerAccountRightCheck;
    this.spinnerAccountTitle = spinnerAccountTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static SpinnerMultipleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerMultipleAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching happens afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_multiple_account, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerMultipleAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if every child exists.
        LinearLayout linearLayout5 = (LinearLayout) rootView;

        // Each child is looked up in turn, from amount through title. The first missing id ends
        // the block; for example, if the whole content is absent, spinnerAccountAmount is the one
        // reported.
        id = R.id.spinnerAccountAmount;
        TextView spinnerAccountAmount = rootView.findViewById(id);
        if (spinnerAccountAmount == null) {
            break missingId;
        }

        id = R.id.spinnerAccountImg;
        ImageView spinnerAccountImg = rootView.findViewById(id);
        if (spinnerAccountImg == null) {
            break missingId;
        }

        id = R.id.spinnerAccountLabel;
        TextView spinnerAccountLabel = rootView.findViewById(id);
        if (spinnerAccountLabel == null) {
            break missingId;
        }

        id = R.id.spinnerAccountNb;
        TextView spinnerAccountNb = rootView.findViewById(id);
        if (spinnerAccountNb == null) {
            break missingId;
        }

        id = R.id.spinnerAccountRightArrow;
        ImageView spinnerAccountRightArrow = rootView.findViewById(id);
        if (spinnerAccountRightArrow == null) {
            break missingId;
        }

        id = R.id.spinnerAccountRightCheck;
        ImageView spinnerAccountRightCheck = rootView.findViewById(id);
        if (spinnerAccountRightCheck == null) {
            break missingId;
        }

        id = R.id.spinnerAccountTitle;
        TextView spinnerAccountTitle = rootView.findViewById(id);
        if (spinnerAccountTitle == null) {
            break missingId;
        }

        return new SpinnerMultipleAccountBinding((LinearLayout) rootView, linearLayout5,
                spinnerAccountAmount, spinnerAccountImg, spinnerAccountLabel, spinnerAccountNb,
                spinnerAccountRightArrow, spinnerAccountRightCheck, spinnerAccountTitle);
    }
    // Names the id through the root's resources, so the message ends in, for example,
    // id/spinnerAccountRightCheck instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
