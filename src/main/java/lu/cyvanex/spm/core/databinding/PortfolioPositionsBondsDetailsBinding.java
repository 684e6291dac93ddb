/*
 * Holds typed references to the views of the portfolio_positions_bonds_details layout, so callers
 * need not look them up by id themselves. Either inflate overload inflates that layout and hands
 * its root to bind; a caller that already has the inflated root can call bind directly. bind
 * resolves every required id under the root and stops at the first one that is missing, throwing
 * NullPointerException that names it. Otherwise it passes all the views to the private
 * constructor. The resulting object only stores the references; it keeps no other state and never
 * reads or writes the views' contents.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PortfolioPositionsBondsDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot. bind casts it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three image buttons are looked up first in bind, so a layout missing one of them reports
   * that button before any container or text view.
   */
  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageButton imageButtonNext;

  @NonNull
  public final ImageButton imageButtonPrevious;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayoutBondsDetails;

  /**
   * The text views mostly come in pairs whose ids share a stem, the second adding _value, as in
   * textView_actual and textView_actual_value. The textView_curr group instead has four members
   * (curr, curr_inst, curr_ref, curr_value), and textViewTitle has no partner.
   */
  @NonNull
  public final TextView textViewActual;

  @NonNull
  public final TextView textViewActualValue;

  @NonNull
  public final TextView textViewBuy;

  @NonNull
  public final TextView textViewBuyValue;

  @NonNull
  public final TextView textViewChange;

  @NonNull
  public final TextView textViewChangeValue;

  @NonNull
  public final TextView textViewCurr;

  @NonNull
  public final TextView textViewCurrInst;

  @NonNull
  public final TextView textViewCurrRef;

  @NonNull
  public final TextView textViewCurrValue;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationValue;

  @NonNull
  public final TextView textViewInstName;

  @NonNull
  public final TextView textViewInstNameValue;

  @NonNull
  public final TextView textViewInterets;

  @NonNull
  public final TextView textViewInteretsValue;

  @NonNull
  public final TextView textViewIsin;

  @NonNull
  public final TextView textViewIsinValue;

  @NonNull
  public final TextView textViewMaturity;

  @NonNull
  public final TextView textViewMaturityValue;

  @NonNull
  public final TextView textViewPandp;

  @NonNull
  public final TextView textViewPandpValue;

  @NonNull
  public final TextView textViewPandpos;

  @NonNull
  public final TextView textViewPandposValue;

  @NonNull
  public final TextView textViewRate;

  @NonNull
  public final TextView textViewRateValue;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewRatingValue;

  @NonNull
  public final TextView textViewSector;

  @NonNull
  public final TextView textViewSectorValue;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewYtm;

  @NonNull
  public final TextView textViewYtmValue;

  /**
   * Only bind calls this constructor, and it stores each reference without checking it. Most
   * parameters share the type TextView, so swapping two arguments here or at the call in bind
   * still compiles and silently wires a field to the wrong view. Keep the parameter order, the
   * assignments below and the call site in step.
   */
  private PortfolioPositionsBondsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButtonClose, @NonNull ImageButton imageButtonNext,
      @NonNull ImageButton imageButtonPrevious, @NonNull RelativeLayout line,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayoutContent,
      @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayoutBondsDetails,
      @NonNull TextView textViewActual, @NonNull TextView textViewActualValue,
      @NonNull TextView textViewBuy, @NonNull TextView textViewBuyValue,
      @NonNull TextView textViewChange, @NonNull TextView textViewChangeValue,
      @NonNull TextView textViewCurr, @NonNull TextView textViewCurrInst,
      @NonNull TextView textViewCurrRef, @NonNull TextView textViewCurrValue,
      @NonNull TextView textViewDuration, @NonNull TextView textViewDurationValue,
      @NonNull TextView textViewInstName, @NonNull TextView textViewInstNameValue,
      @NonNull TextView textViewInterets, @NonNull TextView textViewInteretsValue,
      @NonNull TextView textViewIsin, @NonNull TextView textViewIsinValue,
      @NonNull TextView textViewMaturity, @NonNull TextView textViewMaturityValue,
      @NonNull TextView textViewPandp, @NonNull TextView textViewPandpValue,
      @NonNull TextView textViewPandpos, @NonNull TextView textViewPandposValue,
      @NonNull TextView textViewRate, @NonNull TextView textViewRateValue,
      @NonNull TextView textViewRating, @NonNull TextView textViewRatingValue,
      @NonNull TextView textViewSector, @NonNull TextView textViewSectorValue,
      @NonNull TextView textViewTitle, @NonNull TextView textViewYtm,
      @NonNull TextView textViewYtmValue) {
    // These are plain reference copies, so keeping this binding alive beyond the use of its view
    // tree also keeps that whole tree reachable.
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.imageButtonNext = imageButtonNext;
    this.imageButtonPrevious = imageButtonPrevious;
    this.line = line;
    this.linearLayout6 = linearLayout6;
    this.linearLayoutContent = linearLayoutContent;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayoutBondsDetails = relativeLayoutBondsDetails;
    this.textViewActual = textViewActual;
    this.textViewActualValue = textViewActualValue;
    this.textViewBuy = textViewBuy;
    this.textViewBuyValue = textViewBuyValue;
    this.textViewChange = textViewChange;
    this.textViewChangeValue = textViewChangeValue;
    this.textViewCurr = textViewCurr;
    this.textViewCurrInst = textViewCurrInst;
    this.textViewCurrRef = textViewCurrRef;
    this.textViewCurrValue = textViewCurrValue;
    this.textViewDuration = textViewDuration;
    this.textViewDurationValue = textViewDurationValue;
    this.textViewInstName = textViewInstName;
    this.textViewInstNameValue = textViewInstNameValue;
    this.textViewInterets = textViewInterets;
    this.textViewInteretsValue = textViewInteretsValue;
    this.textViewIsin = textViewIsin;
    this.textViewIsinValue = textViewIsinValue;
    this.textViewMaturity = textViewMaturity;
    this.textViewMaturityValue = textViewMaturityValue;
    this.textViewPandp = textViewPandp;
    this.textViewPandpValue = textViewPandpValue;
    this.textViewPandpos = textViewPandpos;
    this.textViewPandposValue = textViewPandposValue;
    this.textViewRate = textViewRate;
    this.textViewRateValue = textViewRateValue;
    this.textViewRating = textViewRating;
    this.textViewRatingValue = textViewRatingValue;
    this.textViewSector = textViewSector;
    this.textViewSectorValue = textViewSectorValue;
    this.textViewTitle = textViewTitle;
    this.textViewYtm = textViewYtm;
    this.textViewYtmValue = textViewYtmValue;
  }

  /**
   * Returns the exact view that was passed to bind, so getRoot() and every view in the public
   * fields belong to one tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes are not turned
   * into params for any container. Callers that need them should use the three-argument overload.
   */
  @NonNull
  public static PortfolioPositionsBondsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called on it
   * otherwise.
   */
  @NonNull
  public static PortfolioPositionsBondsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent so the root's layout parameters are created for that container.
    // attachToParent is still passed as false, so the inflater returns the layout root itself
    // rather than the parent, and the value handed to bind is the same in both cases.
    View root = inflater.inflate(R.layout.portfolio_positions_bonds_details, parent, false);
    // addView(root) appends root after parent's existing children, using the layout params the
    // inflater created from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order the fields are declared, and returns a
   * binding only when all are present. findViewById also matches rootView itself, so an id on the
   * top element counts. When several views are missing, only the first in this order is reported.
   */
  @NonNull
  public static PortfolioPositionsBondsDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Control leaves this block only through a break, so the code after it runs only for a missing
    // view; the success path returns from inside.
    missingId: {
      // id is reassigned before every lookup, so at a break it names the view just searched. For
      // example, if imageButton_close is found but imageButton_next is not, the block exits with
      // id equal to R.id.imageButton_next and the message names that entry.
      id = R.id.imageButton_close;
      // Assigning to a typed local casts the result, so a view with this id but of another class
      // throws ClassCastException here instead of producing null.
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageButton_next;
      ImageButton imageButtonNext = rootView.findViewById(id);
      if (imageButtonNext == null) {
        break missingId;
      }

      id = R.id.imageButton_previous;
      ImageButton imageButtonPrevious = rootView.findViewById(id);
      if (imageButtonPrevious == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // linearLayout6 and relativeLayout6 are checked like every other field. Removing either id
      // from the layout makes bind throw, even though this class only stores them.
      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout_content;
      LinearLayout linearLayoutContent = rootView.findViewById(id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = rootView.findViewById(id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_bonds_details;
      RelativeLayout relativeLayoutBondsDetails = rootView.findViewById(id);
      if (relativeLayoutBondsDetails == null) {
        break missingId;
      }

      id = R.id.textView_actual;
      TextView textViewActual = rootView.findViewById(id);
      if (textViewActual == null) {
        break missingId;
      }

      id = R.id.textView_actual_value;
      TextView textViewActualValue = rootView.findViewById(id);
      if (textViewActualValue == null) {
        break missingId;
      }

      id = R.id.textView_buy;
      TextView textViewBuy = rootView.findViewById(id);
      if (textViewBuy == null) {
        break missingId;
      }

      id = R.id.textView_buy_value;
      TextView textViewBuyValue = rootView.findViewById(id);
      if (textViewBuyValue == null) {
        break missingId;
      }

      id = R.id.textView_change;
      TextView textViewChange = rootView.findViewById(id);
      if (textViewChange == null) {
        break missingId;
      }

      id = R.id.textView_change_value;
      TextView textViewChangeValue = rootView.findViewById(id);
      if (textViewChangeValue == null) {
        break missingId;
      }

      id = R.id.textView_curr;
      TextView textViewCurr = rootView.findViewById(id);
      if (textViewCurr == null) {
        break missingId;
      }

      id = R.id.textView_curr_inst;
      TextView textViewCurrInst = rootView.findViewById(id);
      if (textViewCurrInst == null) {
        break missingId;
      }

      id = R.id.textView_curr_ref;
      TextView textViewCurrRef = rootView.findViewById(id);
      if (textViewCurrRef == null) {
        break missingId;
      }

      id = R.id.textView_curr_value;
      TextView textViewCurrValue = rootView.findViewById(id);
      if (textViewCurrValue == null) {
        break missingId;
      }

      id = R.id.textView_duration;
      TextView textViewDuration = rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textView_duration_value;
      TextView textViewDurationValue = rootView.findViewById(id);
      if (textViewDurationValue == null) {
        break missingId;
      }

      id = R.id.textView_inst_name;
      TextView textViewInstName = rootView.findViewById(id);
      if (textViewInstName == null) {
        break missingId;
      }

      id = R.id.textView_inst_name_value;
      TextView textViewInstNameValue = rootView.findViewById(id);
      if (textViewInstNameValue == null) {
        break missingId;
      }

      id = R.id.textView_interets;
      TextView textViewInterets = rootView.findViewById(id);
      if (textViewInterets == null) {
        break missingId;
      }

      id = R.id.textView_interets_value;
      TextView textViewInteretsValue = rootView.findViewById(id);
      if (textViewInteretsValue == null) {
        break missingId;
      }

      id = R.id.textView_isin;
      TextView textViewIsin = rootView.findViewById(id);
      if (textViewIsin == null) {
        break missingId;
      }

      id = R.id.textView_isin_value;
      TextView textViewIsinValue = rootView.findViewById(id);
      if (textViewIsinValue == null) {
        break missingId;
      }

      id = R.id.textView_maturity;
      TextView textViewMaturity = rootView.findViewById(id);
      if (textViewMaturity == null) {
        break missingId;
      }

      id = R.id.textView_maturity_value;
      TextView textViewMaturityValue = rootView.findViewById(id);
      if (textViewMaturityValue == null) {
        break missingId;
      }

      id = R.id.textView_pandp;
      TextView textViewPandp = rootView.findViewById(id);
      if (textViewPandp == null) {
        break missingId;
      }

      id = R.id.textView_pandp_value;
      TextView textViewPandpValue = rootView.findViewById(id);
      if (textViewPandpValue == null) {
        break missingId;
      }

      id = R.id.textView_pandpos;
      TextView textViewPandpos = rootView.findViewById(id);
      if (textViewPandpos == null) {
        break missingId;
      }

      id = R.id.textView_pandpos_value;
      TextView textViewPandposValue = rootView.findViewById(id);
      if (textViewPandposValue == null) {
        break missingId;
      }

      id = R.id.textView_rate;
      TextView textViewRate = rootView.findViewById(id);
      if (textViewRate == null) {
        break missingId;
      }

      id = R.id.textView_rate_value;
      TextView textViewRateValue = rootView.findViewById(id);
      if (textViewRateValue == null) {
        break missingId;
      }

      id = R.id.textView_rating;
      TextView textViewRating = rootView.findViewById(id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textView_rating_value;
      TextView textViewRatingValue = rootView.findViewById(id);
      if (textViewRatingValue == null) {
        break missingId;
      }

      id = R.id.textView_sector;
      TextView textViewSector = rootView.findViewById(id);
      if (textViewSector == null) {
        break missingId;
      }

      id = R.id.textView_sector_value;
      TextView textViewSectorValue = rootView.findViewById(id);
      if (textViewSectorValue == null) {
        break missingId;
      }

      // This id comes from lu.cyvanex.spm.retail.R, not from this module's R. Renaming or removing
      // textView_title in that package stops this file from building.
      id = lu.cyvanex.spm.retail.R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_ytm;
      TextView textViewYtm = rootView.findViewById(id);
      if (textViewYtm == null) {
        break missingId;
      }

      id = R.id.textView_ytm_value;
      TextView textViewYtmValue = rootView.findViewById(id);
      if (textViewYtmValue == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout. A root of any other class passes every
      // lookup above and then throws ClassCastException here, not the missing-view error.
      return new PortfolioPositionsBondsDetailsBinding((RelativeLayout) rootView, imageButtonClose,
          imageButtonNext, imageButtonPrevious, line, linearLayout6, linearLayoutContent,
          relativeLayout6, relativeLayoutBondsDetails, textViewActual, textViewActualValue,
          textViewBuy, textViewBuyValue, textViewChange, textViewChangeValue, textViewCurr,
          textViewCurrInst, textViewCurrRef, textViewCurrValue, textViewDuration,
          textViewDurationValue, textViewInstName, textViewInstNameValue, textViewInterets,
          textViewInteretsValue, textViewIsin, textViewIsinValue, textViewMaturity,
          textViewMaturityValue, textViewPandp, textViewPandpValue, textViewPandpos,
          textViewPandposValue, textViewRate, textViewRateValue, textViewRating, textViewRatingValue,
          textViewSector, textViewSectorValue, textViewTitle, textViewYtm, textViewYtmValue);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing ISIN label
    // gives "lu.cyvanex.spm.core:id/textView_isin".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked and neither inflate overload catches it. A layout lacking
    // any required id therefore fails at the first inflate or bind call, not later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
