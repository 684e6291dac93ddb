/*
 * Shows family headers and accounts for the credit step of a transfer, both inflated from one row
 * layout. getItemViewType gives headers and accounts separate types, so RecyclerView only rebinds
 * a holder with items of its own kind. For that reason the account branch resets just its colours
 * and top margin, not the header styling. The listener is the fragment cast to the adapter's
 * interface, a tap reports the position, the account matching the shared model's debit account is
 * greyed, and the account below a header gets a doubled top margin.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.DpConverter;
import lu.cyvanex.spm.core.utils.UI.color.SPMColor;
import lu.cyvanex.spm.core.utils.context.SPMContextImpl;
import lu.cyvanex.spm.core.utils.locales.FamilyI18n;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.credits.CreditSubFragment;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.Constants;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

import timber.log.Timber;

/**
 * {@link RecyclerView.Adapter} that can display the accounts for credit.
 */
public class AccountListRecyclerViewAdapter extends RecyclerView.Adapter<AccountListRecyclerViewAdapter.ViewHolder> {

  /**
   * Account click listener
   */
  private AccountListRecyclerViewAdapterListener mListener;

  /**
   * Set when a header is bound and cleared when the account directly under a header is bound,
   * which gets a doubled top margin.
   */
  Boolean needToAddMargin = false;

  /**
   * Used only for its context in label and colour lookups; the rows themselves are inflated from
   * the parent's context.
   */
  private LayoutInflater mLayoutInflater;
  private SPMContextImpl spmContext;

  /**
   * Held by reference, so the owner's later changes show once it notifies the adapter.
   */
  private List<SPMListItem> itemList;

  /**
   * Creates the adapter
   *
   * @param context  application context
   * @param itemList items containers
   * @param fragment implementation of the listeners
   */
  public AccountListRecyclerViewAdapter(Context context, SPMContextImpl spmContext, List<SPMListItem> itemList, CreditSubFragment fragment) {
    mLayoutInflater = LayoutInflater.from(context);
    this.spmContext = spmContext;
    this.itemList = itemList;

            /*
             * set Listener
             */
    try {
      // If the fragment doesn't implement the interface, the cast failure is logged and mListener
      // stays null, so clicks do nothing; a null fragment casts without error and also leaves it
      // null.
      mListener = (AccountListRecyclerViewAdapterListener) fragment;
    } catch (ClassCastException e) {
      Timber.e("%s should implements AccountListRecyclerViewAdapterListener", fragment.getClass());
      spmContext.getApplicativeConstants().printStackTraceInDebug(e);

    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transfer_payment_debit_list_adapter, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final SPMListItem item = itemList.get(position);
    // isSection marks an SPMFamily header; other items are cast to SPMAccount.
    if (item.isSection()) {
      final String key = ((SPMFamily) item).getName().toLowerCase();
      holder.title.setText(FamilyI18n.getI18nForTag(key, mLayoutInflater.getContext()).toUpperCase());
      holder.title.setTextColor(spmContext.getContext().getColor(R.color.amount_positive));

      // The header title gets new params with an 8 dp left margin; account rows never reset them,
      // because view types keep header holders separate.
      final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.setMargins((int) DpConverter.dpToPx(spmContext.getContext(), 8), 0, 0, 0);

      holder.title.setLayoutParams(lp);

      final Typeface tf = ResourcesCompat.getFont(spmContext.getContext(), R.font.bnpp_sans_cond); // se reference sur ta font perso

      holder.title.setTypeface(tf, Typeface.NORMAL);
      holder.title.setTextSize(20);

      holder.ref.setVisibility(View.GONE);
      holder.amount.setVisibility(View.GONE);
      holder.amount.setTextColor(Color.WHITE);
      holder.amount.setTypeface(null, Typeface.BOLD);

      // A header at index 0 has no top margin, later ones keep the default; side and bottom
      // margins are zeroed.
      final ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder.mView.getLayoutParams();
      p.bottomMargin = 0;
      if (position == 0) {
        p.topMargin = 0;
      } else {
        p.topMargin = holder.defaultTopMargin;
      }
      p.leftMargin = 0;
      p.rightMargin = 0;
      holder.mView.setLayoutParams(p);

      holder.mView.setBackground(ContextCompat.getDrawable(spmContext.getContext(), R.drawable.gradient_debit));


      needToAddMargin = true;
    } else {
      // Only text, colours and the top margin are set for accounts; reference and amount
      // visibility, font and background are left as inflated.
      final SPMAccount mAccount = (SPMAccount) item;
      holder.title.setText(mAccount.getLabel());

      holder.ref.setText(mAccount.getIbanAccount());
      holder.amount.setText(AmountFormatter.formatAmountForLocale(mAccount.getMntOnlineBalance()));


      /*
       * gère les comptes a griser s'il sont déjà selectionné
       */
      SPMMainModelBusLine mb = SPMMainModelBusLine.Companion.getInstance();
      SPMAccount selectedAccount = mb.getNewTransferModel().getDebitAccount();
      // Defaults go back first so a holder greyed for an earlier account doesn't keep that colour.
      holder.title.setTextColor(holder.defaultTitleColors);
      holder.ref.setTextColor(holder.defaultRefColors);
      holder.amount.setTextColor(holder.defaultAmountColors);
      if (selectedAccount != null) {
        // Case-insensitive reference match, so "ab12" equals "AB12"; this account's reference must
        // be non-null.
        if (mAccount.getReference().equalsIgnoreCase(selectedAccount.getReference())) {
          holder.title.setTextColor(ContextCompat.getColor(mLayoutInflater.getContext(), R.color.disabledActionColor));
          holder.ref.setTextColor(ContextCompat.getColor(mLayoutInflater.getContext(), R.color.disabledActionColor));
          holder.amount.setTextColor(ContextCompat.getColor(mLayoutInflater.getContext(), R.color.disabledActionColor));


        }
      }

      // Reports the bind-time position; nothing happens while mListener is null.
      holder.mView.setOnClickListener(v -> {
        if (null != mListener) {
          mListener.onAccountClickListener(position);
        }
      });

            /*
             * ajoute le margin en cas de liche de sac apres la liste de categorie
             */
      final ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder.mView.getLayoutParams();
      // Only the account right after a header qualifies; position > 0 keeps the lookup in range.
      // With header, account, account, index 1 gets the doubled margin.
      if (position > 0 && itemList.get(position - 1).isSection()) {
        needToAddMargin = false;
        // Doubles the row's default top margin, so 8 px becomes 16 px. This spaces the first account
        // away from the header above it.
        p.topMargin = holder.defaultTopMargin * 2;
      } else {
        // Other accounts get the default back, since a recycled account holder may still carry a
        // doubled margin.
        p.topMargin = holder.defaultTopMargin;
      }
      holder.mView.setLayoutParams(p);
    }

  }

  @Override
  public int getItemCount() {
    return itemList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // 1 for headers and 0 for accounts; onCreateViewHolder ignores the type, but recycling pools
    // stay separate by it.
    return itemList.get(position).isSection() ? 1 : 0;
  }

  public int getColorForTag(String tag) {
    // An unknown tag yields index -1, which is passed on unchanged.
    int index = Constants.TAGS.indexOf(tag);
    return SPMColor.getFamilyColor(mLayoutInflater.getContext(), index);
  }

  @Override
  public long getItemId(int position) {
    // Every position reports id 0; RecyclerView uses ids only when stable ids are turned on.
    return 0;
  }

  /**
   * Listener that are required by this adapter
   */
  public interface AccountListRecyclerViewAdapterListener {

    /**
     * action. on account clicked
     *
     * @param position item container position
     */
    void onAccountClickListener(final int position);

  }

  /**
   * ViewHOlder for the created cell
   */
  protected class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The bordered container inside the row, not the row root; binding changes its margins and
     * background.
     */
    ConstraintLayout mView;
    TextView title;
    TextView ref;
    TextView amount;
    final ColorStateList defaultTitleColors;
    final ColorStateList defaultRefColors;
    final ColorStateList defaultAmountColors;
    /**
     * Read from the freshly inflated layout before any bind, it is the base for both the
     * top-margin reset and the doubling.
     */
    final int defaultTopMargin;

    ViewHolder(View view) {
      super(view);
      mView = view.findViewById(R.id.border_container);
      title = view.findViewById(R.id.debit_account_title);
      ref = view.findViewById(R.id.debit_account_ref);
      amount = view.findViewById(R.id.debit_account_amount);
      defaultTitleColors = title.getTextColors();
      defaultRefColors = ref.getTextColors();
      defaultAmountColors = amount.getTextColors();
      defaultTopMargin = ((ConstraintLayout.LayoutParams) mView.getLayoutParams()).topMargin;
    }
  }
}
