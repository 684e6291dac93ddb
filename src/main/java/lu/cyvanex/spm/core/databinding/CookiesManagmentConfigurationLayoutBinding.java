/*
 * Gives typed access to the views of the cookies_managment_configuration_layout resource: a back
 * button, a header container and image, four text views, the functional and measurement cookie
 * cards, a scroll view and a confirmation button. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up all eleven children by ID and builds a holder whose fields
 * are final. Code that already has an inflated root can call bind directly. getRoot returns the
 * top-level ConstraintLayout for placing on a screen or in a container.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;
import lu.cyvanex.spm.core.utils.cardView.cookies.FunctionalCookiesCardView;
import lu.cyvanex.spm.core.utils.cardView.cookies.MeasurementCookiesCardView;

public final class CookiesManagmentConfigurationLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which casts it to ConstraintLayout, so the layout's root
   * element must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cookiesBackButton;

  @NonNull
  public final ConstraintLayout cookiesHeaderContainer;

  @NonNull
  public final ImageView cookiesImage;

  @NonNull
  public final MaterialButton cookiesManagementConfirmationBtn;

  @NonNull
  public final MaterialTextView cookiesText1;

  @NonNull
  public final MaterialTextView cookiesText2;

  @NonNull
  public final MaterialTextView cookiesText3;

  /**
   * Unlike the three text fields above, this has the custom DashedUnderlinedTextView type. The
   * element with ID cookies_text4 must be that class or a subclass, because the assignment from
   * findViewById in bind throws ClassCastException on a mismatch.
   */
  @NonNull
  public final DashedUnderlinedTextView cookiesText4;

  @NonNull
  public final FunctionalCookiesCardView functionalCardview;

  @NonNull
  public final MeasurementCookiesCardView measurementCardview;

  @NonNull
  public final NestedScrollView scrollViewCookies;

  /**
   * Private so that instances come only from bind, which passes a view only after checking that
   * its lookup was not null.
   */
  private CookiesManagmentConfigurationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cookiesBackButton, @NonNull ConstraintLayout cookiesHeaderContainer,
      @NonNull ImageView cookiesImage, @NonNull MaterialButton cookiesManagementConfirmationBtn,
      @NonNull MaterialTextView cookiesText1, @NonNull MaterialTextView cookiesText2,
      @NonNull MaterialTextView cookiesText3, @NonNull DashedUnderlinedTextView cookiesText4,
      @NonNull FunctionalCookiesCardView functionalCardview,
      @NonNull MeasurementCookiesCardView measurementCardview,
      @NonNull NestedScrollView scrollViewCookies) {
    this.rootView = rootView;
    this.cookiesBackButton = cookiesBackButton;
    this.cookiesHeaderContainer = cookiesHeaderContainer;
    this.cookiesImage = cookiesImage;
    this.cookiesManagementConfirmationBtn = cookiesManagementConfirmationBtn;
    this.cookiesText1 = cookiesText1;
    this.cookiesText2 = cookiesText2;
    this.cookiesText3 = cookiesText3;
    this.cookiesText4 = cookiesText4;
    this.functionalCardview = functionalCardview;
    this.measurementCardview = measurementCardview;
    this.scrollViewCookies = scrollViewCookies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static CookiesManagmentConfigurationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookiesManagmentConfigurationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params for
    // the parent's type without adding the view. It also makes inflate return the layout's own
    // root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.cookies_managment_configuration_layout, parent, false);
    // A true attachToParent requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookiesManagmentConfigurationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and the first null result breaks out of
    // this labeled block past the constructor call. id is left naming exactly the missing view.
    // For example, if cookies_text1 is absent, the four earlier lookups succeed, id stays
    // R.id.cookies_text1, and the thrown message ends in id/cookies_text1.
    missingId: {
      id = R.id.cookies_back_button;
      ImageView cookiesBackButton = rootView.findViewById(id);
      if (cookiesBackButton == null) {
        break missingId;
      }

      id = R.id.cookies_header_container;
      ConstraintLayout cookiesHeaderContainer = rootView.findViewById(id);
      if (cookiesHeaderContainer == null) {
        break missingId;
      }

      id = R.id.cookies_image;
      ImageView cookiesImage = rootView.findViewById(id);
      if (cookiesImage == null) {
        break missingId;
      }

      id = R.id.cookies_management_confirmation_btn;
      MaterialButton cookiesManagementConfirmationBtn = rootView.findViewById(id);
      if (cookiesManagementConfirmationBtn == null) {
        break missingId;
      }

      id = R.id.cookies_text1;
      MaterialTextView cookiesText1 = rootView.findViewById(id);
      if (cookiesText1 == null) {
        break missingId;
      }

      id = R.id.cookies_text2;
      MaterialTextView cookiesText2 = rootView.findViewById(id);
      if (cookiesText2 == null) {
        break missingId;
      }

      id = R.id.cookies_text3;
      MaterialTextView cookiesText3 = rootView.findViewById(id);
      if (cookiesText3 == null) {
        break missingId;
      }

      id = R.id.cookies_text4;
      DashedUnderlinedTextView cookiesText4 = rootView.findViewById(id);
      if (cookiesText4 == null) {
        break missingId;
      }

      id = R.id.functional_cardview;
      FunctionalCookiesCardView functionalCardview = rootView.findViewById(id);
      if (functionalCardview == null) {
        break missingId;
      }

      id = R.id.measurement_cardview;
      MeasurementCookiesCardView measurementCardview = rootView.findViewById(id);
      if (measurementCardview == null) {
        break missingId;
      }

      id = R.id.scrollView_cookies;
      NestedScrollView scrollViewCookies = rootView.findViewById(id);
      if (scrollViewCookies == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new CookiesManagmentConfigurationLayoutBinding((ConstraintLayout) rootView,
          cookiesBackButton, cookiesHeaderContainer, cookiesImage, cookiesManagementConfirmationBtn,
          cookiesText1, cookiesText2, cookiesText3, cookiesText4, functionalCardview,
          measurementCardview, scrollViewCookies);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so the error names the
    // missing view, for example ending in id/scrollView_cookies, instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
