/*
 * Builds one swipeable card that lets the user set balance and movement alert thresholds for a
 * single account or credit card. The host must call setAccount and setNotificationsPreferences
 * before the view is created. onCreateView then fills the header and wires four amount buttons. It
 * picks the icon and which rows to show, and pre-fills each amount from the stored preferences,
 * adopting their currencies. Each button opens an amount dialog; on confirm, the card updates or
 * appends the matching threshold entry in the shared preferences object and saves the whole object
 * through the main model.
 */
package lu.cyvanex.spm.core.activities.modules.notifications.util;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.utils.SPMUtils;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.notifications.SPMAccountThresholdNotification;
import lu.cyvanex.spm.data.domain.notifications.SPMCreditCardThresholdNotification;
import lu.cyvanex.spm.data.domain.notifications.SPMMovementThresholdNotification;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsPreferences;
import lu.cyvanex.spm.data.domain.notifications.SPMThreshold;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

/**
 * A fragment is built for either a plain account or a credit card; the mode is decided only by
 * whether the account has a non-empty credit card reference.
 */
public class NotificationsSliderCard extends SPMFragment {
    /**
     * Read directly in onCreateView and every click handler, so it must be set before the view is
     * created.
     */
    private SPMAccount account;
    private NotificationCardListener mNotificationCardListener;
    private LinearLayout mainLayout;
    /**
     * Only read in this class, so it keeps its field default unless assigned elsewhere in the
     * class; the icon branches treat 0 as no default.
     */
    private int defaultIcon;
    private ImageView mImageViewIcon;

    /**
     * Shared, mutable preferences object: handlers edit its lists in place and then pass the whole
     * object to saveNotifications.
     */
    private SPMNotificationsPreferences notificationsPreferences;
    /**
     * One currency per amount row, seeded from the online balance and replaced by a stored
     * threshold's currency when one exists. An empty string is turned into "EUR" by
     * checkCurrencyValue before any threshold is built.
     */
    private String currencyLowerAmount = "";
    private String currencyMoreAmount = "";
    private String currencyDebitMoreAmount = "";
    private String currencyCreditMoreAmount = "";

    /**
     * Captured once in onCreateView and stamped on every threshold entry this card creates;
     * existing entries keep whatever reference they already had.
     */
    private String selectedPrimaryContractReference = "";

    /**
     * Button labels are passed to the amount dialog. In credit card mode the first two are
     * relabelled and the last two are hidden.
     */
    private Button mButtonBalanceLowerThan;
    private Button mButtonBalanceMoreThan;
    private Button mButtonDebitMoreThan;
    private Button mButtonCreditMoreThan;

    /**
     * Each view shows the formatted threshold for its row. The views are looked up after the
     * listeners are attached, which works because handlers only run on later clicks.
     */
    private TextView mTextViewBalanceLowerAmount;
    private TextView mTextViewBalanceMoreAmount;
    private TextView mTextViewDebitMoreAmount;
    private TextView mTextViewCreditMoreAmount;

    /**
     * Stored for the host to receive save callbacks.
     */
    public void setNotificationCardListener(NotificationCardListener notificationCardListener) {
        this.mNotificationCardListener = notificationCardListener;
    }

    public void setAccount(SPMAccount account) {
        this.account = account;
    }

    /**
     * May be left unset for the initial pre-fill, which checks for null, but the click handlers
     * use it without a check.
     */
    public void setNotificationsPreferences(SPMNotificationsPreferences notificationsPreferences) { this.notificationsPreferences = notificationsPreferences; }

    /**
     * Inflates the card, fills account label, IBAN and balance, attaches the four threshold
     * handlers, picks the icon and visible rows, and finally copies any stored thresholds for this
     * account into the amount views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mainLayout = (LinearLayout) inflater.inflate(R.layout.notifications_slider_card, container, false);
        mImageViewIcon = mainLayout.findViewById(R.id.imageView_icon);
        ((TextView) mainLayout.findViewById(R.id.textView_account_label)).setText(account.getLabel());
        ((TextView) mainLayout.findViewById(R.id.textView_account_ref)).setText(account.getIbanAccount());

        TextView tV = mainLayout.findViewById(R.id.textView_account_balance);

        // Without an online balance the formatter gets nulls, and the currencies stay empty until
        // checkCurrencyValue defaults them to "EUR".
        if (account.getMntOnlineBalance() != null) {
            tV.setText(AmountFormatter.formatAmount(account.getMntOnlineBalance().getCurrency(), account.getMntOnlineBalance().getNumber()));

            // All four rows start in the balance currency; the pre-fill below may overwrite any of
            // them with the currency of a saved threshold.
            currencyLowerAmount = account.getMntOnlineBalance().getCurrency();
            currencyMoreAmount = account.getMntOnlineBalance().getCurrency();
            currencyDebitMoreAmount = account.getMntOnlineBalance().getCurrency();
            currencyCreditMoreAmount = account.getMntOnlineBalance().getCurrency();

        } else {
            // Leaves the four currency fields as empty strings, so a later save will fall back to
            // "EUR".
            tV.setText(AmountFormatter.formatAmount(null, null));
        }

        // The Boolean is null-checked before unboxing; only an explicit true hides the balance
        // text.
        if (account.getDebit() != null && account.getDebit()) {
            tV.setVisibility(View.GONE);
        }

        mButtonBalanceLowerThan = mainLayout.findViewById(R.id.button_balance_lower_than);
        mButtonBalanceMoreThan = mainLayout.findViewById(R.id.button_balance_more_than);
        mButtonDebitMoreThan = mainLayout.findViewById(R.id.button_debit_more_than);
        mButtonCreditMoreThan = mainLayout.findViewById(R.id.button_credit_more_than);

        // Read once here, so entries created later by the handlers all carry the primary contract
        // that was current when the view was built.
        selectedPrimaryContractReference = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();

        // "Balance lower than" row: for plain accounts it writes the min threshold of the account
        // threshold entry; for credit cards it writes the single threshold of the credit card
        // threshold entry.
        mButtonBalanceLowerThan.setOnClickListener(v -> {
            // A fresh input field per click; the dialog owns it and the confirm callback reads its
            // text.
            final EditText et = new EditText(getActivity());
            et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Allows digits, a decimal point and a leading minus sign, but partial input such as
            // "-" or "." can still reach Double parsing and fail.
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

            AlertDialog.INSTANCE.launchInputAmount(getActivity(), mButtonBalanceLowerThan.getText().toString(), et, (dialog_, which) -> {
                // Runs before any threshold is built so a blank or "default" currency becomes
                // "EUR" for all four rows, not just this one.
                checkCurrencyValue();

                // The number stays null and isEmpty true when the field is cleared, which turns
                // the save into resetting the threshold rather than removing the entry.
                Double number = null;
                boolean isEmpty = false;

                String value = et.getText().toString();

                // For example "12.5" becomes 12.5. "-" throws NumberFormatException, and the
                // dialog just closes with nothing changed or saved.
                if (value.length() != 0) {
                    try {
                        number = Double.valueOf(value);
                    } catch (NumberFormatException e) {
                        dialog_.cancel();
                        return;
                    }
                } else {
                    isEmpty = true;
                }

                // A cleared field blanks the row; otherwise the text becomes, say, 12.5 formatted
                // with currencyLowerAmount.
                mTextViewBalanceLowerAmount.setText(isEmpty ? "" : AmountFormatter.formatAmount(currencyLowerAmount, number));

                dialog_.cancel();

                // Set when at least one stored entry matches; if none does, a new entry is
                // appended below.
                boolean accountThresholdFound = false;

                // Null or empty credit card reference means plain account mode; any other value
                // means credit card mode.
                if (account.getCreditCardReference() == null || (account.getCreditCardReference() != null && account.getCreditCardReference().length() == 0)) {
                    List<SPMAccountThresholdNotification> accountMovementNotifications = notificationsPreferences.getAccountThresholdNotifications();

                    if (accountMovementNotifications != null) {

                        // The loop has no break, so every entry whose reference matches is
                        // updated, not just the first.
                        final int len = accountMovementNotifications.size();

                        for (int i = 0; i < len; i++) {
                            SPMAccountThresholdNotification thr = accountMovementNotifications.get(i);

                            // References are compared trimmed and case-insensitively, so " ab12 "
                            // matches "AB12".
                            if (thr.getAccountReference().trim().equalsIgnoreCase(account.getReference().trim())) {
                                accountThresholdFound = true;

                                // An empty SPMThreshold is stored when the input was blank,
                                // clearing the alert while keeping the entry.
                                if (!isEmpty) {
                                    thr.setMinThreshold(new SPMThreshold(number, currencyLowerAmount));
                                } else {
                                    thr.setMinThreshold(new SPMThreshold());
                                }
                            }
                        }
                    } else {
                        // Installs an empty list so the append below has a list to add to.
                        notificationsPreferences.setAccountThresholdNotifications(new ArrayList<>());
                    }

                    // New entries store the trimmed account reference, so later lookups match it
                    // directly.
                    if (!accountThresholdFound) {
                        SPMAccountThresholdNotification tmp = new SPMAccountThresholdNotification();
                        tmp.setAccountReference(account.getReference().trim());
                        tmp.setPrimaryContractReference(selectedPrimaryContractReference);

                        if (!isEmpty) {
                            tmp.setMinThreshold(new SPMThreshold(number, currencyLowerAmount));
                        } else {
                            tmp.setMinThreshold(new SPMThreshold());
                        }

                        notificationsPreferences.getAccountThresholdNotifications().add(tmp);
                    }
                } else {
                    // Credit card mode stores this row in the credit card threshold list; the
                    // pre-fill reads it back into the "lower" row.
                    List<SPMCreditCardThresholdNotification> creditCardThresholdNotifications = notificationsPreferences.getCreditCardThresholdNotifications();

                    if (creditCardThresholdNotifications != null) {

                        final int len = creditCardThresholdNotifications.size();

                        for (int i = 0; i < len; i++) {
                            SPMCreditCardThresholdNotification thr = creditCardThresholdNotifications.get(i);

                            // Matching here is on the card reference, not the account reference,
                            // so several cards on one account keep separate entries.
                            if (thr.getCreditCardReference().trim().equalsIgnoreCase(account.getCreditCardReference().trim())) {
                                accountThresholdFound = true;

                                if (!isEmpty) {
                                    thr.setThreshold(new SPMThreshold(number, currencyLowerAmount));
                                } else {
                                    thr.setThreshold(new SPMThreshold());
                                }
                            }
                        }
                    } else {
                        notificationsPreferences.setCreditCardThresholdNotifications(new ArrayList<>());
                    }

                    // A new credit card entry records both the owning account reference and the
                    // trimmed card reference.
                    if (!accountThresholdFound) {
                        SPMCreditCardThresholdNotification tmp = new SPMCreditCardThresholdNotification();
                        tmp.setAccountReference(account.getReference().trim());
                        tmp.setCreditCardReference(account.getCreditCardReference().trim());
                        tmp.setPrimaryContractReference(selectedPrimaryContractReference);

                        if (!isEmpty) {
                            tmp.setThreshold(new SPMThreshold(number, currencyLowerAmount));
                        } else {
                            tmp.setThreshold(new SPMThreshold());
                        }

                        notificationsPreferences.getCreditCardThresholdNotifications().add(tmp);
                    }
                }

                // Persists the whole preferences object, not just this entry, after every
                // confirmed edit; the cast requires the host activity to be a DrawerActivity.
                SPMMainModelBusLine.Companion.getInstance().getNotificationsModel().saveNotifications(((DrawerActivity) getActivity()).getSPMContext(), notificationsPreferences);
            }).show();
        });

        // "Balance more than" row: for plain accounts it writes the max threshold of the account
        // threshold entry; for credit cards it writes the credit card movement list, which the
        // pre-fill reads back into this same row.
        mButtonBalanceMoreThan.setOnClickListener(v -> {
            final EditText et = new EditText(getActivity());
            et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

            AlertDialog.INSTANCE.launchInputAmount(getActivity(), mButtonBalanceMoreThan.getText().toString(), et, (dialog_, which) -> {
                checkCurrencyValue();

                Double number = null;
                boolean isEmpty = false;

                String value = et.getText().toString();

                if (value.length() != 0) {
                    try {
                        // Same parsing rules as the first row; a parse failure closes the dialog
                        // without changes.
                        number = new Double(value);
                    } catch (NumberFormatException e) {
                        dialog_.cancel();
                        return;
                    }
                } else {
                    isEmpty = true;
                }

                // The field text is parsed a second time here; it is the same text that parsed
                // above, so the value equals number.
                mTextViewBalanceMoreAmount.setText(isEmpty ? "" : AmountFormatter.formatAmount(currencyMoreAmount, new Double(et.getText().toString())));

                dialog_.cancel();

                boolean accountThresholdFound = false;

                // Same account/card mode test as in the other handlers.
                if (account.getCreditCardReference() == null || (account.getCreditCardReference() != null && account.getCreditCardReference().length() == 0)) {
                    List<SPMAccountThresholdNotification> accountMovementNotifications = notificationsPreferences.getAccountThresholdNotifications();

                    if (accountMovementNotifications != null) {

                        final int len = accountMovementNotifications.size();

                        for (int i = 0; i < len; i++) {
                            SPMAccountThresholdNotification thr = accountMovementNotifications.get(i);

                            if (thr.getAccountReference().trim().equalsIgnoreCase(account.getReference().trim())) {
                                accountThresholdFound = true;

                                if (!isEmpty) {
                                    thr.setMaxThreshold(new SPMThreshold(number, currencyMoreAmount));
                                } else {
                                    thr.setMaxThreshold(new SPMThreshold());
                                }
                            }
                        }
                    } else {
                        notificationsPreferences.setAccountThresholdNotifications(new ArrayList<>());
                    }

                    if (!accountThresholdFound) {
                        SPMAccountThresholdNotification tmp = new SPMAccountThresholdNotification();
                        tmp.setAccountReference(account.getReference().trim());
                        tmp.setPrimaryContractReference(selectedPrimaryContractReference);

                        if (!isEmpty) {
                            tmp.setMaxThreshold(new SPMThreshold(number, currencyMoreAmount));
                        } else {
                            tmp.setMaxThreshold(new SPMThreshold());
                        }

                        notificationsPreferences.getAccountThresholdNotifications().add(tmp);
                    }
                } else {
                    // In credit card mode this row is backed by the credit card movement list, not
                    // the threshold list used by the "lower" row.
                    List<SPMCreditCardThresholdNotification> creditCardMovementNotifications = notificationsPreferences.getCreditCardMovementNotifications();

                    if (creditCardMovementNotifications != null) {

                        final int len = creditCardMovementNotifications.size();

                        for (int i = 0; i < len; i++) {
                            SPMCreditCardThresholdNotification thr = creditCardMovementNotifications.get(i);

                            if (thr.getCreditCardReference().trim().equalsIgnoreCase(account.getCreditCardReference().trim())) {
                                accountThresholdFound = true;

                                if (!isEmpty) {
                                    thr.setThreshold(new SPMThreshold(number, currencyMoreAmount));
                                } else {
                                    thr.setThreshold(new SPMThreshold());
                                }
                            }
                        }
                    } else {
                        // Same empty-list installation as for the other lists, so the new entry
                        // can be appended.
                        notificationsPreferences.setCreditCardMovementNotifications(new ArrayList<>());
                    }

                    if (!accountThresholdFound) {
                        SPMCreditCardThresholdNotification tmp = new SPMCreditCardThresholdNotification();
                        tmp.setAccountReference(account.getReference().trim());
                        tmp.setCreditCardReference(account.getCreditCardReference().trim());
                        tmp.setPrimaryContractReference(selectedPrimaryContractReference);

                        if (!isEmpty) {
                            tmp.setThreshold(new SPMThreshold(number, currencyMoreAmount));
                        } else {
                            tmp.setThreshold(new SPMThreshold());
                        }

                        // Appends to the movement list, matching the list the pre-fill reads for
                        // this row.
                        notificationsPreferences.getCreditCardMovementNotifications().add(tmp);
                    }
                }

                // Saves the full preferences object after the edit, as the other handlers do.
                SPMMainModelBusLine.Companion.getInstance().getNotificationsModel().saveNotifications(((DrawerActivity) getActivity()).getSPMContext(), notificationsPreferences);
            }).show();
        });

        // "Debit more than" row: sets the out threshold of the account movement entry. It has no
        // credit card branch, because in credit card mode this button is hidden.
        mButtonDebitMoreThan.setOnClickListener(v -> {
            final EditText et = new EditText(getActivity());
            et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

            AlertDialog.INSTANCE.launchInputAmount(getActivity(), mButtonDebitMoreThan.getText().toString(), et, (dialog_, which) -> {
                checkCurrencyValue();

                Double number = null;
                boolean isEmpty = false;

                String value = et.getText().toString();

                if (value.length() != 0) {
                    try {
                        number = new Double(value);
                    } catch (NumberFormatException e) {
                        dialog_.cancel();
                        return;
                    }
                } else {
                    isEmpty = true;
                }

                // Shows the formatted value in the debit row, or blanks it when the field was
                // cleared.
                mTextViewDebitMoreAmount.setText(isEmpty ? "" : AmountFormatter.formatAmount(currencyDebitMoreAmount, number));

                dialog_.cancel();

                // Movement entries are kept per account reference; in and out thresholds live on
                // the same entry, so this and the credit row share one entry.
                boolean movementThresholdFound = false;

                if (account.getCreditCardReference() == null || (account.getCreditCardReference() != null && account.getCreditCardReference().length() == 0)) {
                    List<SPMMovementThresholdNotification> accountMovementNotifications = notificationsPreferences.getAccountMovementNotifications();

                    if (accountMovementNotifications != null) {

                        final int len = accountMovementNotifications.size();

                        for (int i = 0; i < len; i++) {
                            SPMMovementThresholdNotification thr = accountMovementNotifications.get(i);

                            if (thr.getAccountReference().trim().equalsIgnoreCase(account.getReference().trim())) {
                                movementThresholdFound = true;

                                if (!isEmpty) {
                                    // Only the out threshold is replaced; an existing in threshold
                                    // on the same entry is kept.
                                    thr.setOutThreshold(new SPMThreshold(number, currencyDebitMoreAmount));
                                } else {
                                    thr.setOutThreshold(new SPMThreshold());
                                }

                            }
                        }
                    } else {
                        // Installs an empty movement list when none exists, so the new entry can
                        // be appended.
                        notificationsPreferences.setAccountMovementNotifications(new ArrayList<>());
                    }

                    if (!movementThresholdFound) {
                        SPMMovementThresholdNotification tmp = new SPMMovementThresholdNotification();
                        tmp.setAccountReference(account.getReference().trim());
                        tmp.setPrimaryContractReference(selectedPrimaryContractReference);

                        if (!isEmpty) {
                            tmp.setOutThreshold(new SPMThreshold(number, currencyDebitMoreAmount));
                        } else {
                            tmp.setOutThreshold(new SPMThreshold());
                        }

                        notificationsPreferences.getAccountMovementNotifications().add(tmp);
                    }
                }

                // Persists after the movement update, through the same model call as the other
                // rows.
                SPMMainModelBusLine.Companion.getInstance().getNotificationsModel().saveNotifications(((DrawerActivity) getActivity()).getSPMContext(), notificationsPreferences);
            }).show();
        });

        // "Credit more than" row: sets the in threshold of the same account movement entry that
        // the debit row uses for its out threshold.
        mButtonCreditMoreThan.setOnClickListener(v -> {
            final EditText et = new EditText(getActivity());
            et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

            AlertDialog.INSTANCE.launchInputAmount(getActivity(), mButtonCreditMoreThan.getText().toString(), et, (dialog_, which) -> {
                checkCurrencyValue();

                Double number = null;
                boolean isEmpty = false;

                String value = et.getText().toString();

                if (value.length() != 0) {
                    try {
                        number = new Double(value);
                    } catch (NumberFormatException e) {
                        dialog_.cancel();
                        return;
                    }
                } else {
                    isEmpty = true;
                }

                // Shows the formatted value in the credit row, or blanks it when the field was
                // cleared.
                mTextViewCreditMoreAmount.setText(isEmpty ? "" : AmountFormatter.formatAmount(currencyCreditMoreAmount, number));

                dialog_.cancel();

                boolean movementThresholdFound = false;

                if (account.getCreditCardReference() == null || (account.getCreditCardReference() != null && account.getCreditCardReference().length() == 0)) {
                    List<SPMMovementThresholdNotification> accountMovementNotifications = notificationsPreferences.getAccountMovementNotifications();

                    if (accountMovementNotifications != null) {

                        final int len = accountMovementNotifications.size();

                        for (int i = 0; i < len; i++) {
                            SPMMovementThresholdNotification thr = accountMovementNotifications.get(i);

                            if (thr.getAccountReference().trim().equalsIgnoreCase(account.getReference().trim())) {
                                movementThresholdFound = true;

                                if (!isEmpty) {
                                    // Only the in threshold changes, leaving the debit row's out
                                    // threshold intact.
                                    thr.setInThreshold(new SPMThreshold(number, currencyCreditMoreAmount));
                                } else {
                                    thr.setInThreshold(new SPMThreshold());
                                }
                            }
                        }
                    } else {
                        notificationsPreferences.setAccountMovementNotifications(new ArrayList<>());
                    }

                    if (!movementThresholdFound) {
                        SPMMovementThresholdNotification tmp = new SPMMovementThresholdNotification();
                        tmp.setAccountReference(account.getReference().trim());
                        tmp.setPrimaryContractReference(selectedPrimaryContractReference);

                        if (!isEmpty) {
                            tmp.setInThreshold(new SPMThreshold(number, currencyCreditMoreAmount));

                        } else {
                            tmp.setInThreshold(new SPMThreshold());
                        }

                        // A new movement entry carries only this in threshold until the debit row
                        // sets the out side.
                        notificationsPreferences.getAccountMovementNotifications().add(tmp);
                    }
                }

                // Persists the full preferences object after the edit.
                SPMMainModelBusLine.Companion.getInstance().getNotificationsModel().saveNotifications(((DrawerActivity) getActivity()).getSPMContext(), notificationsPreferences);
            }).show();
        });

        // Looked up after the listeners are attached; that is fine because the handlers only
        // dereference these views when clicked.
        mTextViewBalanceLowerAmount = mainLayout.findViewById(R.id.textView_balance_lower_amount);
        mTextViewBalanceMoreAmount = mainLayout.findViewById(R.id.textView_balance_more_amount);
        mTextViewDebitMoreAmount = mainLayout.findViewById(R.id.textView_debit_more_amount);
        mTextViewCreditMoreAmount = mainLayout.findViewById(R.id.textView_credit_more_amount);

        // setElevation exists from API 21, hence the version guard; older devices keep flat amount
        // views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextViewBalanceLowerAmount.setElevation(50);
            mTextViewBalanceMoreAmount.setElevation(50);
            mTextViewDebitMoreAmount.setElevation(50);
            mTextViewCreditMoreAmount.setElevation(50);
        }

        // Spacer rows that belong to the debit and credit lines and are hidden with them in credit
        // card mode.
        RelativeLayout space3 = mainLayout.findViewById(R.id.space_3);
        RelativeLayout space4 = mainLayout.findViewById(R.id.space_4);

        // Plain accounts use a user-chosen icon stored in shared preferences; credit cards use a
        // picture based on account type unless a positive default icon is set.
        if (account.getCreditCardReference() == null || (account.getCreditCardReference() != null && account.getCreditCardReference().length() == 0)) {


            // -1 means nothing is stored, which falls back to defaultIcon; an icon of 0 then
            // selects the generic drawable.
            int accountIcon = getIconFromPreferences();
            if (accountIcon == -1) {
                accountIcon = defaultIcon;
            }

            if (mImageViewIcon != null && accountIcon == 0) {
                mImageViewIcon.setImageDrawable(getResources().getDrawable(R.drawable.defaut));
            } else if (mImageViewIcon != null) {
                mImageViewIcon.setImageDrawable(getResources().getDrawable(accountIcon));
                // The view id is set to the drawable resource id, so other code can read the
                // chosen icon back from the view.
                mImageViewIcon.setId(accountIcon);
            }
        } else {
            // With no default icon the card type picks the picture; a negative defaultIcon leaves
            // the layout's own image.
            if (mImageViewIcon != null && defaultIcon == 0) {
                mImageViewIcon.setImageDrawable(SPMPictures.getCreditCardDrawableFromIcon(getActivity(), account.getType()));
            } else if (mImageViewIcon != null && defaultIcon > 0) {
                mImageViewIcon.setImageDrawable(getResources().getDrawable(defaultIcon));
                mImageViewIcon.setId(defaultIcon);
            }

            // In credit card mode the first two rows are reused with card labels: "lower" becomes
            // high balance and "more" becomes outcome.
            mButtonBalanceLowerThan.setText(getString(R.string.notifications_creditCards_highBalance));
            mButtonBalanceMoreThan.setText(getString(R.string.notifications_creditCards_outcome));

            // Debit and credit movement rows only apply to plain accounts, so their buttons,
            // amounts and spacers are removed from the layout.
            mButtonDebitMoreThan.setVisibility(View.GONE);
            mButtonCreditMoreThan.setVisibility(View.GONE);
            mTextViewDebitMoreAmount.setVisibility(View.GONE);
            mTextViewCreditMoreAmount.setVisibility(View.GONE);
            space3.setVisibility(View.GONE);
            space4.setVisibility(View.GONE);
        }

        // Pre-fills from stored preferences. Each matching entry both fills a row and replaces
        // that row's currency, so a later edit keeps the stored currency instead of the balance
        // currency.
        if (notificationsPreferences != null) {
            List<SPMMovementThresholdNotification> accountMovementNotifications = notificationsPreferences.getAccountMovementNotifications();

            if (accountMovementNotifications != null) {
                final int len = accountMovementNotifications.size();

                for (int i = 0; i < len; i++) {
                    SPMMovementThresholdNotification thr = accountMovementNotifications.get(i);

                    // Null entries and null references are skipped here, unlike in the click
                    // handlers; matching is trimmed and case-insensitive.
                    if (thr != null && thr.getAccountReference() != null && thr.getAccountReference().trim().equalsIgnoreCase(account.getReference().trim())) {
                        SPMThreshold thresholdIn = thr.getInThreshold();

                        // A threshold is only shown when both number and currency are present, so
                        // a cleared threshold leaves the row's default text.
                        if (thresholdIn != null && thresholdIn.getNumber() != null && thresholdIn.getCurrency() != null) {
                            mTextViewCreditMoreAmount.setText(AmountFormatter.formatAmount(thresholdIn.getCurrency(), thresholdIn.getNumber()));
                            currencyCreditMoreAmount = thresholdIn.getCurrency();
                        }

                        SPMThreshold thresholdOut = thr.getOutThreshold();

                        if (thresholdOut != null && thresholdOut.getNumber() != null && thresholdOut.getCurrency() != null) {
                            mTextViewDebitMoreAmount.setText(AmountFormatter.formatAmount(thresholdOut.getCurrency(), thresholdOut.getNumber()));
                            currencyDebitMoreAmount = thresholdOut.getCurrency();
                        }
                    }
                }
            }

            // Account thresholds fill the "more" row from the max threshold and the "lower" row
            // from the min threshold.
            List<SPMAccountThresholdNotification> accountThresholdNotifications = notificationsPreferences.getAccountThresholdNotifications();

            if (accountThresholdNotifications != null) {
                final int len = accountThresholdNotifications.size();

                for (int i = 0; i < len; i++) {
                    SPMAccountThresholdNotification thr = accountThresholdNotifications.get(i);

                    if (thr != null && thr.getAccountReference() != null && thr.getAccountReference().trim().equalsIgnoreCase(account.getReference().trim())) {
                        SPMThreshold thresholdMax = thr.getMaxThreshold();

                        if (thresholdMax != null && thresholdMax.getNumber() != null && thresholdMax.getCurrency() != null) {
                            mTextViewBalanceMoreAmount.setText(AmountFormatter.formatAmount(thresholdMax.getCurrency(), thresholdMax.getNumber()));
                            currencyMoreAmount = thresholdMax.getCurrency();
                        }

                        SPMThreshold thresholdMin = thr.getMinThreshold();

                        if (thresholdMin != null && thresholdMin.getNumber() != null && thresholdMin.getCurrency() != null) {
                            mTextViewBalanceLowerAmount.setText(AmountFormatter.formatAmount(thresholdMin.getCurrency(), thresholdMin.getNumber()));
                            currencyLowerAmount = thresholdMin.getCurrency();
                        }
                    }
                }
            }

            // Card entries need a non-null card reference on both sides. They fill the "more" row
            // from the movement list and the "lower" row from the threshold list, mirroring where
            // the two card handlers save.
            List<SPMCreditCardThresholdNotification> creditCardMovementNotifications = notificationsPreferences.getCreditCardMovementNotifications();

            if (creditCardMovementNotifications != null) {
                final int len = creditCardMovementNotifications.size();

                for (int i = 0; i < len; i++) {
                    SPMCreditCardThresholdNotification thr = creditCardMovementNotifications.get(i);

                    if (thr != null && thr.getCreditCardReference() != null && account.getCreditCardReference() != null && thr.getCreditCardReference().trim().equalsIgnoreCase(account.getCreditCardReference().trim())) {
                        SPMThreshold threshold = thr.getThreshold();

                        if (threshold != null && threshold.getNumber() != null && threshold.getCurrency() != null) {
                            mTextViewBalanceMoreAmount.setText(AmountFormatter.formatAmount(threshold.getCurrency(), threshold.getNumber()));
                            currencyMoreAmount = threshold.getCurrency();
                        }
                    }
                }
            }

            // Runs after the account threshold loop, so for a card with both kinds of entry, this
            // card value wins in the "lower" row.
            List<SPMCreditCardThresholdNotification> creditCardThresholdNotifications = notificationsPreferences.getCreditCardThresholdNotifications();

            if (creditCardThresholdNotifications != null) {
                final int len = creditCardThresholdNotifications.size();

                for (int i = 0; i < len; i++) {
                    SPMCreditCardThresholdNotification thr = creditCardThresholdNotifications.get(i);

                    if (thr != null && thr.getCreditCardReference() != null && account.getCreditCardReference() != null && thr.getCreditCardReference().trim().equalsIgnoreCase(account.getCreditCardReference().trim())) {
                        SPMThreshold threshold = thr.getThreshold();

                        if (threshold != null && threshold.getNumber() != null && threshold.getCurrency() != null) {
                            mTextViewBalanceLowerAmount.setText(AmountFormatter.formatAmount(threshold.getCurrency(), threshold.getNumber()));
                            currencyLowerAmount = threshold.getCurrency();
                        }
                    }
                }
            }
        }

        // Returned layout is also kept in mainLayout for the lookups above.
        return mainLayout;
    }

    /**
     * Normalises all four row currencies at once. Null, empty or "default" in any letter case
     * becomes "EUR", so "Default" becomes "EUR" while "USD" is kept.
     */
    private void checkCurrencyValue() {
        if (currencyLowerAmount == null || currencyLowerAmount.length() == 0 || currencyLowerAmount.equalsIgnoreCase("default")) {
            currencyLowerAmount = "EUR";
        }

        if (currencyMoreAmount == null || currencyMoreAmount.length() == 0 || currencyMoreAmount.equalsIgnoreCase("default")) {
            currencyMoreAmount = "EUR";
        }

        if (currencyCreditMoreAmount == null || currencyCreditMoreAmount.length() == 0 || currencyCreditMoreAmount.equalsIgnoreCase("default")) {
            currencyCreditMoreAmount = "EUR";
        }

        if (currencyDebitMoreAmount == null || currencyDebitMoreAmount.length() == 0 || currencyDebitMoreAmount.equalsIgnoreCase("default")) {
            currencyDebitMoreAmount = "EUR";
        }
    }

    // Returns the stored icon resource id for this account, or -1 when none is stored.
    private int getIconFromPreferences() {
        // Key is the hashed string "ACCOUNT_ICON_" + IBAN + "_" + user id, so the stored icon is
        // per account and per user; getSPMContext must have a loaded user.
        String res = SPMSharedPreferencesSingleton.getInstance().getStringValue(getContext(), SPMUtils.sha256("ACCOUNT_ICON_" + account.getIbanAccount() + "_" + getSPMContext().getModel().getUser().getUserId()));

        // A stored non-empty value is parsed as the resource id; null or empty gives -1.
        if (res != null && !res.isEmpty()) {
            return Integer.parseInt(res);
        }

        return -1;
    }

    /**
     * Callback contract for handing the edited preferences back to a host; the card stores the
     * listener through setNotificationCardListener.
     */
    public interface NotificationCardListener {
        void saveNotifications(SPMNotificationsPreferences notificationsPreferences);
    }
}
