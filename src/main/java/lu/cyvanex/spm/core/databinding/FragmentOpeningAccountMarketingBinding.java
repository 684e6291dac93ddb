/*
 * Binds the fragment_opening_account_marketing layout to a holder that exposes its root
 * ConstraintLayout and one RecyclerView. Both inflate overloads end in bind, which looks the list
 * up by id. bind then either builds the holder or throws, so callers get a fully populated object
 * or an exception.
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

import lu.cyvanex.spm.core.R;

public final class FragmentOpeningAccountMarketingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentOpeningAccountMarketingBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpeningAccountMarketingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpeningAccountMarketingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets a non-null parent supply the right layout params without adding
        // the view. Adding happens below only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_opening_account_marketing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOpeningAccountMarketingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup sits in a labelled block so that a miss can jump to the error path with
            // id still holding the constant that failed.
            id = lu.cyvanex.spm.retail.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentOpeningAccountMarketingBinding((ConstraintLayout) rootView, recyclerView);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
