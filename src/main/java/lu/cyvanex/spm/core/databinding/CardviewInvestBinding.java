/*
 * Binds a search card layout: a title, an icon, a search field inside a search block, a search
 * button, an inner constraint layout and two guidelines. inflate creates the views from this
 * module's layout and passes the root to bind. bind looks up all eight children by id, with ids
 * taken from three different R classes, and keeps the root as a ConstraintLayout. If any lookup
 * fails, bind throws an exception naming the first missing id. Unlike the other cards, no field
 * here is set from the root by a cast.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;

/**
 * bind is the only source of instances, so every public field is non-null in any instance.
 */
public final class CardviewInvestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonSearch;

    /**
     * Found by id, unlike the root. findViewById also checks the root's own id, so this can be the
     * root itself if the root carries that id.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ImageView iconDashboardWidget;

    @NonNull
    public final TextInputEditText search;

    @NonNull
    public final TextInputLayout searchBlock;

    @NonNull
    public final TextView title;

    private CardviewInvestBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonSearch, @NonNull ConstraintLayout constraintLayout,
            @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
            @NonNull ImageView iconDashboardWidget, @NonNull TextInputEditText search,
            @NonNull TextInputLayout searchBlock, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonSearch = buttonSearch;
        this.constraintLayout = constraintLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.iconDashboardWidget = iconDashboardWidget;
        this.search = search;
        this.searchBlock = searchBlock;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewInvestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is built without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewInvestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that parent is used only for layout params, then
        // attaches through addView if asked. If attachToParent is true, parent must be non-null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.cardview_invest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewInvestBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id being looked up.
        int id;
        // Each lookup sets id first, so a break leaves id holding the id that was not found. Order
        // matters for the report: with both the button and the title missing, the message names
        // button_search, since it is checked first.
        missingId: {
            // The ids for the button, the icon and the search field come from lu.cyvanex.spm.retail.R,
            // and title comes from androidx.media.R. The layout's views must carry exactly those
            // id values.
            id = lu.cyvanex.spm.retail.R.id.button_search;
            MaterialButton buttonSearch = rootView.findViewById(id);
            if (buttonSearch == null) {
                break missingId;
            }

            // From this module's R, like guideline_left, guideline_right and search_block.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = rootView.findViewById(id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = rootView.findViewById(id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.icon_dashboard_widget;
            ImageView iconDashboardWidget = rootView.findViewById(id);
            if (iconDashboardWidget == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.search;
            TextInputEditText search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.search_block;
            TextInputLayout searchBlock = rootView.findViewById(id);
            if (searchBlock == null) {
                break missingId;
            }

            // The last check, so a missing title is reported only when the seven views before it
            // were found.
            id = androidx.media.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout happens only after all eight lookups
            // succeed, so a root of the wrong type then throws a ClassCastException.
            return new CardviewInvestBinding((ConstraintLayout) rootView, buttonSearch,
                    constraintLayout, guidelineLeft, guidelineRight, iconDashboardWidget, search,
                    searchBlock, title);
        }
        // Reached only through a break. getResourceName turns the failing id into a
        // package:type/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
