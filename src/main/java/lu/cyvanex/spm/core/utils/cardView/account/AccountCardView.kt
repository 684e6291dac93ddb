/*
 * Renders one account as a card by inflating a skeleton-capable layout and filling its title, IBAN
 * and amount fields from an SPMAccount, then choosing a background gradient. The shorter
 * constructors pass null attributes and a zero style attribute down to the full constructor. The
 * full constructor stores the account, family and currency flag, shows the skeleton, and calls
 * setCardView, which writes every field and hides the skeleton again. The family name picks the
 * display mode: "viewaccount" fills the available-amount line, and "creditcard" picks a gradient
 * by card type. The currency flag chooses between showing the online balance and showing the
 * contract value.
 */
package lu.cyvanex.spm.core.utils.cardView.account

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import java.math.BigDecimal
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class AccountCardView : CardViewLayout {
    /**
     * Holds a placeholder layout until the full constructor replaces it with the inflated
     * account_cardview layout.
     */
    private var cView: SkeletonConstraintLayout = SkeletonConstraintLayout(context);
    private lateinit var activityLocal: DrawerActivity
    private lateinit var account: SPMAccount;
    private lateinit var family: SPMFamily;
    /**
     * When true the main amount is the online balance; when false the contract value is shown if
     * it differs from that balance.
     */
    private var isDefaultCurrencySelected = false


    public constructor(
        context: Context,
        cardViewType: CardViewType,
        family: SPMFamily,
        account: SPMAccount,
        isDefaultCurrencySelected: Boolean,
        clickListener: View.OnClickListener,
        activity: DrawerActivity
    ) : this(
        context,
        cardViewType,
        family,
        account,
        isDefaultCurrencySelected,
        clickListener,
        activity,
        null
    ) {
    }

    @JvmOverloads
    public constructor(
        context: Context,
        cardViewType: CardViewType,
        family: SPMFamily,
        account: SPMAccount,
        isDefaultCurrencySelected: Boolean,
        clickListener: View.OnClickListener,
        activity: DrawerActivity,
        attrs: AttributeSet?
    ) : this(
        context,
        cardViewType,
        family,
        account,
        isDefaultCurrencySelected,
        clickListener,
        activity,
        attrs,
        0
    ) {
    }


    @JvmOverloads
    public constructor(
        context: Context,
        cardViewType: CardViewType,
        family: SPMFamily,
        account: SPMAccount,
        isDefaultCurrencySelected: Boolean,
        clickListener: View.OnClickListener,
        activity: DrawerActivity,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(cardViewType, context, clickListener, attrs, defStyleAttr) {
        // All state must be assigned before setCardView runs below, because that method reads
        // account, family and the flag from these fields.
        activityLocal = activity
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        cardViewState = CardViewLayout.ENABLE
        this.account = account
        this.family = family
        this.isDefaultCurrencySelected = isDefaultCurrencySelected
        cView = LayoutInflater.from(context).inflate(
            R.layout.account_cardview, this, false
        ) as SkeletonConstraintLayout
        cView.setSkeletonDelegate(
            CustomSkeletonWithMarginDelegate(
                cView as ViewGroup,
                3
            )
        )
        // The skeleton stays visible only until setCardView finishes, since setCardView hides it
        // as its last step.
        cView.showSkeleton()
        val constraintSet = ConstraintSet()
        addView(cView)
        constraintSet.match(cView, this)

        // Fills every text field from the stored account, so later calls can redraw the card the
        // same way.
        this.setCardView(account)

        // For the "wm" flavor no drawable is applied here, so the card keeps the GRADIENT_NONE
        // type set above.
        if (activityLocal.spmContext.applicativeConstants.flavor != "wm") {
            // The family name is compared case-insensitively, so "CreditCard" also takes the
            // card-type gradient.
            if (family.name.equals("creditcard".lowercase(Locale.getDefault()), true)) {
                applyGradientDrawable(getGradientForCardType())
            } else {
                applyGradientDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.gradient_global
                    )
                )
            }
        }
    }

    /**
     * Lets callers replace the background with a gradient built by the base class from a list of
     * color strings.
     */
    fun applyGradientDrawableToCardView(colorArray: List<String>?) {
        applyGradientDrawable(createGradientDrawable(colorArray))
    }

    private fun getGradientForCardType(): Drawable? {
        // Both gold variants map to the yellow gradient, and any type not listed here falls
        // through to the global gradient below.
        when (account.type) {
            "mastercard-elite" -> return ContextCompat.getDrawable(
                context,
                R.drawable.gradient_black
            )
            "world-mastercard-gold" -> return ContextCompat.getDrawable(
                context,
                R.drawable.gradient_yellow
            )
            "mastercard-platinum" -> return ContextCompat.getDrawable(
                context,
                R.drawable.gradient_plat
            )
            "mastercard-gold" -> return ContextCompat.getDrawable(
                context,
                R.drawable.gradient_yellow
            )
            "visa-classic" -> return ContextCompat.getDrawable(
                context,
                R.drawable.gradient_sky
            )
            "visa-debit" -> return ContextCompat.getDrawable(
                context,
                R.drawable.gradient_green
            )
        }
        return ContextCompat.getDrawable(context, R.drawable.gradient_global)
    }


    fun setCardView(account: SPMAccount) {
        // trimIndent drops blank lines, so a null label or one made only of whitespace has length
        // zero and the IBAN is used as the title.
        if ((this.account.label?.trimIndent()?.length ?: 0) > 0) {
            findViewById<TextView>(R.id.title_account).text = this.account.label
        } else {

            findViewById<TextView>(R.id.title_account).text = this.account.ibanAccount

        }
        // Only the "viewaccount" family fills the available-amount line with the balance plus the
        // credit line, and every other path clears that line.
        if (family.name.equals("viewaccount", true)) {
            val stringLigneCredit =
                resources.getString(R.string.account_summary_availableAmount)
            var formatOnlineBalance = ""
            var ligneCreditZero = false
            var balanceIsNegative = false
            val mntLigneCredit = this.account.mntLigneCredit
            // the available amount is the online balance plus the credit line
            if (mntLigneCredit != null) {
                // If the credit line and the balance have different currencies, only the balance
                // is formatted, and the credit line is left out.
                if (mntLigneCredit.currency != this.account.mntOnlineBalance?.currency) {
                    // the credit line can't be added when the currencies differ
                    formatOnlineBalance =
                        AmountFormatter.formatAmountForLocale(this.account.mntOnlineBalance)
                } else {
                    // The balance and its number must be non-null here, because the !! below
                    // throws if the sum or its number is null.
                    val availableAmount = account.mntOnlineBalance?.add(mntLigneCredit)
                    // A negative sum is clamped to zero; for example, a balance of -300 with a
                    // credit line of 200 gives -100, which is shown as a formatted zero.
                    if (availableAmount?.number?.compareTo(BigDecimal(0))!! < 0) {
                        availableAmount.number = BigDecimal.ZERO
                    }
                    formatOnlineBalance = AmountFormatter.formatAmountForLocale(availableAmount)
                }
            }
            // The line is shown when the credit line is non-zero, or when it is zero and the
            // balance is negative. For example, credit 0 and balance -50 shows the line, while
            // credit 0 and balance 100 clears it.
            if (mntLigneCredit != null) {
                ligneCreditZero =
                    mntLigneCredit.number?.compareTo(BigDecimal(0)) == 0
                if (ligneCreditZero) {
                    balanceIsNegative =
                        (account.mntOnlineBalance?.number?.compareTo(BigDecimal(0)) ?: 0) < 0
                }
                if (!ligneCreditZero || balanceIsNegative) {
                    findViewById<MaterialTextView>(R.id.available_account).text =
                        stringLigneCredit + " : " + formatOnlineBalance
                } else {
                    findViewById<MaterialTextView>(R.id.available_account).text = ""
                }
            } else {
                findViewById<MaterialTextView>(R.id.available_account).text = ""
            }
        }
        if (isDefaultCurrencySelected) {
            if (this.account.mntOnlineBalance != null) {
                findViewById<TextView>(R.id.amount_account).text =
                    AmountFormatter.formatAmountForLocale(this.account.mntOnlineBalance)
                settingColorForAmount(this.account.mntOnlineBalance)

                // Families other than "viewaccount" never use the available line, so it is cleared
                // to remove text left from an earlier call.
                if (!family.name.equals("viewaccount", true)) {
                    findViewById<MaterialTextView>(R.id.available_account).text = ""
                }
            } else {
                if (!family.name.equals("viewaccount", true)) {
                    // Debit accounts with no balance get an empty amount, and other accounts pass
                    // the balance to the formatter unchanged.
                    if (account.debit == true && account.mntOnlineBalance == null) {
                        findViewById<TextView>(R.id.amount_account).text = ""
                    } else {
                        findViewById<TextView>(R.id.amount_account).text =
                            AmountFormatter.formatAmountForLocale(account.mntOnlineBalance)
                    }

                    // With no balance the amount text always uses the positive color, because
                    // settingColorForAmount has nothing to test.
                    findViewById<TextView>(R.id.amount_account).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.amount_positive_color
                        )
                    )
                    findViewById<MaterialTextView>(R.id.available_account).text = ""
                }
            }

        } else {
            // the contract value is displayed when it differs from the online balance
            if (this.account.mntOnlineBalance != null && account.mntOnlineBalance != this.account.mntContractValue) {
                if (account.debit == true && account.mntContractValue == null) {
                    findViewById<TextView>(R.id.amount_account).text = ""
                } else {
                    findViewById<TextView>(R.id.amount_account).text = AmountFormatter.formatAmountForLocale(
                        this.account.mntContractValue
                    )
                }
                // If the contract value is null, the amount keeps its current text color, because
                // settingColorForAmount changes nothing for null.
                settingColorForAmount(this.account.mntContractValue)
                // In this branch the secondary line shows the raw online balance for every family,
                // including "viewaccount".
                findViewById<MaterialTextView>(R.id.available_account).text =
                    AmountFormatter.formatAmountForLocale(this.account.mntOnlineBalance)
            } else {
                if (account.debit == true && account.mntOnlineBalance == null) {
                    findViewById<TextView>(R.id.amount_account).text = ""
                } else {
                    findViewById<TextView>(R.id.amount_account).text =
                        AmountFormatter.formatAmountForLocale(this.account.mntOnlineBalance)
                }
                settingColorForAmount(this.account.mntOnlineBalance)
                if (!family.name.equals("viewaccount", true)) {
                    findViewById<MaterialTextView>(R.id.available_account).text = ""
                }
            }
        }
        // The IBAN field is always filled, even when the title above already fell back to the
        // IBAN.
        findViewById<TextView>(R.id.iban_account).text = this.account.ibanAccount
        // Hiding the skeleton last means placeholders cover the fields until all of them are
        // written.
        cView.hideSkeleton()
    }


    /**
     * Zero counts as positive. A null amount or a null number leaves the existing color in place.
     */
    private fun settingColorForAmount(amount: SPMAmount?) {
        if (amount != null && amount.number != null) {
            if (amount.number!!.compareTo(BigDecimal.ZERO) >= 0) {
                findViewById<TextView>(R.id.amount_account).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.amount_positive_color
                    )
                )
            } else {
                findViewById<TextView>(R.id.amount_account).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.amount_negative_color
                    )
                )
            }
        }
    }

}
