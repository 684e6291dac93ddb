/*
 * Adapts a list of BeneficiaryType entries for a spinner. refreshBeneficiaries copies the entries
 * into the adapter's own list, which getCount and getView read. Each row caches its child views as
 * tags keyed by their view ids. A needIcon flag is shared by getView and getDropDownView: getView
 * flips it on every call, and getDropDownView forces it off first. That decides whether a row
 * shows its chevron icon.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;

public class SpinnerArrayAdapterBeneficiaries extends ArrayAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The flag is toggled on every getView call, so its value depends on the order of earlier
     * calls and not only on the position being drawn.
     */
    private Boolean needIcon = true;
    private ArrayList<BeneficiaryType> beneficiaries = new ArrayList<>();

    public SpinnerArrayAdapterBeneficiaries(Context c, int id) {
        super(c, id);
        mLayoutInflater = LayoutInflater.from(c);
    }

    /**
     * A null argument is ignored and the current entries stay; otherwise the contents are replaced
     * and the spinner is notified.
     */
    public void refreshBeneficiaries(List<BeneficiaryType> beneficiariesList) {
        if (beneficiariesList != null) {
            beneficiaries.clear();
            beneficiaries.addAll(beneficiariesList);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beneficiaries.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView beneficiaryImage;
        TextView beneficiaryName;
        ImageView beneficiaryIcon;
        // On first inflation the three child views are stored as tags under their own ids; a
        // recycled row reads them back instead of searching again.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.spinner_credit_beneficiary, parent, false);
            beneficiaryImage = (ImageView) convertView.findViewById(R.id.credit_beneficiary_spinner_imageView);
            beneficiaryName = (TextView) convertView.findViewById(R.id.credit_beneficiary_spinner_textView);
            beneficiaryIcon = (ImageView) convertView.findViewById(R.id.icon_chevron);
            convertView.setTag(R.id.credit_beneficiary_spinner_imageView, beneficiaryImage);
            convertView.setTag(R.id.credit_beneficiary_spinner_textView, beneficiaryName);
            convertView.setTag(R.id.icon_chevron, beneficiaryIcon);
        } else {
            beneficiaryImage = (ImageView) convertView.getTag(R.id.credit_beneficiary_spinner_imageView);
            beneficiaryName = (TextView) convertView.getTag(R.id.credit_beneficiary_spinner_textView);
            beneficiaryIcon = (ImageView) convertView.getTag(R.id.icon_chevron);
        }

        beneficiaryName.setTextColor(Color.BLACK);
        BeneficiaryType item = beneficiaries.get(position);
        // A null entry leaves the image and text unchanged, so a recycled row keeps the values of
        // the item it showed before.
        if (item != null) {
            beneficiaryImage.setImageDrawable(mLayoutInflater.getContext().getResources().getDrawable(item.getImageResourceId()));
            beneficiaryName.setText(item.getName());
        }
        // Trace: needIcon true shows the chevron and sets the flag to false. The next plain
        // getView call then hides the chevron and sets it back to true.
        if (needIcon) {
            needIcon = false;
            beneficiaryIcon.setVisibility(View.VISIBLE);
        } else {
            needIcon = true;
            beneficiaryIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Forcing false makes getView hide the chevron on every dropdown row. getView then leaves
        // the flag true, so the next closed-view call shows the chevron.
        needIcon = false;
        return getView(position, convertView, parent);
    }
}
