/*
 * Holds typed references to the views of the documents list header layout: three
 * ConstraintLayouts, a filter button image and four TextViews. inflate inflates that layout and
 * hands the root to bind, and DocumentsBinding.bind also calls bind on its included header view.
 * bind looks each child up by id in order and throws a NullPointerException naming the first
 * missing one, so an instance exists only when all were found.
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

public final class DocumentslistHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout documentHeaderLabel;

  @NonNull
  public final ConstraintLayout documentHeaderLayout;

  @NonNull
  public final ImageView documentListHeaderFilterButton;

  /**
   * Not an id lookup: bind casts the root itself into this field, so it is the same view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout documentsHeaderMainLayout;

  @NonNull
  public final TextView headerAccount;

  @NonNull
  public final TextView headerCategory;

  @NonNull
  public final TextView headerDate;

  /**
   * Bound like the other header texts; bind fails if the layout has no view with this id.
   */
  @NonNull
  public final TextView titleTest;

  private DocumentslistHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout documentHeaderLabel,
      @NonNull ConstraintLayout documentHeaderLayout,
      @NonNull ImageView documentListHeaderFilterButton,
      @NonNull ConstraintLayout documentsHeaderMainLayout, @NonNull TextView headerAccount,
      @NonNull TextView headerCategory, @NonNull TextView headerDate, @NonNull TextView titleTest) {
    this.rootView = rootView;
    this.documentHeaderLabel = documentHeaderLabel;
    this.documentHeaderLayout = documentHeaderLayout;
    this.documentListHeaderFilterButton = documentListHeaderFilterButton;
    this.documentsHeaderMainLayout = documentsHeaderMainLayout;
    this.headerAccount = headerAccount;
    this.headerCategory = headerCategory;
    this.headerDate = headerDate;
    this.titleTest = titleTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the header on its own, with no parent; when the header sits inside the documents
   * layout, DocumentsBinding binds the existing view instead of calling this.
   */
  @NonNull
  public static DocumentslistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentslistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.documentslist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentslistHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.documentHeaderLabel;
      ConstraintLayout documentHeaderLabel = rootView.findViewById(id);
      if (documentHeaderLabel == null) {
        break missingId;
      }

      id = R.id.documentHeaderLayout;
      ConstraintLayout documentHeaderLayout = rootView.findViewById(id);
      if (documentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.documentListHeader_filterButton;
      ImageView documentListHeaderFilterButton = rootView.findViewById(id);
      if (documentListHeaderFilterButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first three lookups succeed but before the text views are
      // checked.
      ConstraintLayout documentsHeaderMainLayout = (ConstraintLayout) rootView;

      id = R.id.headerAccount;
      TextView headerAccount = rootView.findViewById(id);
      if (headerAccount == null) {
        break missingId;
      }

      id = R.id.headerCategory;
      TextView headerCategory = rootView.findViewById(id);
      if (headerCategory == null) {
        break missingId;
      }

      id = R.id.headerDate;
      TextView headerDate = rootView.findViewById(id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.title_test;
      TextView titleTest = rootView.findViewById(id);
      if (titleTest == null) {
        break missingId;
      }

      return new DocumentslistHeaderBinding((ConstraintLayout) rootView, documentHeaderLabel,
          documentHeaderLayout, documentListHeaderFilterButton, documentsHeaderMainLayout,
          headerAccount, headerCategory, headerDate, titleTest);
    }
    // When this binding is built from DocumentsBinding, this exception propagates out of that bind
    // too, naming a header child rather than a documents view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
