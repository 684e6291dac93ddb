/*
 * Binds the fragment_partner_account layout to a holder with a context text, a debit-account
 * RecyclerView, two ConstraintLayout containers and a HorizontalPicker. Every id here is read from
 * this module's own R. The inflate overloads produce the view and hand it to bind. bind checks the
 * five children in declaration order and either constructs the holder or throws a
 * NullPointerException naming the first one that is missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.wefika.horizontalpicker.HorizontalPicker;

import lu.cyvanex.spm.core.R;

public final class FragmentPartnerAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView contextTextView;

    @NonNull
    public final RecyclerView partnerDebitAccountRecyclerView;

    @NonNull
    public final ConstraintLayout partnerRacineContainer;

    @NonNull
    public final HorizontalPicker partnerRacinePicker;

    @NonNull
    public final ConstraintLayout racineSelectorContainer;

    private FragmentPartnerAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView contextTextView,
            @NonNull RecyclerView partnerDebitAccountRecyclerView,
            @NonNull ConstraintLayout partnerRacineContainer,
            @NonNull HorizontalPicker partnerRacinePicker,
            @NonNull ConstraintLayout racineSelectorContainer) {
        this.rootView = rootView;
        this.contextTextView = contextTextView;
        this.partnerDebitAccountRecyclerView = partnerDebitAccountRecyclerView;
        this.partnerRacineContainer = partnerRacineContainer;
        this.partnerRacinePicker = partnerRacinePicker;
        this.racineSelectorContainer = racineSelectorContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPartnerAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPartnerAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that parent only contributes layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_partner_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPartnerAccountBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id set to the constant just tried. The
        // lookup order therefore decides which name is reported when several views are missing:
        // with both the picker and racine_selector_container absent, only partner_racine_picker
        // appears in the message.
        missingId: {
            id = R.id.context_textView;
            MaterialTextView contextTextView = rootView.findViewById(id);
            if (contextTextView == null) {
                break missingId;
            }

            id = R.id.partner_debit_account_recyclerView;
            RecyclerView partnerDebitAccountRecyclerView = rootView.findViewById(id);
            if (partnerDebitAccountRecyclerView == null) {
                break missingId;
            }

            id = R.id.partner_racine_container;
            ConstraintLayout partnerRacineContainer = rootView.findViewById(id);
            if (partnerRacineContainer == null) {
                break missingId;
            }

            id = R.id.partner_racine_picker;
            HorizontalPicker partnerRacinePicker = rootView.findViewById(id);
            if (partnerRacinePicker == null) {
                break missingId;
            }

            id = R.id.racine_selector_container;
            ConstraintLayout racineSelectorContainer = rootView.findViewById(id);
            if (racineSelectorContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException after all lookups have passed.
            return new FragmentPartnerAccountBinding((ConstraintLayout) rootView, contextTextView,
                    partnerDebitAccountRecyclerView, partnerRacineContainer, partnerRacinePicker,
                    racineSelectorContainer);
        }
        // The resource name gives a readable package:type/entry string instead of the raw integer
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
