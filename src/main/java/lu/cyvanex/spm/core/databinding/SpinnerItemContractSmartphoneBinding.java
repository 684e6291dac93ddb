/*
 * Holds typed references to the five child views of the spinner_item_contract_smartphone layout,
 * rooted at a ConstraintLayout. The views are the banking, check, eyes and trading icons and a
 * text view. Both inflate methods delegate to bind, which looks each child up by id and builds the
 * binding only when all of them are present. As a result, every public field of a constructed
 * instance is non-null and belongs to the tree returned by getRoot.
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

public final class SpinnerItemContractSmartphoneBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView spinnerItemIconBanking;

@NonNull
public final ImageView spinnerItemIconCheck;

@NonNull
public final ImageView spinnerItemIconEyes;

@NonNull
public final ImageView spinnerItemIconTrading;

@NonNull
public final TextView spinnerItemText;

private SpinnerItemContractSmartphoneBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView spinnerItemIconBanking, @NonNull ImageView spinnerItemIconCheck,
        @NonNull ImageView spinnerItemIconEyes, @NonNull ImageView spinnerItemIconTrading,
        @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    this.spinnerItemIconBanking = spinnerItemIconBanking;
    this.spinnerItemIconCheck = spinnerItemIconCheck;
    this.spinnerItemIconEyes = spinnerItemIconEyes;
    this.spinnerItemIconTrading = spinnerItemIconTrading;
    this.spinnerItemText = spinnerItemText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static SpinnerItemContractSmartphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
}

@NonNull
public static SpinnerItemContractSmartphoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams. Adding the root to the parent is
    // a separate step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_item_contract_smartphone, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SpinnerItemContractSmartphoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Ids are checked in constructor order, starting with the banking icon and ending with the
    // text. When several views are missing, only the earliest in this order is named.
    missingId: {
        id = R.id.spinner_item_icon_banking;
        ImageView spinnerItemIconBanking = rootView.findViewById(id);
        if (spinnerItemIconBanking == null) {
            break missingId;
        }

        id = R.id.spinner_item_icon_check;
        ImageView spinnerItemIconCheck = rootView.findViewById(id);
        if (spinnerItemIconCheck == null) {
            break missingId;
        }

        id = R.id.spinner_item_icon_eyes;
        ImageView spinnerItemIconEyes = rootView.findViewById(id);
        if (spinnerItemIconEyes == null) {
            break missingId;
        }

        id = R.id.spinner_item_icon_trading;
        ImageView spinnerItemIconTrading = rootView.findViewById(id);
        if (spinnerItemIconTrading == null) {
            break missingId;
        }

        id = R.id.spinner_item_text;
        TextView spinnerItemText = rootView.findViewById(id);
        if (spinnerItemText == null) {
            break missingId;
        }

        // Reached only once all five lookups succeed. The root must be a ConstraintLayout, or the
        // cast throws ClassCastException.
        return new SpinnerItemContractSmartphoneBinding((ConstraintLayout) rootView,
                spinnerItemIconBanking, spinnerItemIconCheck, spinnerItemIconEyes,
                spinnerItemIconTrading, spinnerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
