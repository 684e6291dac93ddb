/*
 * Holds typed references to the views of the documents filter layout: a header text, a
 * delete-filter image, a progress bar and an expandable list under ConstraintLayouts. inflate
 * inflates that layout and passes the root to bind. bind checks each required child by id in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException with that
 * view's resource name. The root is both the value of getRoot and the DocumentsFilterMainLayout
 * field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DocumentsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout DocumentsFilterMainLayout;

  @NonNull
  public final ConstraintLayout documentFilterLayout;

  @NonNull
  public final TextView documentHeaderLayoutFilter;

  @NonNull
  public final ImageView documentsFilterDeleteFilter;

  @NonNull
  public final ProgressBar documentsFilterProgressBar;

  /**
   * Looked up last in bind, so it is reported missing only when every earlier view was found.
   */
  @NonNull
  public final ExpandableListView expandableListViewDocuemntsFilter;

  private DocumentsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout DocumentsFilterMainLayout,
      @NonNull ConstraintLayout documentFilterLayout, @NonNull TextView documentHeaderLayoutFilter,
      @NonNull ImageView documentsFilterDeleteFilter,
      @NonNull ProgressBar documentsFilterProgressBar,
      @NonNull ExpandableListView expandableListViewDocuemntsFilter) {
    this.rootView = rootView;
    this.DocumentsFilterMainLayout = DocumentsFilterMainLayout;
    this.documentFilterLayout = documentFilterLayout;
    this.documentHeaderLayoutFilter = documentHeaderLayoutFilter;
    this.documentsFilterDeleteFilter = documentsFilterDeleteFilter;
    this.documentsFilterProgressBar = documentsFilterProgressBar;
    this.expandableListViewDocuemntsFilter = expandableListViewDocuemntsFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static DocumentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.documents_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // id is checked.
      ConstraintLayout DocumentsFilterMainLayout = (ConstraintLayout) rootView;

      id = R.id.documentFilterLayout;
      ConstraintLayout documentFilterLayout = rootView.findViewById(id);
      if (documentFilterLayout == null) {
        break missingId;
      }

      id = R.id.documentHeaderLayoutFilter;
      TextView documentHeaderLayoutFilter = rootView.findViewById(id);
      if (documentHeaderLayoutFilter == null) {
        break missingId;
      }

      id = R.id.documentsFilterDeleteFilter;
      ImageView documentsFilterDeleteFilter = rootView.findViewById(id);
      if (documentsFilterDeleteFilter == null) {
        break missingId;
      }

      id = R.id.documentsFilterProgressBar;
      ProgressBar documentsFilterProgressBar = rootView.findViewById(id);
      if (documentsFilterProgressBar == null) {
        break missingId;
      }

      id = R.id.expandableListViewDocuemntsFilter;
      ExpandableListView expandableListViewDocuemntsFilter = rootView.findViewById(id);
      if (expandableListViewDocuemntsFilter == null) {
        break missingId;
      }

      return new DocumentsFilterBinding((ConstraintLayout) rootView, DocumentsFilterMainLayout,
          documentFilterLayout, documentHeaderLayoutFilter, documentsFilterDeleteFilter,
          documentsFilterProgressBar, expandableListViewDocuemntsFilter);
    }
    // Reached only through a break; id holds the last id tried, which is the missing one, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
