/*
 * Wraps the textview_portfoliorow layout, whose root is a single TextView. inflate builds it, and
 * bind casts that root and stores it both as rootView and as textViewPortfolioRow. Both fields
 * refer to one view, and no child lookup takes place.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class TextviewPortfoliorowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewPortfolioRow;

  private TextviewPortfoliorowBinding(@NonNull TextView rootView,
      @NonNull TextView textViewPortfolioRow) {
    this.rootView = rootView;
    this.textViewPortfolioRow = textViewPortfolioRow;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewPortfoliorowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewPortfoliorowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_portfoliorow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewPortfoliorowBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, since the annotation alone does not stop a null at runtime;
    // the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    TextView textViewPortfolioRow = (TextView) rootView;

    return new TextviewPortfoliorowBinding((TextView) rootView, textViewPortfolioRow);
  }
}
