/*
 * Holds typed references to the eleven looked-up views of the fragment_account_rib layout, plus
 * its ConstraintLayout root. Nine of these views are TextViews and two are MaterialButtons.
 * inflate inflates the layout unattached, adds it to parent on request, and calls bind. bind casts
 * the root first and then checks each id in a fixed order. Five ids come from this package's R and
 * six from another package's R. When every view is found, bind passes them all to the private
 * constructor. Otherwise it throws a NullPointerException whose message names the first id it
 * could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class FragmentAccountRibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout accountRibParentLayout;

  @NonNull
  public final TextView bicLabel;

  @NonNull
  public final TextView bicValue;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final TextView currencyValue;

  @NonNull
  public final TextView holderLabel;

  @NonNull
  public final TextView holderValue;

  @NonNull
  public final TextView ibanLabel;

  @NonNull
  public final TextView ibanValue;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final TextView ribTitle;

  @NonNull
  public final MaterialButton shareButton;

  /**
   * Private; bind is the only caller, and it passes every view in this parameter order.
   */
  private FragmentAccountRibBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountRibParentLayout, @NonNull TextView bicLabel,
      @NonNull TextView bicValue, @NonNull TextView currencyLabel,
      @NonNull TextView currencyValue, @NonNull TextView holderLabel,
      @NonNull TextView holderValue, @NonNull TextView ibanLabel, @NonNull TextView ibanValue,
      @NonNull MaterialButton openButton, @NonNull TextView ribTitle,
      @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.accountRibParentLayout = accountRibParentLayout;
    this.bicLabel = bicLabel;
    this.bicValue = bicValue;
    this.currencyLabel = currencyLabel;
    this.currencyValue = currencyValue;
    this.holderLabel = holderLabel;
    this.holderValue = holderValue;
    this.ibanLabel = ibanLabel;
    this.ibanValue = ibanValue;
    this.openButton = openButton;
    this.ribTitle = ribTitle;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_account_rib, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRibBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      // The cast precedes every lookup. A root of another type throws a ClassCastException before
      // any id is checked.
      ConstraintLayout accountRibParentLayout = (ConstraintLayout) rootView;

      id = R.id.bic_label;
      TextView bicLabel = rootView.findViewById(id);
      if (bicLabel == null) {
        break missingId;
      }

      // This id, like currency_value, holder_value, iban_value, open_button and share_button,
      // comes from lu.cyvanex.spm.retail.R rather than this package's R. The inflated layout must hold
      // views with exactly those ids, or bind stops here.
      id = lu.cyvanex.spm.retail.R.id.bic_value;
      TextView bicValue = rootView.findViewById(id);
      if (bicValue == null) {
        break missingId;
      }

      id = R.id.currency_label;
      TextView currencyLabel = rootView.findViewById(id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.currency_value;
      TextView currencyValue = rootView.findViewById(id);
      if (currencyValue == null) {
        break missingId;
      }

      id = R.id.holder_label;
      TextView holderLabel = rootView.findViewById(id);
      if (holderLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.holder_value;
      TextView holderValue = rootView.findViewById(id);
      if (holderValue == null) {
        break missingId;
      }

      id = R.id.iban_label;
      TextView ibanLabel = rootView.findViewById(id);
      if (ibanLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.iban_value;
      TextView ibanValue = rootView.findViewById(id);
      if (ibanValue == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.open_button;
      // Typed as MaterialButton; a view of another class under this id throws a ClassCastException
      // when assigned rather than breaking out.
      MaterialButton openButton = rootView.findViewById(id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.rib_title;
      TextView ribTitle = rootView.findViewById(id);
      if (ribTitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.share_button;
      MaterialButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentAccountRibBinding((ConstraintLayout) rootView, accountRibParentLayout,
          bicLabel, bicValue, currencyLabel, currencyValue, holderLabel, holderValue, ibanLabel,
          ibanValue, openButton, ribTitle, shareButton);
    }
    // id holds whichever id failed first, from either R class. getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
