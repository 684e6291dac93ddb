/*
 * Shows the two tabs of the payment history screen: single transfers, which load page by page, and
 * standing orders, which load in one request. Both tabs share one RecyclerView and swap adapters,
 * scroll listeners, sticky-header decorations and swipe helpers when the tab changes. The
 * controller fetches data and calls back into loadViewWithArray or loadViewWithStandingOrders,
 * which build a row list of TITLE, date headers with their items (or EMPTY), and FOOTER. The
 * isPermanent flag tracks the visible tab. Callbacks that arrive for the other tab update their
 * data without taking over the list.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.history;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.StickyHeaderItemDecoration;
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.listeners.EndlessRecyclerViewScrollListener;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.history.adapter.PaymentHistoryAdapter;
import lu.cyvanex.spm.core.activities.modules.transfer.history.adapter.PermanentPaymentHistoryAdapter;
import lu.cyvanex.spm.core.activities.modules.transfer.history.adapter.SwipeToDeleteCallback;
import lu.cyvanex.spm.core.activities.modules.transfer.history.adapter.UniquePaymentHistoryAdapter;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.transfer.history.PaymentHistoryFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.history.PaymentHistoryController;
import lu.cyvanex.spm.data.controllers.modules.transfer.history.PaymentHistoryControllerImpl;
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory;
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PaymentHistoryFragmentImpl extends SPMFragment implements PaymentHistoryFragment {
    /**
     * Bundle key used to carry the standing-order tab flag across pause and resume. onPause writes
     * it and onResume reads and then clears it.
     */
    private static final String PERSISTENT_VARIABLE_IS_PERMANENT = "isPermanent";

    private View view;

    private static final String TAG = "transfertHistory";

    /**
     * Taken from the inflated view in onCreateView. It is used to load animations and the tab
     * font.
     */
    public Context context;

    /**
     * Created with this fragment as its view. Fetch results and errors come back through the
     * PaymentHistoryFragment callbacks below.
     */
    private PaymentHistoryController controller = new PaymentHistoryControllerImpl(this);

    /**
     * Both lists start empty. An empty list is what makes a tab handler show the placeholder rows
     * and start a fetch.
     */
    private List<SPMTransferHistory> uniqueTransferHistoryList;
    private List<SPMStandingOrderHistory> standingOrderHistoryList;

    /**
     * True while the standing-order tab is active. Load callbacks, pull-to-refresh and server
     * errors use it to decide which adapter they touch.
     */
    private boolean isPermanent;

    /**
     * Only one of these two decorations is attached at a time. Each add method removes both before
     * adding its own, so headers are never drawn twice.
     */
    private StickyHeaderItemDecoration stickyHeaderDecoration;
    private StickyHeaderItemDecoration stickyHeaderDecorationPermanent;
    /**
     * Swipe-to-delete helpers, one per adapter. Attaching one detaches the other so that only the
     * visible list reacts to swipes.
     */
    private ItemTouchHelper itemTouchHelperUnique;
    private ItemTouchHelper itemTouchHelperPermanent;

    private TransferActivity transferActivity;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Created in bindView. It hides the bottom order buttons while the list is dragged and shows
     * them again once scrolling slows or stops.
     */
    private RecyclerView.OnScrollListener onScrollChangeListener;
    /**
     * Created in onStart. It pages in more single transfers through controller.onLoadMore and is
     * attached only on the single-transfer tab.
     */
    private EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private UniquePaymentHistoryAdapter recyclerViewHistoryAdapter;
    private PermanentPaymentHistoryAdapter recyclerViewHistoryAdapterPermanent;

    private ConstraintLayout orderLayout;

    /**
     * Kept so that a new message replaces the text of a toast already on screen instead of
     * stacking another one.
     */
    private Toast toast;

    /**
     * Gives the fragment an empty arguments Bundle so that onResume and onPause always have a
     * place to read and store the tab flag.
     */
    public PaymentHistoryFragmentImpl() {
        setArguments(new Bundle());
        // The fields have no initializer, so both checks are true here and each list starts empty.
        if (uniqueTransferHistoryList == null) {
            uniqueTransferHistoryList = new ArrayList<>();
        }
        if (standingOrderHistoryList == null) {
            standingOrderHistoryList = new ArrayList<>();
        }
    }

    /**
     * Inflates the layout and keeps its context. The cast requires the host to be a
     * TransferActivity, because later lifecycle steps call its header, tab and loader methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.transfert_history, container, false);

        context = view.getContext();

        transferActivity = (TransferActivity) getActivity();

        // Records a screen view each time the view is created, not on every resume.
        trackScreenState();

        return view;
    }


    /**
     * Sets up the activity header, lets the controller initialise, then builds the paging listener
     * before the controller starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        transferActivity.initHeaderForTransferList();

        // Called before the paging listener is built. The listener wraps linearLayoutManager,
        // which bindView assigns, so bindView must have run by the time the listener is
        // constructed.
        controller.onCreate();

        // Anonymous subclass: loading more is delegated to the controller, and reaching the end
        // shows a toast with the maximum-number message.
        endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                return controller.onLoadMore();
            }

            @Override
            public void hasLoadAllItems() {
                CharSequence msg = getActivity().getResources().getString(R.string.payment_other_maxnumbertransfer);
                showToast(msg.toString());
            }

            @Override
            public void showSearch() {
            }


        };

        // Shows or hides the bottom order buttons for the current contract before the controller
        // starts.
        setBottomActionViewAvaibility();

        controller.onStart();
    }

    /**
     * Restores the tab flag from the arguments, resumes the controller, then selects the tab that
     * the activity asks for and runs that tab's handler directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle permanentTransfer;

        // The saved flag is read only while isPermanent is false, and is then reset to false so
        // that an old value is not applied again on the next resume.
        if ((permanentTransfer = getArguments()) != null && !isPermanent){
            isPermanent = permanentTransfer.getBoolean(PERSISTENT_VARIABLE_IS_PERMANENT);
            permanentTransfer.putBoolean(PERSISTENT_VARIABLE_IS_PERMANENT, false);
        }

        controller.onResume();

        // The activity's request wins over the restored flag: both branches select a tab and call
        // the matching handler, which sets isPermanent again.
        if (transferActivity.isStartingPermanentHistory()) {
            transferActivity.getTabLayout().getTabAt(1).select();
            StandingOrderButtonClick();
        } else {
            transferActivity.getTabLayout().getTabAt(0).select();
            UniqueTransferButtonClick();
        }

        // The go-to loader is hidden unless the signatures key on the event bus is still
        // IN_PROGRESS. Both loader methods have empty bodies.
        if (getSPMContext().getEventBus().getCurrentStatOfKey("SIGNATURES_STATE_CHANGE") != SPMDataState.IN_PROGRESS) {
            hideGoToVirLoader();
        }

        // When the primary contract change reaches READY, the bottom buttons are checked again,
        // because the banking and transfer conditions may have changed.
        getSPMContext().getEventBus().registerOn("PRIMARY_CONTRACT_STATE_CHANGE", notification -> {
            switch (notification.getDataState()) {
                case READY:
                    setBottomActionViewAvaibility();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Hides the loader and removes the activity's tab listener so no tab callback fires while
     * paused. It then stores isPermanent so onResume can restore it.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoader();
        controller.onPause();

        if (transferActivity.getListener() != null) {
            transferActivity.getTabLayout().removeOnTabSelectedListener(transferActivity.getListener());
        }
        if (getArguments() != null)
            getArguments().putBoolean(PERSISTENT_VARIABLE_IS_PERMANENT, isPermanent);
    }

    /**
     * The loader is hidden again because a fetch started before stopping may still have it on
     * screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideLoader();
        controller.onStop();
    }

    /**
     * Finds the views, wires the two order buttons, builds the scroll listener and replaces the
     * activity's tab listener with one bound to this fragment.
     */
    @Override
    public void bindView(){
        recyclerView = view.findViewById(R.id.payment_history_recyclerView);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh_layout_payment);

        // One LinearLayoutManager is shared by both adapters. The paging listener also reads
        // positions from it.
        linearLayoutManager = new LinearLayoutManager(getActivity());

        orderLayout = view.findViewById(R.id.orderLayoutContainer);
        MaterialButton goToPaymentButton = view.findViewById(R.id.goToPaymentButton);
        MaterialButton goToStandingOrderButton = view.findViewById(R.id.goToStandingOrderButton);

        // Opens the debit step as a single transfer when the transfer feature flag is on.
        // Otherwise it shows the unavailable-feature dialog. The unique flag is set before
        // tracking, because trackVirButtonsAction reads it to choose the event.
        goToPaymentButton.setOnClickListener(view-> {
            if (SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getPaymentFeatureFlipping().getTransfer()){
                SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().setTransferIsUnique(true);
                trackVirButtonsAction();
                ((TransferActivity) getActivity()).changeStep(PaymentFragment.SPMTransferState.DEBIT);
            }else if (getActivity() != null) {
                AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY, null, null, null, null, null, null).show();
            }
        });

        // Same flow as the payment button, but it is gated by the standing-order flag and marks
        // the new transfer as not unique.
        goToStandingOrderButton.setOnClickListener(view-> {
            if (SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getPaymentFeatureFlipping().getStanding_order()){
                SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().setTransferIsUnique(false);
                trackVirButtonsAction();
                ((TransferActivity) getActivity()).changeStep(PaymentFragment.SPMTransferState.DEBIT);
            }else if (getActivity() != null) {
                AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY, null, null, null, null, null, null).show();
            }
        });

        onScrollChangeListener = new RecyclerView.OnScrollListener() {


            // Absolute dy of the last scroll event while settling. Starting at -1 means the first
            // event only records a value.
            int previousVal = -1;
            Boolean viewDragging = false;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Shows the buttons 200 ms after scrolling stops.
                        new Handler().postDelayed(() -> animateFadeInBottomAction(), 200);
                        break;
                    // A finger drag hides the buttons at once. viewDragging makes onScrolled
                    // ignore the scroll events that come from the drag itself.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        viewDragging = true;
                        animateFadeOutBottomAction();
                        break;
                    // Settling means a fling is running without a finger, so onScrolled starts
                    // watching the speed.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        viewDragging = false;
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy){
                super.onScrolled(view, dx, dy);
                // Ignores events during a drag so the buttons do not reappear while the user is
                // still moving the list.
                if(viewDragging) return;

                int val = Math.abs(dy);
                // An event that is as fast as or faster than the last one only updates the stored
                // speed. The bar is considered only once the fling decelerates. Example: dy 120
                // then 90 stores 90 with no show, because 90 is not below 50. A following dy of 40
                // is slower and below 50, so the buttons fade in.
                if(val >= previousVal) {
                    previousVal = val;
                    return;
                }

                previousVal = val;

                // Only show the bottom bar again when the scroll is slowing down
                if(val < 50) {
                    animateFadeInBottomAction();
                }
            }
        };

        // Removes any listener left by an earlier bind so that tab clicks are not handled twice.
        if (transferActivity.getListener() != null) {
            transferActivity.getTabLayout().removeOnTabSelectedListener(transferActivity.getListener());
        }

        // The tab font is loaded once and captured by the listener for both the bold and the
        // normal label styles.
        Typeface typeface = ResourcesCompat.getFont(context, R.font.bnpp_sans);

        // Tab 0 shows single transfers and tab 1 shows standing orders. Each selection makes its
        // label bold, tracks the click, switches the list, and sets the pull-to-refresh handler
        // again.
        transferActivity.setListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // new typeface

                        LinearLayout vg = (LinearLayout)
                            ((LinearLayout) transferActivity.getTabLayout().getChildAt(0))
                                .getChildAt(tab.getPosition());
                        // Assumes the tab strip is the first child of the TabLayout and that the
                        // label is child 1 of each tab view. The null check skips styling when
                        // that slot is empty.
                        MaterialTextView textView = (MaterialTextView) vg.getChildAt(1);
                        if (textView != null) {
                            textView.setTypeface(typeface, Typeface.BOLD);
                        }
                        // Tracking fires before the list switch, and it fires for both positions.
                        trackTabClickAction(tab.getPosition());
                        switch (tab.getPosition()){
                            case 0:
                                //Liste des transferts uniques
                                UniqueTransferButtonClick();
                                ListViewRefresh();
                                break;
                            case 1:
                                //Liste des transferts permanents
                                StandingOrderButtonClick();
                                ListViewRefresh();
                                break;
                        }
                    }

                    // Resets the label of the tab being left to normal weight, using the same view
                    // lookup as onTabSelected.
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // old typeface
                        LinearLayout vg = (LinearLayout)
                            ((LinearLayout) transferActivity.getTabLayout().getChildAt(0))
                                .getChildAt(tab.getPosition());
                        MaterialTextView textView = (MaterialTextView) vg.getChildAt(1);
                        if (textView != null) {
                            textView.setTypeface(typeface, Typeface.NORMAL);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );
        // Registered after setListener so that the activity keeps a reference it can later remove
        // in onPause or the next bindView.
        transferActivity.getTabLayout().addOnTabSelectedListener(transferActivity.getListener());
    }

    /**
     * Fades the bottom buttons in only when the current contract has banking enabled and the
     * transfer flag is on. Otherwise it routes to the fade-out so the buttons cannot appear for a
     * read-only contract.
     */
    private void animateFadeInBottomAction(){

        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled()
                && SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getPaymentFeatureFlipping().getTransfer()){
            // Skips the animation when the buttons are already visible, so repeated idle or
            // slow-scroll events do not restart it.
            if (orderLayout.getVisibility() == View.INVISIBLE || orderLayout.getVisibility() == View.GONE) {
                Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                loadAnimation.setDuration(200);
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The view stays INVISIBLE while the fade runs and becomes VISIBLE only
                        // when the animation ends.
                        orderLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        orderLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                orderLayout.startAnimation(loadAnimation);
            }
        }else{
            animateFadeOutBottomAction();
        }
    }

    /**
     * Fades the buttons out only when they are VISIBLE and sets them GONE at the end, so they stop
     * taking up layout space.
     */
    private void animateFadeOutBottomAction(){
        if (orderLayout.getVisibility() == View.VISIBLE) {
            Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeout);
            loadAnimation.setDuration(200);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    orderLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            orderLayout.startAnimation(loadAnimation);
        }
    }

    /**
     * Picks fade-in or fade-out from the banking and transfer conditions. It does nothing while no
     * primary contract model is selected.
     */
    private void setBottomActionViewAvaibility(){
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null){
            if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled() &&
                    SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getPaymentFeatureFlipping().getTransfer()){
                animateFadeInBottomAction();
            }else {
                animateFadeOutBottomAction();
            }
        }
    }

    /**
     * Sets only the flag. The list is switched by the tab handlers, not here.
     */
    public void setPermanent(boolean isPermanent) {
        this.isPermanent = isPermanent;
    }

    /**
     * Switches the shared list to the standing-order adapter. Standing orders are not paged, so
     * clearing the listeners removes the paging one and only the button-hiding listener is added
     * back.
     */
    @Override
    public void StandingOrderButtonClick() {
        recyclerView.setAdapter(recyclerViewHistoryAdapterPermanent);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(onScrollChangeListener);
        isPermanent = true;

        // With no data yet, the placeholder rows go in first, and a fetch starts when a contract
        // is selected. showLoader comes after showErrorContainer because that method hides the
        // loader.
        if (standingOrderHistoryList == null || standingOrderHistoryList.size() == 0) {
            showErrorContainer();
            if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null) {
                controller.fetchStandingOrderHistory();
            }
            showLoader();
        } else {
            if (recyclerViewHistoryAdapterPermanent != null)
                addStickyHeaderDecorationPermanent(recyclerViewHistoryAdapterPermanent);
        }

        // Points pull-to-refresh at the standing-order fetch now that isPermanent is true.
        ListViewRefresh();
    }

    /**
     * Switches the shared list to the single-transfer adapter with the paging listener first, then
     * the button-hiding one.
     */
    @Override
    public void UniqueTransferButtonClick() {
        recyclerView.setAdapter(recyclerViewHistoryAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
        recyclerView.addOnScrollListener(onScrollChangeListener);

        isPermanent = false;

        // An empty list shows placeholder rows and asks for the first page. fetchTransferHistory
        // is passed true, which the pull-to-refresh handler also passes.
        if (uniqueTransferHistoryList == null || uniqueTransferHistoryList.size() == 0) {
            showErrorContainer();
            if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null) {
                controller.fetchTransferHistory(true);
            }
            showLoader();
        } else {
            // With data already present, only the decoration and swipe helper are rebound. No
            // fetch starts.
            addStickyHeaderDecoration(recyclerViewHistoryAdapter);
        }

        ListViewRefresh();
    }

    /**
     * Empties both lists and adapters so the next tab handler finds no data and fetches again. It
     * is skipped while the activity is missing or finishing.
     */
    @Override
    public void resetScreenValues(){
        if (!(getActivity() == null || getActivity().isFinishing())) {
            // New lists are assigned rather than cleared, so any list handed over by an earlier
            // callback is not changed.
            uniqueTransferHistoryList = new ArrayList<>();
            standingOrderHistoryList = new ArrayList<>();
            if (recyclerViewHistoryAdapterPermanent != null)
                recyclerViewHistoryAdapterPermanent.clearData();
            if (recyclerViewHistoryAdapter != null)
                recyclerViewHistoryAdapter.clearData();
            ListViewRefresh();
        }
    }

    /**
     * Both loader methods delegate to the host activity and do nothing when the fragment is
     * detached.
     */
    @Override
    public void showLoader() {
        if (getActivity() != null)
            ((TransferActivity) getActivity()).showLoader();
    }

    @Override
    public void hideLoader(){
        if (getActivity() != null) {
            ((TransferActivity) getActivity()).hideLoader();
        }
    }

    /**
     * Shows a TITLE, EMPTY, FOOTER list for the current tab. The adapter of the current tab is
     * created here if missing.
     */
    public void showErrorContainer() {
        // The loader is hidden before the isAdded check, so it also goes away for a detached
        // fragment.
        hideLoader();

        if (!this.isAdded()) {
            return;
        }

        // The row list is always TITLE, EMPTY, FOOTER. Only the adapter it goes to depends on
        // isPermanent.
        ArrayList<Object> rows = new ArrayList<>();

        if (isPermanent) {

            rows.add(PaymentHistoryAdapter.PaymentHistoryItemType.TITLE);
            // add a `empty` state when there are no items
            rows.add(PaymentHistoryAdapter.PaymentHistoryItemType.EMPTY);
            rows.add(PaymentHistoryAdapter.PaymentHistoryItemType.FOOTER);

            // An existing adapter is refreshed in place. Otherwise the adapter is created and
            // wired to the list just as the tab handler would do it.
            if (recyclerViewHistoryAdapterPermanent != null) {
                recyclerViewHistoryAdapterPermanent.refresh(rows);
            } else {
                recyclerViewHistoryAdapterPermanent = new PermanentPaymentHistoryAdapter((TransferActivity) getActivity(), getSPMContext(), getActivity(), this, rows, recyclerView);
                recyclerView.setAdapter(recyclerViewHistoryAdapterPermanent);
                recyclerView.setLayoutManager(linearLayoutManager);
                // No paging listener is added back here, which matches StandingOrderButtonClick.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(onScrollChangeListener);

                addStickyHeaderDecorationPermanent(recyclerViewHistoryAdapterPermanent);
            }
        } else {
            rows.add(PaymentHistoryAdapter.PaymentHistoryItemType.TITLE);

            // add a `empty` state when there are no items
            rows.add(PaymentHistoryAdapter.PaymentHistoryItemType.EMPTY);
            rows.add(PaymentHistoryAdapter.PaymentHistoryItemType.FOOTER);

            // Same as the branch above for single transfers, but here the paging listener is added
            // before the button-hiding one.
            if (recyclerViewHistoryAdapter != null) {
                recyclerViewHistoryAdapter.refresh(rows);
            } else {
                recyclerViewHistoryAdapter = new UniquePaymentHistoryAdapter((TransferActivity) getActivity(), getSPMContext(), getActivity(), this, rows, recyclerView);
                recyclerView.setAdapter(recyclerViewHistoryAdapter);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
                recyclerView.addOnScrollListener(onScrollChangeListener);

                addStickyHeaderDecoration(recyclerViewHistoryAdapter);
            }
        }
    }

    /**
     * Controller callback with a page of single transfers. It stores the list, builds TITLE, the
     * date-grouped rows or EMPTY, and FOOTER, and then refreshes or creates the unique adapter.
     */
    @Override
    public void loadViewWithArray(List<SPMTransferHistory> transferHistoryArray) {
        if (getActivity() == null) {
            return;
        }

        // Keeps a reference to the list as given. An empty or null list here makes the next
        // UniqueTransferButtonClick fetch again.
        uniqueTransferHistoryList = transferHistoryArray;

        if (recyclerViewHistoryAdapter != null) {

            ArrayList<Object> mDataset = new ArrayList<>();

            mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.TITLE);

            if (uniqueTransferHistoryList == null || uniqueTransferHistoryList.size() == 0) {
                // add a `empty` state when there are no items
                mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.EMPTY);
            } else {
                // The list is passed in its given order. sortTransferMovements only groups
                // consecutive items that fall on the same day.
                mDataset.addAll(sortTransferMovements(transferHistoryArray));

            }
            mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.FOOTER);

            recyclerViewHistoryAdapter.refresh(mDataset);

            // When standing orders are on screen, the data is updated without moving the
            // decoration and swipe helper back to the unique adapter.
            if (!isPermanent) {
                addStickyHeaderDecoration(recyclerViewHistoryAdapter);
            }
        } else {

            ArrayList<Object> mDataset = new ArrayList<>();

            mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.TITLE);

            if (uniqueTransferHistoryList == null || uniqueTransferHistoryList.size() == 0) {
                // add a `empty` state when there are no items
                mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.EMPTY);
            } else {
                mDataset.addAll(sortTransferMovements(transferHistoryArray));
            }
            mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.FOOTER);

            // The adapter is created even while the other tab is shown, but it is attached to the
            // list only when the single-transfer tab is active.
            recyclerViewHistoryAdapter = new UniquePaymentHistoryAdapter((TransferActivity) getActivity(), getSPMContext(), getActivity(), this, mDataset, recyclerView);
            // Here the existing listeners are not cleared before the paging and scroll listeners
            // are added.
            if (!isPermanent) {
                recyclerView.setAdapter(recyclerViewHistoryAdapter);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
                recyclerView.addOnScrollListener(onScrollChangeListener);

                addStickyHeaderDecoration(recyclerViewHistoryAdapter);
            }
        }
        // The loader belongs to the visible tab, so a result for the hidden tab leaves it as it
        // is.
        if (!isPermanent) {
            hideLoader();
        }

        // Runs in either case, so the pull-to-refresh handler always matches the active tab.
        ListViewRefresh();
    }

    /**
     * Controller callback with the standing orders. A new adapter is always built with the full
     * row list and attached to the list.
     */
    @Override
    public void loadViewWithStandingOrders(List<SPMStandingOrderHistory> standingOrderList) {
        if (getActivity() == null) {
            return;
        }

        // Results that arrive after the user left the standing-order tab are dropped. The list
        // field is left as it was, so the tab fetches again when next opened.
        if (!isPermanent) {
            return;
        }

        // The same list object is then reordered in place by sortPermanentTransferMovements.
        standingOrderHistoryList = standingOrderList;

        ArrayList<Object> mDataset = new ArrayList<>();

        mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.TITLE);

        if (standingOrderHistoryList == null || standingOrderHistoryList.size() == 0) {
            // add a `empty` state when there are no items
            mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.EMPTY);
        } else {
            mDataset.addAll(sortPermanentTransferMovements(standingOrderHistoryList));
        }
        mDataset.add(PaymentHistoryAdapter.PaymentHistoryItemType.FOOTER);


        recyclerViewHistoryAdapterPermanent = new PermanentPaymentHistoryAdapter((TransferActivity) getActivity(), getSPMContext(), getActivity(), this, mDataset, recyclerView);
        recyclerView.setAdapter(recyclerViewHistoryAdapterPermanent);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Clearing the listeners drops the paging listener, which does not apply to standing
        // orders.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(onScrollChangeListener);

        addStickyHeaderDecorationPermanent(recyclerViewHistoryAdapterPermanent);

        hideLoader();
        ListViewRefresh();
    }

    /**
     * Moves the header decoration and swipe-to-delete onto the given single-transfer adapter. Both
     * decorations are removed first so that only one set of sticky headers is drawn.
     */
    private void addStickyHeaderDecoration(UniquePaymentHistoryAdapter recyclerViewAdapter) {
        if (recyclerView != null && recyclerViewAdapter != null) {
            // Remove previous decoration
            if (this.stickyHeaderDecoration != null) {
                recyclerView.removeItemDecoration(this.stickyHeaderDecoration);
            }
            if (this.stickyHeaderDecorationPermanent != null) {
                recyclerView.removeItemDecoration(this.stickyHeaderDecorationPermanent);
            }

            // Add new decoration to this listView
            this.stickyHeaderDecoration = new StickyHeaderItemDecoration(recyclerViewAdapter);
            recyclerView.addItemDecoration(this.stickyHeaderDecoration);
        }

        // The previous unique helper is detached before a new one is created, so two helpers never
        // handle the same swipe.
        if (itemTouchHelperUnique != null) {
            itemTouchHelperUnique.attachToRecyclerView(null);
        }

        itemTouchHelperUnique = new ItemTouchHelper(new SwipeToDeleteCallback(recyclerViewAdapter));
        itemTouchHelperUnique.attachToRecyclerView(recyclerView);

        // Detaching the standing-order helper last leaves swipes handled only by the helper just
        // attached.
        if (itemTouchHelperPermanent != null) {
            itemTouchHelperPermanent.attachToRecyclerView(null);
        }
    }

    /**
     * Mirror of addStickyHeaderDecoration for standing orders. It returns early when either the
     * list or the adapter is missing, so no helper is swapped in that case.
     */
    private void addStickyHeaderDecorationPermanent(PermanentPaymentHistoryAdapter permanentRecyclerViewAdapter) {
        if (recyclerView == null || permanentRecyclerViewAdapter == null) {
            return;
        }


        // Remove previous decoration
        if (this.stickyHeaderDecoration != null) {
            recyclerView.removeItemDecoration(this.stickyHeaderDecoration);
        }
        if (this.stickyHeaderDecorationPermanent != null) {
            recyclerView.removeItemDecoration(this.stickyHeaderDecorationPermanent);
        }

        // Add new decoration to this listView
        this.stickyHeaderDecorationPermanent = new StickyHeaderItemDecoration(permanentRecyclerViewAdapter);
        recyclerView.addItemDecoration(this.stickyHeaderDecorationPermanent);

        if (itemTouchHelperPermanent != null) {
            itemTouchHelperPermanent.attachToRecyclerView(null);
        }

        itemTouchHelperPermanent = new ItemTouchHelper(new SwipeToDeleteCallback(permanentRecyclerViewAdapter));
        itemTouchHelperPermanent.attachToRecyclerView(recyclerView);

        // Detaching the unique helper keeps single-transfer swipe handling off the standing-order
        // list.
        if (itemTouchHelperUnique != null) {
            itemTouchHelperUnique.attachToRecyclerView(null);
        }
    }

    /**
     * Groups standing orders by next execution day. A day change inserts that date object as a
     * header row ahead of the item. Items with no next execution date are left out. Example:
     * 05/03, 05/03, 02/03 gives [date 05/03, A, B, date 02/03, C], and B is marked last.
     */
    public ArrayList<Object> sortPermanentTransferMovements(List<SPMStandingOrderHistory> permanentTransferHistoryArray) {
        ArrayList<Object> sortedMovements = new ArrayList<>();

        // Reorders the caller's list in place before grouping, so callers holding the same list
        // see the new order.
        sortListWithDate(permanentTransferHistoryArray);

        // The empty string means no group has started yet. While it stays empty, each item is
        // tried as the start of the first group.
        String movementDate = "";

        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd/MM/yyyy");

        // The date strings are compared with the dd/MM/yyyy formatter, so two times on the same
        // day fall into the same group.
        for (SPMStandingOrderHistory permanentTransferMovement : permanentTransferHistoryArray) {
            //Check if movement date is empty
            if (movementDate.isEmpty()) {
                //Get movement execution date
                movementDate = permanentTransferMovement.getNextExecutionDate() != null
                        ? permanentTransferMovement.getNextExecutionDate().toString(fmt) : "";
                // The first header is added only when a date was actually read. If the first item
                // has no date, nothing is added and the next item is tried.
                if (!movementDate.isEmpty() && permanentTransferMovement.getNextExecutionDate() != null) {
                    sortedMovements.add(permanentTransferMovement.getNextExecutionDate());
                }
            }
            // An item matching the current day is appended. A new day closes the current group and
            // starts the next one with a header.
            if (permanentTransferMovement.getNextExecutionDate() != null && !movementDate.isEmpty()) {
                if (permanentTransferMovement.getNextExecutionDate().toString(fmt).equals(movementDate)) {
                    sortedMovements.add(permanentTransferMovement);
                } else {
                    // Marks the item before the new header as the end of its group. It is only
                    // called on a date change, which needs a header already in the list, so the
                    // list is never empty at this point.
                    this.setRememberLastItem(sortedMovements);
                    movementDate = permanentTransferMovement.getNextExecutionDate().toString(fmt);
                    if (!movementDate.isEmpty()) {
                        sortedMovements.add(permanentTransferMovement.getNextExecutionDate());
                    }
                    sortedMovements.add(permanentTransferMovement);
                }
            }
        }
        return sortedMovements;
    }

    // Reverses the list when it is not already ordered from the latest date
    private void sortListWithDate(List<SPMStandingOrderHistory> permanentTransferHistoryArray) {

        // Null lists and lists with one element or none are left as they are.
        if (permanentTransferHistoryArray == null || permanentTransferHistoryArray.size() <= 1) {
            return;
        }

        // Compares every item with the first one. If any item's next execution date is later than
        // the first item's, the whole list is reversed once. Example: 01/03, 03/03, 05/03 becomes
        // 05/03, 03/03, 01/03.
        SPMStandingOrderHistory firstObj = permanentTransferHistoryArray.get(0);

        // Items with a null date on either side of the comparison never cause a reversal.
        for (SPMStandingOrderHistory permanentTransfer : permanentTransferHistoryArray) {
            if (firstObj.getNextExecutionDate() != null && permanentTransfer.getNextExecutionDate() != null
                    && firstObj.getNextExecutionDate().isBefore(permanentTransfer.getNextExecutionDate())) {

                // Collections.reverse works in place, so the caller's list is changed, and the
                // loop stops at the first match.
                Collections.reverse(permanentTransferHistoryArray);
                break;

            }
        }
    }


    /**
     * Same grouping as sortPermanentTransferMovements, keyed on the execution date. The input is
     * not reordered: the day groups follow the order the list already has.
     */
    public ArrayList<Object> sortTransferMovements(List<SPMTransferHistory> plTransferHistoryArray) {
        ArrayList<Object> sortedMovements = new ArrayList<>();

        String movementDate = "";

        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd/MM/yyyy");

        // A null list here would throw. loadViewWithArray calls this only after it has checked for
        // null and empty.
        for (SPMTransferHistory plTransferMovement : plTransferHistoryArray) {
            //Check if movement date is empty
            if (movementDate.isEmpty()) {
                //Get movement execution date
                movementDate = plTransferMovement.getDateExecution() != null
                        ? plTransferMovement.getDateExecution().toString(fmt) : "";
                if (!movementDate.isEmpty() && plTransferMovement.getDateExecution() != null) {
                    sortedMovements.add(plTransferMovement.getDateExecution());
                }
            }
            // Transfers without an execution date are dropped from the result. The first dated
            // item starts the first group.
            if (plTransferMovement.getDateExecution() != null && !movementDate.isEmpty()) {
                if (plTransferMovement.getDateExecution().toString(fmt).equals(movementDate)) {
                    sortedMovements.add(plTransferMovement);
                } else {
                    // Marks the last item of the group that is ending before the next day's header
                    // is added.
                    this.setRememberLastItem(sortedMovements);
                    movementDate = plTransferMovement.getDateExecution().toString(fmt);
                    if (!movementDate.isEmpty()) {
                        sortedMovements.add(plTransferMovement.getDateExecution());
                    }
                    sortedMovements.add(plTransferMovement);
                }
            }
        }
        return sortedMovements;
    }

    /**
     * Sets the last-in-group flag on the final element when it is a history item of either type. A
     * date header in that position is left alone. The list must not be empty.
     */
    private void setRememberLastItem(ArrayList<Object> sortedMovements) {
        if (sortedMovements.get(sortedMovements.size() - 1) instanceof SPMTransferHistory) {
            ((SPMTransferHistory) sortedMovements.get(sortedMovements.size() - 1)).setLast(true);
        }
        if (sortedMovements.get(sortedMovements.size() - 1) instanceof SPMStandingOrderHistory) {
            ((SPMStandingOrderHistory) sortedMovements.get(sortedMovements.size() - 1)).setLast(true);
        }
    }

    /**
     * Rebinds the pull-to-refresh handler to the active tab. It should run after every change to
     * isPermanent so that a pull refreshes the list on screen.
     */
    private void ListViewRefresh() {
        if (isPermanent) {
            swipeRefreshLayout.setOnRefreshListener(
                    () -> {
                        // The swipe spinner is stopped at once, and the tab handler then shows the
                        // activity loader if the list is empty.
                        swipeRefreshLayout.setRefreshing(false);
                        //Rafraichissement de l'historique des transferts permanents
                        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null) {
                            controller.fetchStandingOrderHistory();
                            StandingOrderButtonClick();
                        }
                    }
            );
        } else {
            // Same as the standing-order handler for single transfers. It asks for the first page
            // again and then rebinds the list.
            swipeRefreshLayout.setOnRefreshListener(
                    () -> {
                        swipeRefreshLayout.setRefreshing(false);
                        //Rafraichissement de l'historique des transferts uniques
                        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null) {
                            controller.fetchTransferHistory(true);
                            UniqueTransferButtonClick();
                        }
                    }
            );
        }
    }

    /**
     * Shows the error message as the dialog body. The title is included only when
     * shouldDisplayTitle is true. Nothing is shown when the fragment is detached or the dialog
     * factory returns null.
     */
    @Override
    public void showTransferDeletionFailure(String transferDeletionError, boolean shouldDisplayTitle) {
        if (getActivity() != null) {
            androidx.appcompat.app.AlertDialog dialog = AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, shouldDisplayTitle ? view.getContext().getString(R.string.payment_error_prompt_title) : null, new SpannableString(transferDeletionError), null, null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * The one-argument overload does nothing.
     */
    @Override
    public void showTransferDeletionFailure(String transferDeletionError) {

    }

    //POUR VOIR UNE OPERATION DE TRANSFERT UNIQUE
    public void setTransfer(SPMTransferHistory plTransferObject) {
        // Opens the detail of one transfer through the unique adapter, which must already exist at
        // that point.
        recyclerViewHistoryAdapter.showPaymentHistoryDetailSmartphone(plTransferObject);
    }

    //Effectuer le pdf
    @Override
    public void openPdf(byte[] byteArray) {
        // Passes the PDF bytes to the download helper, with a file name made from the debit-notice
        // string plus ".pdf".
        IntentsUtil.openDownloadedPdf((SPMActivity) getActivity(), spmContext.getContextSingleton().getContext(), byteArray, getResources().getString(R.string.payment_new_debit_notice) + ".pdf");
    }

    /**
     * Reuses one toast. On the first call, toast is null, so the call inside the try throws and
     * the catch creates the toast. Later calls replace the text of the existing toast.
     */
    private void showToast(String msg) {
        Context context = getActivity().getApplicationContext();
        try {
            toast.getView().isShown();     // true if visible
            toast.setText(msg);
        } catch (Exception e) {         // invisible if exception
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        toast.show();  //finally display it
    }

    @Override
    public void notifyHasLoadAllItems() {
        // Tells the paging listener to stop asking for pages. The listener is created in onStart,
        // so this must come after it.
        endlessRecyclerViewScrollListener.setHasMoreItems(false);
    }

    @Override
    public void hideGoToVirLoader() {
    }

    @Override
    public void showGoToVirLoader() {
    }

    /**
     * Resets the paging listener, for example before the history is fetched from the first page
     * again.
     */
    @Override
    public void resetState() {
        endlessRecyclerViewScrollListener.resetState();
    }

    /**
     * Sets the tab flag only, as setPermanent does.
     */
    @Override
    public void setLaunchStandingOrderHistory(boolean fromStandingOrders) {
        isPermanent = fromStandingOrders;
    }

    /**
     * Returns the tab flag, true when standing orders are active.
     */
    @Override
    public boolean getTransferState(){
        return isPermanent;
    }

    @Override
    public void showError(){
        showErrorContainer();
    }

    /**
     * Shows the generic technical-error dialog when attached and when the factory returns a
     * dialog.
     */
    @Override
    public void showGenericError() {
        if (getActivity() != null){
            androidx.appcompat.app.AlertDialog dialog = AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Shows the read-only alert when the current contract has no banking. Otherwise it asks for
     * confirmation, and the dialog listener starts the standing-order cancellation.
     */
    public void cancelPermanentTransfert(SPMStandingOrderHistory standingOrder){
        if (!SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled()){
            ((TransferActivity) getActivity()).showDisabledForReadOnlyAlert();
            return;
        }
        if (getActivity() != null) {
            androidx.appcompat.app.AlertDialog dialog = AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.TRANSFER_CANCEL_PERMANENT_TRANSFER,
                    null, null, (dialogInterface, i) -> cancelTransfer(standingOrder), null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Same flow as cancelPermanentTransfert for single transfers, but the banking check runs only
     * when a primary contract model is selected. The confirmed action goes straight to the
     * controller.
     */
    public void cancelUniqueTransfert(SPMTransferHistory transfer){
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null &&
                !SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled()){
            ((TransferActivity) getActivity()).showDisabledForReadOnlyAlert();
            return;
        }
        if (getActivity() != null) {
            androidx.appcompat.app.AlertDialog dialog = AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.TRANSFER_CANCEL_UNIQUE_TRANSFER,
                    null, null, (dialogInterface, i) -> controller.cancelTransfer(spmContext, transfer), null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Hands the cancellation to the controller with the fragment's context.
     */
    private void cancelTransfer(SPMStandingOrderHistory standingOrder){
        controller.cancelTransferStandingOrder(spmContext, standingOrder);
    }

    /**
     * Replaces the active tab with placeholder rows only when that tab has no adapter yet. Rows
     * already shown stay on screen after a server error.
     */
    @Override
    public void onServerError() {
        if (!isPermanent) {
            if (null == recyclerViewHistoryAdapter) {
                showError();
            }
        } else {
            if (null == recyclerViewHistoryAdapterPermanent) {
                showError();
            }

        }
    }

    /**
     * Records the list screen under the payments section for both business lines.
     */
    private void trackScreenState(){
        HashMap<String, String> pageName = new HashMap<>();
        pageName.put("section.name", "transfers_and_standings_orders_list");
        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("payments", null, null, null, pageName, BusinessLineToTrack.BOTH);
        AdobeTracking.INSTANCE.trackState(atdc);
    }

    /**
     * Chooses the event from the new-transfer model's unique flag, so the button handlers set that
     * flag before calling it.
     */
    private void trackVirButtonsAction() {
        if (SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getTransferIsUnique()) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("section.name", "transfers_and_standings_orders_list");
            contextData.put("button.name", "make_a_transfer");
            AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("payments", null, null, "click_make_a_transfer", contextData, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on MAKE A TRANSFER button", atdc);
        } else {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("section.name", "transfers_and_standings_orders_list");
            contextData.put("button.name", "make_a_standing_order");
            AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("payments", null, null, "click_make_a_standing_order", contextData, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on MAKE A STANDING ORDER button", atdc);
        }
    }

    /**
     * Tracks tab clicks for positions 0 and 1 only. Any other position records nothing.
     */
    public void trackTabClickAction(int position) {
        if (position == 0) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("section.name", "transfers_and_standings_orders_list");
            contextData.put("button.name", "transfers_tab");
            AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("payments", null, null, "click_transfers_tab", contextData, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on TRANSFERS tab", atdc);
        } else if (position == 1) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("section.name", "transfers_and_standings_orders_list");
            contextData.put("button.name", "standings_orders_tab");
            AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("payments", null, null, "click_standings_orders_tab", contextData, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on STANDING ORDERS tab", atdc);
        }
    }

    /**
     * Static accessor for the fragment tag, so callers can look the fragment up without an
     * instance.
     */
    public static String TAG(){
        return TAG;
    }
}
