/*
 * Builds the rows of a list that mixes section headers and beneficiaries, and feeds a quick-scroll
 * widget through the Scrollable methods. getItemViewType tells the two kinds of item apart, and
 * getView styles each row from scratch. A section row gets a gradient background, larger text and
 * no account line. A beneficiary row shows its name and account, with the account IBAN-formatted
 * when the item asks for it. When a beneficiary directly follows a section, its border's top
 * margin is doubled. The quick-scroll indicator is the first letter of the item's name in upper
 * case.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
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
import lu.cyvanex.spm.core.utils.SPMTextFormat;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMSectionBeneficiary;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class BeneficiaryTransferListAdapter extends BaseAdapter implements Scrollable {
    private final Context mContext;
    /**
     * Set when a section row is built and cleared when a beneficiary row directly after a section
     * in the list is built.
     */
    Boolean needToAddMargin = false;

    /**
     * The adapter keeps the caller's list reference rather than a copy, so getCount, getItem and
     * getView always read the caller's current contents.
     */
    private List<SPMListItem> beneficiaryList;

    public BeneficiaryTransferListAdapter(Context context, List<SPMListItem> listItems) {
        this.mContext = context;
        this.beneficiaryList = listItems;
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
        // The row id is the position itself, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Section headers and beneficiaries use separate view types, so a row styled as a section
        // header is never offered for reuse as a beneficiary row, or the other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a section and 1 for a beneficiary; the values must stay within 0 to
        // getViewTypeCount() - 1, that is 0..1.
        return beneficiaryList.get(position).isSection() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        LayoutInflater mInflater = ((Activity) mContext).getLayoutInflater();

        // convertView is ignored and a new row is inflated on every call. The border's layout
        // params are changed in place, so each row starts from the layout's own margins and a top
        // margin is never doubled twice.
        View view = mInflater.inflate(R.layout.beneficiary_list_adapter, parent, false);
        final ConstraintLayout border = (ConstraintLayout) view.findViewById(R.id.border_container);
        final TextView beneficiaryName = (TextView) view.findViewById(R.id.beneficiary_name);
        final TextView beneficiaryAccount = (TextView) view.findViewById(R.id.beneficiary_accountRef);
        final ImageView beneficiarySelectedCheckImage = (ImageView) view.findViewById(R.id.check_image);

        final SPMListItem item = beneficiaryList.get(position);
        // The check image is hidden on every row, whatever its kind.
        beneficiarySelectedCheckImage.setVisibility(View.GONE);

        if (item.isSection()) {
            // Section items must be SPMSectionBeneficiary instances; the name is trimmed before
            // display.
            beneficiaryName.setText(((SPMSectionBeneficiary)item).getName().trim());
            beneficiaryName.setTextColor(mContext.getColor(R.color.amount_positive));

            // Replaces the name's layout params with wrap-content sizing and an 8dp left margin,
            // converted to pixels for this context.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int)DpConverter.dpToPx(mContext, 8),0, 0, 0);
            beneficiaryName.setLayoutParams(params);

            beneficiaryName.setTypeface(ResourcesCompat.getFont(mContext, R.font.bnpp_sans_cond), Typeface.NORMAL);
            beneficiaryName.setTextSize(20);

            beneficiaryAccount.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams paramsConstraint = (ConstraintLayout.LayoutParams) border.getLayoutParams();
            paramsConstraint.bottomMargin = 0;
            // Only the first row loses its top margin, so section headers lower in the list keep a
            // gap from the group above.
            if (position == 0)
                paramsConstraint.topMargin = 0;
            paramsConstraint.leftMargin = 0;
            paramsConstraint.rightMargin = 0;
            border.setLayoutParams(paramsConstraint);
            border.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradient_debit));
            needToAddMargin = true;
        } else {
            SPMTransferBeneficiary beneficiary = (SPMTransferBeneficiary) item;
            beneficiaryName.setText(beneficiary.getName().trim());
            // getIbanFormat decides whether the raw account string goes through
            // SPMTextFormat.IBANFormat or is shown as it is.
            if (beneficiary.getIbanFormat())
                beneficiaryAccount.setText(SPMTextFormat.IBANFormat(beneficiary.getAccount()));
            else
                beneficiaryAccount.setText(beneficiary.getAccount());

            // Example: for the items [section A, beneficiary X, beneficiary Y], X at position 1
            // follows a section, so a top margin of 8px becomes 16px, while Y keeps 8px. Position
            // 0 is excluded so the position - 1 lookup stays in range.
            if (position > 0 && beneficiaryList.get(position - 1).isSection()) {
                needToAddMargin = false;
                ConstraintLayout.LayoutParams paramsConstraint = (ConstraintLayout.LayoutParams) border.getLayoutParams();
                paramsConstraint.topMargin = paramsConstraint.topMargin * 2;
                border.setLayoutParams(paramsConstraint);
            }
        }

        return view;
    }
    @Override
    public String getIndicatorForPosition(int childposition, int groupposition){
        // The indicator is the first character of the upper-cased name; an empty name makes
        // charAt(0) throw StringIndexOutOfBoundsException. groupposition is not used, since the
        // list is flat.
        if (beneficiaryList.get(childposition).isSection())
            return Character.toString(((SPMSectionBeneficiary)beneficiaryList.get(childposition)).getName().toUpperCase().charAt(0));
        else
            return Character.toString(((SPMTransferBeneficiary)beneficiaryList.get(childposition)).getName().toUpperCase().charAt(0));
    }
    @Override
    public int getScrollPosition(int childposition, int groupposition) {
        // The list is flat, so the child position is already the scroll position.
        return childposition;
    }
}
