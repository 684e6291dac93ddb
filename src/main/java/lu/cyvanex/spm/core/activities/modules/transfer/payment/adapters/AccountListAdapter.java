/*
 * Shows a mixed list of family headers and accounts for picking a transfer's debit account, all
 * inflated from one row layout. Because every item shares one view type, a holder restyled as a
 * header can later be bound as an account. The account branch therefore restores each header
 * change from defaults the ViewHolder captured at creation. The account already chosen as debit
 * account in the shared transfer model is greyed, a tap reports the position to the listener, and
 * the account just below a header gets a doubled top margin.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.DpConverter;
import lu.cyvanex.spm.core.utils.UI.color.SPMColor;
import lu.cyvanex.spm.core.utils.context.SPMContextImpl;
import lu.cyvanex.spm.core.utils.locales.FamilyI18n;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.Constants;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

  /**
   * May be null; the click handler checks before calling it.
   */
  private AccountListDebitRecyclerViewAdapterListener clickListener;

  /**
   * Set when a header is bound and cleared when an account that follows a header is bound. The
   * doubled top margin itself comes from the item order.
   */
  Boolean needToAddMargin = false;

  /**
   * Held by reference, not copied, so changes made by the owner show once it notifies the adapter;
   * getItem and binding both read it.
   */
  private List<SPMListItem> itemList;

  private SPMContextImpl context;

  public AccountListAdapter(SPMContextImpl context, List<SPMListItem> itemList, AccountListDebitRecyclerViewAdapterListener clickListener) {

    this.itemList = itemList;
    this.context = context;
    this.clickListener = clickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context.getContext()).inflate(R.layout.transfer_payment_debit_list_adapter, parent, false);

    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final SPMListItem item = itemList.get(position);

    // isSection marks an SPMFamily header; any other item is cast to SPMAccount, so the list may
    // hold only these two kinds.
    if (item.isSection()) {
      // The lowercased family name is the key for the localized label, which is then shown in
      // capitals.
      String key = ((SPMFamily) item).getName().toLowerCase();
      holder.title.setText(FamilyI18n.getI18nForTag(key, context.getContext()).toUpperCase());
      holder.title.setTextColor(context.getContext().getColor(R.color.amount_positive));

      // New params with an 8 dp left margin replace the title's own; the account branch puts back
      // defaultTitleParams.
      final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.setMargins((int) DpConverter.dpToPx(context.getContext(), 8), 0, 0, 0);

      holder.title.setLayoutParams(lp);

      final Typeface tf = ResourcesCompat.getFont(context.getContext(), R.font.bnpp_sans_cond);

      holder.title.setTypeface(tf, Typeface.NORMAL);
      holder.title.setTextSize(20);

      // Headers hide the reference and amount; the account branch makes them visible again.
      holder.ref.setVisibility(View.GONE);
      holder.amount.setVisibility(View.GONE);
      holder.amount.setTextColor(Color.WHITE);
      holder.amount.setTypeface(null, Typeface.BOLD);

      final ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder.row.getLayoutParams();
      p.bottomMargin = 0;
      // The first header sits flush at the top, later headers keep the default top margin to stand
      // apart from the account above, and side and bottom margins are zeroed.
      if (position == 0) {
        p.topMargin = 0;
      } else {
        p.topMargin = holder.defaultRowTopMargin;
      }
      p.leftMargin = 0;
      p.rightMargin = 0;
      holder.row.setLayoutParams(p);

      holder.row.setBackground(ContextCompat.getDrawable(context.getContext(), R.drawable.gradient_debit));

      needToAddMargin = true;
    } else {
      // Every property the header branch changes is reset here from the holder's defaults, since
      // this holder may last have shown a header.
      final SPMAccount mAccount = (SPMAccount) item;
      holder.title.setText(mAccount.getLabel());
      holder.title.setTypeface(holder.defaultTitleTypeface);
      // getTextSize gave pixels, so the unit must be PX; the header's setTextSize(20) is in sp.
      holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTitleTextSize);
      holder.title.setLayoutParams(holder.defaultTitleParams);
      holder.row.setBackground(holder.defaultRowBackground);
      final ConstraintLayout.LayoutParams rowParams = (ConstraintLayout.LayoutParams) holder.row.getLayoutParams();
      // Margins go back to defaults first; the doubling below may then raise only the top one.
      rowParams.setMargins(holder.defaultRowLeftMargin, holder.defaultRowTopMargin, holder.defaultRowRightMargin, holder.defaultRowBottomMargin);
      holder.row.setLayoutParams(rowParams);

      holder.ref.setText(mAccount.getIbanAccount());
      holder.ref.setVisibility(View.VISIBLE);
      holder.amount.setVisibility(View.VISIBLE);
      holder.amount.setText(AmountFormatter.formatAmountForLocale(mAccount.getMntOnlineBalance()));


      /*
       * gère les comptes a griser s'il sont déjà selectionné
       */
      SPMMainModelBusLine mb = SPMMainModelBusLine.Companion.getInstance();
      // The debit account is read from the shared model on each bind, so a new selection shows
      // only after the rows are rebound.
      SPMAccount selectedAccount = mb.getNewTransferModel().getDebitAccount();
      // Colours are reset before the match check so a recycled holder that was greyed for another
      // account doesn't stay grey.
      holder.title.setTextColor(holder.defaultTitleColors);
      holder.ref.setTextColor(holder.defaultRefColors);
      holder.amount.setTextColor(holder.defaultAmountColors);
      if (selectedAccount != null) {
        // Matching compares references ignoring case, so "ab12" and "AB12" match; this account's
        // reference must be non-null.
        if (mAccount.getReference().equalsIgnoreCase(selectedAccount.getReference())) {
          holder.title.setTextColor(ContextCompat.getColor(context.getContext(), R.color.disabledActionColor));
          holder.ref.setTextColor(ContextCompat.getColor(context.getContext(), R.color.disabledActionColor));
          holder.amount.setTextColor(ContextCompat.getColor(context.getContext(), R.color.disabledActionColor));


        }
      }

      // The click reports the position captured at this bind.
      holder.row.setOnClickListener(v -> {
        if (null != clickListener) {
          clickListener.onAccountClickListener(position);
        }
      });

            /*
             * ajoute le margin en cas de liche de sac apres la liste de categorie
             */
      if (position > 0 && itemList.get(position - 1).isSection()) {
        // Reached only by the account directly after a header; position > 0 keeps get(position -
        // 1) in range. With header, account, account, only index 1 gets the doubled margin.
        needToAddMargin = false;
        final ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder.row.getLayoutParams();
        // Doubles the row's default top margin, so 8 px becomes 16 px. This separates the first
        // account from the header above it.
        p.topMargin = holder.defaultRowTopMargin * 2;
        holder.row.setLayoutParams(p);
      }


    }

  }

  @Override
  public int getItemCount() {
    return itemList.size();
  }

  /**
   * Lets callers turn a clicked position back into its list item.
   */
  public SPMListItem getItem(int position) {
    return itemList.get(position);
  }

  private int getColorForTag(String tag) {
    // An unknown tag gives index -1, which is passed to getFamilyColor unchanged.
    int index = Constants.TAGS.indexOf(tag);
    return SPMColor.getFamilyColor(context.getContextSingleton().getContext(), index);
  }

  public interface AccountListDebitRecyclerViewAdapterListener {

    void onAccountClickListener(int position);

  }

  /**
   * Captures the row's default look from the freshly inflated layout, before any bind changes it,
   * so that binds can restore it.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    private MaterialTextView title;
    private MaterialTextView ref;
    private MaterialTextView amount;
    private ConstraintLayout row;
    private ConstraintLayout globalRow;
    private final Typeface defaultTitleTypeface;
    private final float defaultTitleTextSize;
    private final ColorStateList defaultTitleColors;
    private final ColorStateList defaultRefColors;
    private final ColorStateList defaultAmountColors;
    private final ViewGroup.LayoutParams defaultTitleParams;
    private final Drawable defaultRowBackground;
    private final int defaultRowLeftMargin;
    private final int defaultRowTopMargin;
    private final int defaultRowRightMargin;
    private final int defaultRowBottomMargin;


    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.debit_account_title);
      ref = itemView.findViewById(R.id.debit_account_ref);
      amount = itemView.findViewById(R.id.debit_account_amount);
      // The bind code casts this view's params to ConstraintLayout.LayoutParams, so its parent in
      // the layout must be a ConstraintLayout.
      row = itemView.findViewById(R.id.border_container);
      globalRow = itemView.findViewById(R.id.listViewAccountAdpater);
      defaultTitleTypeface = title.getTypeface();
      defaultTitleTextSize = title.getTextSize();
      defaultTitleColors = title.getTextColors();
      defaultRefColors = ref.getTextColors();
      defaultAmountColors = amount.getTextColors();
      defaultTitleParams = title.getLayoutParams();
      defaultRowBackground = row.getBackground();
      final ViewGroup.MarginLayoutParams rowParams = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
      defaultRowLeftMargin = rowParams.leftMargin;
      defaultRowTopMargin = rowParams.topMargin;
      defaultRowRightMargin = rowParams.rightMargin;
      defaultRowBottomMargin = rowParams.bottomMargin;
    }
  }


}
