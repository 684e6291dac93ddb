/*
 * Turns the documents model into a RecyclerView list of month headers, each followed by its
 * document rows. setModel or filterDocuments keeps only the groups and documents that match the
 * selected accounts and categories, and formatList then flattens them into
 * documentsGroupWithHeader, the list that every binding and click reads by position. Rows show a
 * bold label until the document is viewed, and tapping a row sends a tracking event and asks the
 * owning fragment to download it. None of these methods notify the RecyclerView, so the caller
 * must refresh it after the list is rebuilt.
 */
package lu.cyvanex.spm.core.activities.modules.documents.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.SPMTextFormat;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.documents.DocumentsFragment;
import lu.cyvanex.spm.data.domain.documents.SPMDocuments;
import lu.cyvanex.spm.data.domain.documents.SPMDocumentsByCategory;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.documents.AccountType;
import lu.cyvanex.spm.data.models.documents.SPMDocumentGroup;
import lu.cyvanex.spm.data.models.documents.SPMDocumentsModel;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

public class DocumentsListAdapterSmartPhone extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat list of HeaderItem and EventItem entries in display order; it stays null until
     * formatList runs, and getItemCount treats null as empty.
     */
    private List<ListItem> documentsGroupWithHeader;
    /**
     * Groups that survived the last filter, kept in model order; formatList reads them from last
     * to first.
     */
    private LinkedList filteredDocumentsGroups = new LinkedList();
    private SPMDocumentsModel model;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Primary contract reference cached at each view holder creation; filterDocuments and the
     * account text in onBindViewHolder compare IBANs against whatever value was stored last.
     */
    private String primaryContract;

    DocumentsFragment fragment;

    public DocumentsListAdapterSmartPhone(Activity activity, SPMDocumentsModel spmDocumentsModel, DocumentsFragment fragment) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.model = spmDocumentsModel;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Re-read on every holder creation, so it follows the contract currently selected in the
        // shared model.
        primaryContract = SPMMainModelBusLine.Companion
                .getInstance()
                .getSelectPrimaryContractModel()
                .getCurrentPrimaryContract()
                .getPrimaryContractReference();

        // View types come from ListItem.getType, so each entry in documentsGroupWithHeader picks
        // its own layout.
        if (viewType == ListItem.TYPE_ITEM) {
            view = inflater.inflate(R.layout.documentslist_details, parent, false);

            return new VHHItem(view);
        } else if (viewType == ListItem.TYPE_HEADER) {
            view = inflater.inflate(R.layout.documentslist_group, parent, false);
            return new VHHeader(view);

        } else {
            throw new RuntimeException("There is no type that matches the type : " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final int itemType = getItemViewType(i);

        if (itemType == ListItem.TYPE_ITEM) {
            SPMDocuments.SPMDocument spmDoc = ((EventItem) (documentsGroupWithHeader.get(i))).getSpmdoc();

            // Viewed documents are drawn in normal weight and unseen ones in bold; every binding
            // sets the typeface, so a recycled holder never keeps the previous row's style.
            if (spmDoc.getViewed()) {

                ((VHHItem) holder).documentsDate.setTypeface(null, Typeface.NORMAL);
                ((VHHItem) holder).documentsAccount.setTypeface(null, Typeface.NORMAL);
                ((VHHItem) holder).documentsLabel.setTypeface(null, Typeface.NORMAL);

                spmDoc.setViewed(true);
            } else {
                ((VHHItem) holder).documentsDate.setTypeface(null, Typeface.BOLD);
                ((VHHItem) holder).documentsAccount.setTypeface(null, Typeface.BOLD);
                ((VHHItem) holder).documentsLabel.setTypeface(null, Typeface.BOLD);
            }

            ((VHHItem) holder).documentsDate.setText(formatDate(
                    spmDoc.getEmissionDate().getDayOfMonth(),
                    spmDoc.getEmissionDate().getMonthOfYear(),
                    spmDoc.getEmissionDate().getYear()));

            // Documents of category CCLG2001 show their reference number after the label
            if ("CCLG2001".equals(spmDoc.getCategoryCode())) {
                ((VHHItem) holder).documentsLabel.setText(spmDoc.getDocumentNameLabel() + " " + Integer.parseInt(spmDoc.getDocumentReference()));
            } else {
                ((VHHItem) holder).documentsLabel.setText(spmDoc.getDocumentNameLabel());
            }

            // The primary contract's IBAN is shown as stored, while any other account goes through
            // SPMTextFormat.IBANFormat.
            if (spmDoc.getIbanAccount().equals(primaryContract)) {

                ((VHHItem) holder).documentsAccount.setText(spmDoc.getIbanAccount());
            } else {
                ((VHHItem) holder).documentsAccount.setText(SPMTextFormat.IBANFormat(spmDoc.getIbanAccount()));
            }

        } else if (itemType == ListItem.TYPE_HEADER) {
            // Headers only carry the month label prepared in formatList.
            HeaderItem headerItem = (HeaderItem) (documentsGroupWithHeader.get(i));

            ((VHHeader) holder).groupeTextView.setText(headerItem.getMonthName());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first formatList call, so RecyclerView can ask for the count while
        // the list is still null.
        return (documentsGroupWithHeader != null ? documentsGroupWithHeader.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return documentsGroupWithHeader.get(position).getType();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setModel(SPMDocumentsModel model) {
        this.model = model;
        // The copy is replaced at once by filterDocuments, which reapplies the account and
        // category selections held by the model's filter.
        filteredDocumentsGroups = new LinkedList(model.getDocumentsGroups());
        filterDocuments(model.getDocumentsFilterModel().getCurrentSelectedAccount(), model.getDocumentsFilterModel().getCurrentSelectedDocumentsByCategory());
    }

    /**
     * Converts a zero-based month index into a month name in the default locale, with its first
     * letter upper-cased. For example, index 0 gives the first entry of getMonths(), so "janvier"
     * becomes "Janvier". Any index outside 0..11 yields "Wrong".
     */
    public String getMonthLabel(int monthIndex) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        String res;
        if (monthIndex >= 0 && monthIndex <= 11) {
            res = months[monthIndex];
        } else {
            res = "wrong";
        }
        return res.substring(0, 1).toUpperCase() + res.substring(1);
    }


    /**
     * Passes the document ID from the clicked row to the fragment, which does the download.
     */
    public void downloadPDF(String reference) {
        fragment.downloadDocument(reference);
    }


    /**
     * Rebuilds filteredDocumentsGroups from the full model. A document is kept when its account
     * matches one in accounts, or that account is named "ALL". When docCat is not null, the
     * document's category code must also appear in one of its entries, and a null entry matches
     * every category. A document is added once for each account and category pair that matches, so
     * several matches repeat it within its group.
     */
    public void filterDocuments(List<AccountType> accounts, List<SPMDocumentsByCategory> docCat) {


        filteredDocumentsGroups = new LinkedList();
        for (SPMDocumentGroup sdc : this.model.getDocumentsGroups()) {
            // Each output group keeps the source month but gets a fresh list, so filtering never
            // changes the model's groups.
            SPMDocumentGroup filteredGroup = new SPMDocumentGroup(sdc.getMonth(), new ArrayList<SPMDocuments.SPMDocument>());
            if (sdc.getDocuments() != null) {
                for (SPMDocuments.SPMDocument curSDoc : sdc.getDocuments()) {
                    if (curSDoc.getIbanAccount() != null) {
                        // Documents of the primary contract are compared by raw IBAN only.
                        if (curSDoc.getIbanAccount().equals(primaryContract)) {
                            for (AccountType account : accounts) {

                                // With no category selection, the account test alone decides.
                                if (docCat == null) {
                                    if ((curSDoc.getIbanAccount().equals(account.accountIban) || account.accountName.equals("ALL")) && docCat == null && filteredGroup.getDocuments() != null) {
                                        filteredGroup.getDocuments().add(curSDoc);
                                    }
                                } else {
                                    for (int i = 0; i < docCat.size(); i++) {
                                        if (
                                                (curSDoc.getIbanAccount().equals(account.accountIban)
                                                        || account.accountName.equals("ALL"))
                                                        && (docCat.get(i) == null || docCat.get(i).getDocuments().contains(curSDoc.getCategoryCode())) && filteredGroup.getDocuments() != null) {
                                            filteredGroup.getDocuments().add(curSDoc);
                                        }
                                    }
                                }
                            }
                        } else {
                            // For other accounts, both the formatted and the raw IBAN are tried,
                            // because account.accountIban may hold either form.
                            for (AccountType account : accounts) {

                                if (docCat == null) {
                                    if ((SPMTextFormat.IBANFormat(curSDoc.getIbanAccount()).equals(account.accountIban) || curSDoc.getIbanAccount().equals(account.accountIban) || account.accountName.equals("ALL")) && docCat == null && filteredGroup.getDocuments() != null) {
                                        filteredGroup.getDocuments().add(curSDoc);
                                    }
                                } else {
                                    for (int i = 0; i < docCat.size(); i++) {
                                        if (
                                                (SPMTextFormat.IBANFormat(curSDoc.getIbanAccount()).equals(account.accountIban)
                                                        || curSDoc.getIbanAccount().equals(account.accountIban)
                                                        || account.accountName.equals("ALL"))
                                                        && (docCat.get(i) == null || docCat.get(i).getDocuments().contains(curSDoc.getCategoryCode())) && filteredGroup.getDocuments() != null) {
                                            filteredGroup.getDocuments().add(curSDoc);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // Months left with no documents are dropped, so no header appears without rows beneath
            // it.
            if (filteredGroup.getDocuments() != null && filteredGroup.getDocuments().size() > 0) {
                filteredDocumentsGroups.add(filteredGroup);
            }
        }
        // The flat list is rebuilt straight away, keeping documentsGroupWithHeader in step with
        // the filter.
        formatList(filteredDocumentsGroups);
    }



    /**
     * Flattens the groups into one header followed by that month's documents. A null argument
     * leaves the previous list untouched.
     */
    public void formatList(LinkedList<SPMDocumentGroup> allDocumentsGroup) {


        if (allDocumentsGroup != null) {
            documentsGroupWithHeader = new ArrayList<ListItem>();
            // Walks the groups backwards, so the last group in model order is shown first.
            for (int i = allDocumentsGroup.size()-1; i >= 0; i--) {
                SPMDocumentGroup docG = allDocumentsGroup.get(i);

                HeaderItem headerItem = new HeaderItem();
                // Group months are one-based and getMonthLabel expects zero-based, so month 3 maps
                // to index 2.
                headerItem.setMonthName(getMonthLabel(docG.getMonth()-1));
                documentsGroupWithHeader.add(headerItem);

                for (int j = 0; j < docG.getDocuments().size(); j++) {

                    EventItem eventItem = new EventItem();
                    eventItem.setSpmdoc(docG.getDocuments().get(j));
                    documentsGroupWithHeader.add(eventItem);
                }
            }
        }
    }




    /**
     * Builds "day/month/year" without padding, for example 5 and 3 give "5/3/" followed by the
     * year. It then parses that string with the French locale and reformats it through
     * SPMDateFormatter.
     */
    public String formatDate(int day, int month, int year) {
        String date = day + "/" + month + "/" + year;
        return SPMDateFormatter.formatDate(SPMDateFormatter.parseDate(date, false, Locale.FRENCH), true);
    }


    /**
     * Base type for the flattened list entries; its two constants double as RecyclerView view
     * types.
     */
    public abstract static class ListItem {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_ITEM = 1;

        public abstract int getType();
    }

    public static class HeaderItem extends ListItem {
        private String monthName;

        public String getMonthName() {
            return monthName;
        }

        public void setMonthName(String monthName) {
            this.monthName = monthName;
        }

        @Override
        public int getType() {
            return TYPE_HEADER;
        }
    }

    public static class EventItem extends ListItem {
        private SPMDocuments.SPMDocument spmDoc;

        public SPMDocuments.SPMDocument getSpmdoc() {
            return spmDoc;
        }

        public void setSpmdoc(SPMDocuments.SPMDocument spmdoc) {
            this.spmDoc = spmdoc;
        }

        @Override
        public int getType() {
            return TYPE_ITEM;
        }
    }

    /**
     * Holder for month header rows; it looks up its label once, at creation.
     */
    public static class VHHeader extends RecyclerView.ViewHolder {
        TextView groupeTextView;

        public VHHeader(@NonNull View itemView) {
            super(itemView);
            groupeTextView = itemView.findViewById(R.id.group_label);
        }
    }

    /**
     * Kept as an inner class because the click handler reads the adapter's list and calls
     * downloadPDF.
     */
    public class VHHItem extends RecyclerView.ViewHolder{
        TextView documentsLabel;
        TextView documentsAccount;
        TextView documentsDate;

        public VHHItem(@NonNull View itemView) {
            super(itemView);
            this.documentsLabel = itemView.findViewById(R.id.documentLabel);
            this.documentsAccount = itemView.findViewById(R.id.documentAccount);
            this.documentsDate = itemView.findViewById(R.id.documentDate);

            // The click switches the row to normal weight at once, without waiting for a rebind.
            itemView.setOnClickListener(v -> {
                documentsDate.setTypeface(null, Typeface.NORMAL);
                documentsLabel.setTypeface(null, Typeface.NORMAL);
                documentsAccount.setTypeface(null, Typeface.NORMAL);

                int position = getBindingAdapterPosition();
                // NO_POSITION means the row is no longer bound to an adapter position, for example
                // while it is being removed, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {


                    trackEDocumentActionClick();
                    EventItem eventItem = (EventItem) (documentsGroupWithHeader.get(position));
                    downloadPDF(eventItem.getSpmdoc().getDocumentId());
                    // Marking the document viewed makes later bindings draw it in normal weight.
                    eventItem.getSpmdoc().setViewed(true);
                }
            });
        }
    }

    /**
     * Sends one analytics action for a tap on a document title, tagged as a PDF e-document for
     * both business lines.
     */
    private void trackEDocumentActionClick(){
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("button.name", "edocument_title");
        data.put("document.type", "edocument");
        data.put("document.format", "pdf");
        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass(
                "account_edocuments",
                null,
                null,
                "click_edocument_title",
                data,
                BusinessLineToTrack.BOTH);

        AdobeTracking.INSTANCE.trackAction("Click on any eDOCUMENT title",
                atdc);
    }
}
