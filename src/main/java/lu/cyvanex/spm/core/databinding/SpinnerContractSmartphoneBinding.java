/*
 * Holds typed references to the seven child views of the spinner_contract_smartphone layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind, and callers with an already
 * inflated root can call bind directly. bind finds every child by id before the private
 * constructor runs, so an instance is only built when all seven exist. Every public field is
 * therefore non-null, and all of them point into the one tree that getRoot returns.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerContractSmartphoneBinding implements ViewBinding {
/**
 * Root of the bound tree; bind casts whatever view it receives to ConstraintLayout, so a layout
 * with another root type fails with ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView spinnerRacineArrow;

@NonNull
public final ImageView spinnerRacineIconBanking;

@NonNull
public final ImageView spinnerRacineIconEyes;

@NonNull
public final ImageView spinnerRacineIconTrading;

@NonNull
public final ProgressBar spinnerRacineProgressBar;

@NonNull
public final TextView spinnerRacineText;

@NonNull
public final View viewUnderlined;

private SpinnerContractSmartphoneBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView spinnerRacineArrow, @NonNull ImageView spinnerRacineIconBanking,
        @NonNull ImageView spinnerRacineIconEyes, @NonNull ImageView spinnerRacineIconTrading,
        @NonNull ProgressBar spinnerRacineProgressBar, @NonNull TextView spinnerRacineText,
        @NonNull View viewUnderlined) {
    this.rootView = rootView;
    this.spinnerRacineArrow = spinnerRacineArrow;
    this.spinnerRacineIconBanking = spinnerRacineIconBanking;
    this.spinnerRacineIconEyes = spinnerRacineIconEyes;
    this.spinnerRacineIconTrading = spinnerRacineIconTrading;
    this.spinnerRacineProgressBar = spinnerRacineProgressBar;
    this.spinnerRacineText = spinnerRacineText;
    this.viewUnderlined = viewUnderlined;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static SpinnerContractSmartphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the root stays detached.
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerContractSmartphoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built, and attaching is left to the next
    // step. Inflating this way returns the layout's own root rather than the parent, which bind
    // needs. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.spinner_contract_smartphone, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerContractSmartphoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the missing view's id. Lookups stop at the
    // first miss, so with both arrow and text absent only the arrow is reported.
    missingId: {
        id = R.id.spinnerRacine_arrow;
        ImageView spinnerRacineArrow = rootView.findViewById(id);
        if (spinnerRacineArrow == null) {
            break missingId;
        }

        id = R.id.spinnerRacine_icon_banking;
        ImageView spinnerRacineIconBanking = rootView.findViewById(id);
        if (spinnerRacineIconBanking == null) {
            break missingId;
        }

        id = R.id.spinnerRacine_icon_eyes;
        ImageView spinnerRacineIconEyes = rootView.findViewById(id);
        if (spinnerRacineIconEyes == null) {
            break missingId;
        }

        id = R.id.spinnerRacine_icon_trading;
        ImageView spinnerRacineIconTrading = rootView.findViewById(id);
        if (spinnerRacineIconTrading == null) {
            break missingId;
        }

        id = R.id.spinnerRacine_progressBar;
        ProgressBar spinnerRacineProgressBar = rootView.findViewById(id);
        if (spinnerRacineProgressBar == null) {
            break missingId;
        }

        id = R.id.spinnerRacine_text;
        TextView spinnerRacineText = rootView.findViewById(id);
        if (spinnerRacineText == null) {
            break missingId;
        }

        id = R.id.viewUnderlined;
        View viewUnderlined = rootView.findViewById(id);
        if (viewUnderlined == null) {
            break missingId;
        }

        return new SpinnerContractSmartphoneBinding((ConstraintLayout) rootView, spinnerRacineArrow,
                spinnerRacineIconBanking, spinnerRacineIconEyes, spinnerRacineIconTrading,
                spinnerRacineProgressBar, spinnerRacineText, viewUnderlined);
    }
    // Resolves the numeric id to a name in package:id/entry form, so a missing arrow yields a
    // message ending in id/spinnerRacine_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
