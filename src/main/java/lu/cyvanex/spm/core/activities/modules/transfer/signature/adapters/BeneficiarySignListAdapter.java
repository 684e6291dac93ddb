/*
 * List adapter that renders a flat list mixing letter section headers with beneficiaries awaiting
 * signature, and feeds a QuickScroll fast-scroll bar the letter for each position. Every getView
 * call inflates a fresh row and restyles it by item kind. A section row becomes a gradient header
 * with large text and no account line. A beneficiary row shows its name, its account and a green
 * or grey status dot. The context passed in must be an Activity, because getView casts it to
 * obtain a layout inflater.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.andraskindler.quickscroll.Scrollable;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.DpConverter;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSign;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMSectionBeneficiary;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class BeneficiarySignListAdapter extends BaseAdapter implements Scrollable {

  private List<SPMListItem> beneficiaryList;
  /**
   * A section row sets this flag, and a beneficiary row directly after a section in the list clears
   * it while doubling its own top margin.
   */
  Boolean needToAddMargin = false;
  private final Context mContext;
  /**
   * When true, beneficiary rows make their status dot visible; when false, the dot keeps the
   * visibility set in the layout.
   */
  private boolean showCheck;

  public BeneficiarySignListAdapter(Context context, List<SPMListItem> list, boolean showCheck) {
    mContext = context;
    beneficiaryList = list;
    this.showCheck = showCheck;
  }

  @Override
  public int getCount() {
    return beneficiaryList.size();
  }

  @Override
  public Object getItem(int position) {
    return beneficiaryList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the position itself, since the items carry no other key here.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on every call and convertView is ignored. The margin edits below
    // therefore always start from the layout's own values, and the doubling at a header boundary
    // never compounds.
    convertView = ((Activity) mContext).getLayoutInflater()
            .inflate(R.layout.beneficiary_list_adapter, parent, false);
    ConstraintLayout borderContainer = (ConstraintLayout) convertView.findViewById(R.id.border_container);
    TextView nameTextView = (TextView) convertView.findViewById(R.id.beneficiary_name);
    TextView accountTextView = (TextView) convertView.findViewById(R.id.beneficiary_accountRef);
    ImageView checkView = (ImageView) convertView.findViewById(R.id.check_image);
    SPMListItem object = beneficiaryList.get(position);
    if (object.isSection()) {
      nameTextView.setText(((SPMSectionBeneficiary) object).getName().trim());
      nameTextView.setTextColor(mContext.getColor(R.color.amount_positive));


      accountTextView.setVisibility(View.GONE);

      RelativeLayout.LayoutParams layoutParams =
              new RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
                      RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Gives the header text only an 8 dp left margin; these new params replace whatever the
      // layout defined for the name view.
      layoutParams.setMargins((int) DpConverter.dpToPx(mContext, 8), 0, 0, 0);
      nameTextView.setLayoutParams(layoutParams);
      nameTextView.setTypeface(ResourcesCompat.getFont(mContext, R.font.bnpp_sans_cond), Typeface.NORMAL);
      // The float overload of setTextSize uses scaled pixels, so this sets 20sp.
      nameTextView.setTextSize(20);
      accountTextView.setVisibility(View.GONE);
      ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) borderContainer.getLayoutParams();
      mLayoutParams.bottomMargin = 0;
      // Only the very first row drops its top margin, while headers further down keep the layout's
      // top margin to separate the groups.
      if(position == 0){
        mLayoutParams.topMargin = 0;
      }
      mLayoutParams.leftMargin = 0;
      mLayoutParams.rightMargin = 0;
      borderContainer.setLayoutParams(mLayoutParams);
      borderContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradient_debit));
      needToAddMargin = true;
    } else {
      nameTextView.setText(((SPMBeneficiaryToSign) object).getName().trim());
      accountTextView.setText(((SPMBeneficiaryToSign) object).getAccount());
      if(showCheck) {
        checkView.setVisibility(View.VISIBLE);
      }
      if (((SPMBeneficiaryToSign) object).isToSign()) {
        checkView.setBackground(mContext.getResources().getDrawable(R.drawable.green_rounded));
      } else {
        checkView.setBackground(mContext.getResources().getDrawable(R.drawable.grey_rounded));
      }
      // Example: for items [A, Anna, Alex], Anna at position 1 gets a doubled top margin, while
      // Alex at position 2 keeps the layout value.
      if(position > 0 && beneficiaryList.get(position - 1).isSection()){
        needToAddMargin = false;
        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) borderContainer.getLayoutParams();
        mLayoutParams.topMargin = mLayoutParams.topMargin * 2;
        borderContainer.setLayoutParams(mLayoutParams);
      }

    }
    return convertView;
  }

  @Override
  public String getIndicatorForPosition(int childposition, int groupposition) {
    // Returns the upper-cased first character of the item's name for the fast-scroll popup; an
    // empty name makes charAt throw StringIndexOutOfBoundsException.
    if (beneficiaryList.get(childposition).isSection()) {
      return Character.toString(((SPMSectionBeneficiary) beneficiaryList.get(childposition)).getName().toUpperCase()
              .charAt(0));
    } else {
      return Character.toString(((SPMBeneficiaryToSign) beneficiaryList.get(childposition)).getName().toUpperCase()
              .charAt(0));
    }
  }

  @Override
  public int getScrollPosition(int childposition, int groupposition) {
    // The list is flat, so the child position is already the list position and the group position
    // is ignored.
    return childposition;
  }

}
