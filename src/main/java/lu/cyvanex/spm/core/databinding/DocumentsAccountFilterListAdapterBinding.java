/*
 * Binds the documents_account_filter_list_adapter layout, whose ConstraintLayout root holds four
 * text and image views and a divider. inflate builds the tree and passes the root to bind. bind
 * finds five children by id and reuses the root itself as the AccountSpinnerLayoutAdapter field,
 * so that field needs no lookup and cannot fail. A missing child stops bind with a
 * NullPointerException naming its id. Otherwise the holder receives the same root object twice,
 * once as rootView and once as AccountSpinnerLayoutAdapter.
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

/**
 * Field names keep the layout ids' capitalisation exactly, such as AccountTextView, since each
 * field is named after its id.
 */
public final class DocumentsAccountFilterListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AccountAmountTextView;

  /**
   * Declared as ImageView despite the TextView in its id name; bind casts to ImageView, so the
   * layout must hold an image view under this id.
   */
  @NonNull
  public final ImageView AccountSpinnerCheckedTextView;

  /**
   * Same object as rootView, so changes made through this field, such as a click listener, apply
   * to the whole row.
   */
  @NonNull
  public final ConstraintLayout AccountSpinnerLayoutAdapter;

  @NonNull
  public final TextView AccountSpinnerTextView;

  @NonNull
  public final TextView AccountTextView;

  @NonNull
  public final View lineDivider;

  /**
   * Private; bind is the only caller and has already confirmed the five looked-up views are
   * non-null.
   */
  private DocumentsAccountFilterListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView AccountAmountTextView, @NonNull ImageView AccountSpinnerCheckedTextView,
      @NonNull ConstraintLayout AccountSpinnerLayoutAdapter, @NonNull TextView AccountSpinnerTextView,
      @NonNull TextView AccountTextView, @NonNull View lineDivider) {
    this.rootView = rootView;
    this.AccountAmountTextView = AccountAmountTextView;
    this.AccountSpinnerCheckedTextView = AccountSpinnerCheckedTextView;
    this.AccountSpinnerLayoutAdapter = AccountSpinnerLayoutAdapter;
    this.AccountSpinnerTextView = AccountSpinnerTextView;
    this.AccountTextView = AccountTextView;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsAccountFilterListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsAccountFilterListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; the layout root comes back unattached, so bind can treat
    // it as the AccountSpinnerLayoutAdapter view.
    View root = inflater.inflate(R.layout.documents_account_filter_list_adapter, parent, false);
    if (attachToParent) {
      // Attaching on request requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsAccountFilterListAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Five lookups can break out; the root assignment between them cannot, so the throw never
    // names AccountSpinnerLayoutAdapter.
    missingId: {
      id = R.id.AccountAmountTextView;
      TextView AccountAmountTextView = (TextView) rootView.findViewById(id);
      if (AccountAmountTextView == null) {
        break missingId;
      }

      id = R.id.AccountSpinnerCheckedTextView;
      ImageView AccountSpinnerCheckedTextView = (ImageView) rootView.findViewById(id);
      if (AccountSpinnerCheckedTextView == null) {
        break missingId;
      }

      // The root layout itself is the AccountSpinnerLayoutAdapter view.
      ConstraintLayout AccountSpinnerLayoutAdapter = (ConstraintLayout) rootView;

      id = R.id.AccountSpinnerTextView;
      TextView AccountSpinnerTextView = (TextView) rootView.findViewById(id);
      if (AccountSpinnerTextView == null) {
        break missingId;
      }

      id = R.id.AccountTextView;
      TextView AccountTextView = (TextView) rootView.findViewById(id);
      if (AccountTextView == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as AccountSpinnerLayoutAdapter, so
      // getRoot and that field return the same instance.
      return new DocumentsAccountFilterListAdapterBinding((ConstraintLayout) rootView,
          AccountAmountTextView, AccountSpinnerCheckedTextView, AccountSpinnerLayoutAdapter,
          AccountSpinnerTextView, AccountTextView, lineDivider);
    }
    // Converts the failed id into its resource name, e.g. lineDivider when the row has no divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
