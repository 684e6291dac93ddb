/*
 * Wraps an inflated account_movements_item_view tree and gives typed references to its required
 * child views. Either inflate overload builds the tree and passes it to bind. bind looks up each
 * child by id and builds the holder, or throws a NullPointerException naming the first id it could
 * not find. The fields are final and set only in the private constructor, which only bind calls.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class AccountMovementsItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clickContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View line;

  @NonNull
  public final MaterialTextView mvtAmmountValue;

  @NonNull
  public final ImageView mvtArrow;

  @NonNull
  public final Chip mvtIncomingChip;

  @NonNull
  public final MaterialTextView mvtLabel;

  private AccountMovementsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickContainer, @NonNull Guideline guideline, @NonNull View line,
      @NonNull MaterialTextView mvtAmmountValue, @NonNull ImageView mvtArrow,
      @NonNull Chip mvtIncomingChip, @NonNull MaterialTextView mvtLabel) {
    this.rootView = rootView;
    this.clickContainer = clickContainer;
    this.guideline = guideline;
    this.line = line;
    this.mvtAmmountValue = mvtAmmountValue;
    this.mvtArrow = mvtArrow;
    this.mvtIncomingChip = mvtIncomingChip;
    this.mvtLabel = mvtLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMovementsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMovementsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params.
    // Attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_movements_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountMovementsItemViewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a lookup returns null and the block is left, id
    // still holds the missing resource. For example, if mvt_arrow is absent, the message names
    // mvt_arrow and the chip and label lookups never run.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-id message.
      ConstraintLayout clickContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mvt_ammount_value;
      MaterialTextView mvtAmmountValue = rootView.findViewById(id);
      if (mvtAmmountValue == null) {
        break missingId;
      }

      id = R.id.mvt_arrow;
      ImageView mvtArrow = rootView.findViewById(id);
      if (mvtArrow == null) {
        break missingId;
      }

      id = R.id.mvt_incoming_chip;
      Chip mvtIncomingChip = rootView.findViewById(id);
      if (mvtIncomingChip == null) {
        break missingId;
      }

      id = R.id.mvt_label;
      MaterialTextView mvtLabel = rootView.findViewById(id);
      if (mvtLabel == null) {
        break missingId;
      }

      return new AccountMovementsItemViewBinding((ConstraintLayout) rootView, clickContainer,
          guideline, line, mvtAmmountValue, mvtArrow, mvtIncomingChip, mvtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
