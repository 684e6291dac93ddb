/*
 * Binds a card layout with two action texts, a two-button switch and two guidelines to typed
 * fields. inflate creates the views from this module's layout and passes the root to bind. bind
 * searches the tree for each child in a fixed order, treats the root itself as the container, and
 * builds the object only if every lookup succeeds. If one fails, it throws an exception naming the
 * resource of the first missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView;

/**
 * Only bind creates instances, so every public field is non-null once an instance exists.
 */
public final class CardviewInstEligibilityBinding implements ViewBinding {
    /**
     * Same object as mainContainer; getRoot returns it.
     */
    @NonNull
    private final SkeletonConstraintLayout rootView;

    @NonNull
    public final MaterialTextView actionText1;

    @NonNull
    public final MaterialTextView actionText2;

    @NonNull
    public final Guideline leftGuideline;

    /**
     * Set from the root view by a cast, not found by an id lookup.
     */
    @NonNull
    public final SkeletonConstraintLayout mainContainer;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final SwitchDoubleButtonView switchDoubleButton;

    private CardviewInstEligibilityBinding(@NonNull SkeletonConstraintLayout rootView,
            @NonNull MaterialTextView actionText1, @NonNull MaterialTextView actionText2,
            @NonNull Guideline leftGuideline, @NonNull SkeletonConstraintLayout mainContainer,
            @NonNull Guideline rightGuideline, @NonNull SwitchDoubleButtonView switchDoubleButton) {
        this.rootView = rootView;
        this.actionText1 = actionText1;
        this.actionText2 = actionText2;
        this.leftGuideline = leftGuideline;
        this.mainContainer = mainContainer;
        this.rightGuideline = rightGuideline;
        this.switchDoubleButton = switchDoubleButton;
    }

    @Override
    @NonNull
    public SkeletonConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewInstEligibilityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the new root is built without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewInstEligibilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so it only uses parent to build layout
        // params. addView attaches the view when requested, and needs a non-null parent in that
        // case, otherwise it throws a NullPointerException.
        View root = inflater.inflate(R.layout.cardview_inst_eligibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewInstEligibilityBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id being looked up.
        int id;
        // id is assigned before each findViewById, so a break leaves it set to the id that failed.
        // Lookups run action_text_1 first and the switch last; if both action texts are missing,
        // only action_text_1 is reported.
        missingId: {
            id = R.id.action_text_1;
            MaterialTextView actionText1 = rootView.findViewById(id);
            if (actionText1 == null) {
                break missingId;
            }

            id = R.id.action_text_2;
            MaterialTextView actionText2 = rootView.findViewById(id);
            if (actionText2 == null) {
                break missingId;
            }

            id = R.id.left_guideline;
            Guideline leftGuideline = rootView.findViewById(id);
            if (leftGuideline == null) {
                break missingId;
            }

            // A root of another type causes a ClassCastException here, after both action texts and
            // the left guideline were found, not the missing-view exception.
            SkeletonConstraintLayout mainContainer = (SkeletonConstraintLayout) rootView;

            id = R.id.right_guideline;
            Guideline rightGuideline = rootView.findViewById(id);
            if (rightGuideline == null) {
                break missingId;
            }

            // The switch id is read from lu.cyvanex.spm.retail.R, so the layout must use that same id
            // value.
            id = lu.cyvanex.spm.retail.R.id.switch_double_button;
            SwitchDoubleButtonView switchDoubleButton = rootView.findViewById(id);
            if (switchDoubleButton == null) {
                break missingId;
            }

            // Reached only when all five id lookups return a view.
            return new CardviewInstEligibilityBinding((SkeletonConstraintLayout) rootView,
                    actionText1, actionText2, leftGuideline, mainContainer, rightGuideline,
                    switchDoubleButton);
        }
        // Only reached after a break. The failing id becomes its full resource name, in
        // package:type/name form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
