package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import java.io.Serializable
import java.math.BigDecimal
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.DecimalDigitsInputFilter
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderInputMode
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType
import lu.cyvanex.spm.data.domain.trading.clientorder.InstrumentCategory
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsResult
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {

    //** Object
    private var assetInformation: SPMAssetInformationsResult? = null
    private var rateInfoButtonMustBeVisible: Boolean = false
    private var comeFromBeAdvised: Boolean = false

    // Summary order variable specification
    private var quantity: String? = null
    private lateinit var quantityInputFilter: Array<InputFilter>
    private var currentPrice: BigDecimal? = null

    /**
     * Récupère les informations de l'asset retournées par le serveur.
     *
     * @param assetInformation Informations de l'asset.
     */
    override fun loadAssetInformation(assetInformation: SPMAssetInformationsResult) {
        // This throws ClassCastException if the fragment is hosted outside TradingActivity.
        val clientOrderActivity = activity as TradingActivity

        this.assetInformation = assetInformation

        // The currency is stored on the fragment first, then copied to the order.
        this.currency = assetInformation.currency

        clientOrderActivity.orderTrading.securityCurrency = this.currency

        // A missing category is stored as OTHER, so orderCategory is never left null.
        if (assetInformation.instrumentCategory != null) {
            clientOrderActivity.orderTrading.orderCategory = assetInformation.instrumentCategory.toString()
        } else {
            clientOrderActivity.orderTrading.orderCategory = InstrumentCategory.OTHER.toString()
        }

        if (assetInformation.isRateWarning) {
            // ADD RATE WARNING
            view?.findViewById<ImageButton>(R.id.rateInfoButton)!!.visibility = View.VISIBLE
            // Kept so the rate info button's visibility can be reapplied later without the asset
            // data.
            rateInfoButtonMustBeVisible = true
        } else {
            rateInfoButtonMustBeVisible = false
            // ADD RATE WARNING
            view?.findViewById<ImageButton>(R.id.rateInfoButton)!!.visibility = View.GONE
        }

        val stockName = StringBuilder()
        // A missing market name shows as an empty label.
        stockName.append(assetInformation.micName?.trim { it <= ' ' } ?: "")
        view?.findViewById<TextView>(R.id.stockExchangeField)!!.text = stockName

        view?.findViewById<TextView>(R.id.amountCurrencyField)!!.text = assetInformation.currency
        val rate = StringBuilder()
        // The last price is shown with up to 12 decimals.
        rate.append(requireView().resources.getString(R.string.clientOrder_label_rate)).append(" : ")
                .append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.lastPrice, 12))
                .append(" ")
                .append(if (assetInformation.isNominal) "%" else assetInformation.currency)
        view?.findViewById<TextView>(R.id.rateField)!!.text = rate.toString()

        // Nominal assets are quoted in percent, so both the rate and the limit/stop rate show "%"
        // instead of the currency.
        view?.findViewById<TextView>(R.id.limitStopRateCurrencyField)!!.text = if (assetInformation.isNominal) "%" else assetInformation.currency

        if (assetInformation.isNominal) {
            // Is a NominalAsset
            view?.findViewById<TextView>(R.id.quantityLabel)!!.text = resources.getString(R.string.clientOrder_label_nominal_amount)
            view?.findViewById<RelativeLayout>(R.id.nominalLayout)!!.visibility = View.VISIBLE

            val bondCoupon = StringBuilder()
            bondCoupon.append(requireView().resources.getString(R.string.portfolio_basketOrder_bondCouponValue))
            bondCoupon.append(" : ")
            if (assetInformation.bondCoupon != null) {
                bondCoupon.append(AmountFormatter.formatPercentForLocal(assetInformation.bondCoupon.toDouble()))
            } else {
                bondCoupon.append("N/A")
            }
            view?.findViewById<TextView>(R.id.bondCouponField)!!.text = bondCoupon.toString()

            val minimumTradingLot = StringBuilder()
            minimumTradingLot.append(requireView().resources.getString(R.string.portfolio_basketOrder_minimumTradingLot))
            minimumTradingLot.append(" : ")
            if (assetInformation.minimumTradingLot != null) {
                minimumTradingLot.append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.minimumTradingLot, 2))
            } else {
                minimumTradingLot.append("N/A")
            }
            minimumTradingLot.append(" ").append(assetInformation.currency)
            view?.findViewById<TextView>(R.id.minimumTradingLotField)!!.text = minimumTradingLot.toString()

            val oddLot = StringBuilder()
            oddLot.append(requireView().resources.getString(R.string.portfolio_basketOrder_oddLot))
            oddLot.append(" : ")
            if (assetInformation.oddLot != null) {
                oddLot.append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.oddLot, 2))
            } else {
                oddLot.append("N/A")
            }
            oddLot.append(" ").append(assetInformation.currency)
            view?.findViewById<TextView>(R.id.oddLotField)!!.text = oddLot.toString()

            val bondReturn = StringBuilder()
            bondReturn.append(requireView().resources.getString(R.string.portfolio_basketOrder_bondReturnValue))
            bondReturn.append(" : ")
            if (assetInformation.bondReturn != null) {
                bondReturn.append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.bondReturn, 2))
                bondReturn.append(" %")
            } else {
                bondReturn.append("N/A")
            }
            view?.findViewById<TextView>(R.id.bondReturnField)!!.text = bondReturn.toString()

            val bondMaturity = StringBuilder()
            bondMaturity.append(requireView().resources.getString(R.string.portfolio_basketOrder_bondMaturity))
            bondMaturity.append(" : ")
            if (assetInformation.bondMaturity != null) {
                bondMaturity.append(assetInformation.bondMaturity
                        .toString(ClientOrderExecutionDetails.DATE_FORMATTER))
            } else {
                bondMaturity.append("N/A")
            }
            view?.findViewById<TextView>(R.id.bondMaturityField)!!.text = bondMaturity.toString()

            val rating = StringBuilder()
            rating.append(requireView().resources.getString(R.string.portfolio_basketOrder_rating))
            rating.append(" : ")
            // The rating is expected to be non-null. A blank or whitespace-only value shows N/A.
            if (assetInformation.rating.trim { it <= ' ' }.isNotEmpty()) {
                rating.append(assetInformation.rating.trim { it <= ' ' })
            } else {
                rating.append("N/A")
            }
            view?.findViewById<TextView>(R.id.ratingField)!!.text = rating.toString()

        } else {
            // Is a NormalAsset
            view?.findViewById<RelativeLayout>(R.id.nominalLayout)!!.visibility = View.GONE

            view?.findViewById<TextView>(R.id.quantityLabel)!!.text = resources.getString(R.string.generique_label_quantity)
        }
        // Quantity decimals are capped at three whatever the asset allows: an allowance of 5 gives
        // 3 decimals, an allowance of 2 gives 2.
        quantityInputFilter = arrayOf<InputFilter>(DecimalDigitsInputFilter(200, Math.min(assetInformation.fundNegotiationAllowedDecimalNumber, 3)))
        view?.findViewById<SPMEditText>(R.id.quantityField)!!.filters = quantityInputFilter

        // Available Order type
        val orderTypeList = ArrayList<ClientOrderLimitType>()
        // BEST is always offered, so the list is never empty.
        orderTypeList.add(ClientOrderLimitType.BEST)
        if (this.assetInformation!!.isLimitAllowed) {
            orderTypeList.add(ClientOrderLimitType.LIMIT)
        }
        // Stop orders are offered only for a sell, and only when the asset allows them.
        if (this.assetInformation!!.isStoplossAllowed && transactionType == "SELL") {
            orderTypeList.add(ClientOrderLimitType.STOP)
        }

        // The order type picker only opens when there is a real choice. With BEST alone, the row
        // is static.
        if (orderTypeList.size > 1) {
            view?.findViewById<RelativeLayout>(R.id.orderType)!!.setOnClickListener {
                hideKeyboard(it)
                val bundle = Bundle()
                // The current order type is sent with the list so the picker opens on the present
                // choice.
                bundle.putSerializable(ClientOrderTradingOrderTypeFragmentImpl.LIST_DATA, orderTypeList)
                bundle.putSerializable(ClientOrderTradingOrderTypeFragmentImpl.ORDER_TYPE, clientOrderActivity
                        .orderTrading.orderType as Serializable)
                val action = (activity as TradingActivity).navController
                action!!.navigate(R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingOrderTypeFragmentImpl, bundle)
            }
        } else {
            view?.findViewById<ImageButton>(R.id.arrow)!!.visibility = View.GONE
            // With the arrow gone, the value is pinned to the parent's right edge and the START_OF
            // rule relative to the arrow is dropped.
            val params = view?.findViewById<TextView>(R.id.orderTypeValue)!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.removeRule(RelativeLayout.START_OF)
        }

        // The current price must be in place before the BeAdvised quantity recalculation below.
        setCurrentPriceWithAssetInformation()

        // For nominal assets the order is entered by nominal amount in the quantity field, so the
        // amount field is locked.
        if (this.assetInformation?.isNominal!!) {
            view?.findViewById<SPMEditText>(R.id.amountField)?.isEnabled = false
        } else {
            view?.findViewById<SPMEditText>(R.id.amountField)?.isEnabled = true
        }

        // Gestion mode advised come from BeAdvised with quantity
        if (comeFromBeAdvised && quantity != null) {
            // This throws NumberFormatException if the carried-over quantity is not a plain
            // decimal string. It runs only after the price has been set just above.
            calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, BigDecimal(quantity!!))
        }
    }

    /**
     * Récupère le dernier prix depuis les informations de l'asset.
     */
    private fun setCurrentPriceWithAssetInformation() {
        // This falls back to zero only when no asset information is loaded. A loaded asset with a
        // null lastPrice throws here.
        currentPrice = if (assetInformation != null) assetInformation?.lastPrice!! else BigDecimal.ZERO
    }

    /**
     * Change l'affichage en fonction du type sélectionné.
     */
    private fun displayBestTypeParameters() {
        val clientOrderActivity = activity as TradingActivity

        //------------------------------------------------------------------------------------------
        // Supprime les champs
        view?.findViewById<RelativeLayout>(R.id.limitStopRateLayout)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.expirationDateLayout)?.visibility = View.GONE

        //------------------------------------------------------------------------------------------
        // Gestion du montant ou de la quantité
        if (clientOrderActivity.orderTrading.inputMode != null) {
            // The price is reset to the asset's last price before recalculating. Nothing is
            // recalculated while no input mode has been chosen.
            setCurrentPriceWithAssetInformation()
            // Only the field matching the input mode is read back. The other value is then derived
            // from it.
            if (ClientOrderInputMode.IN_QUANTITY == clientOrderActivity.orderTrading
                            .inputMode) {
                val quantity = AmountFormatter.convertStringToBigDecimal(view?.findViewById<SPMEditText>(R.id.quantityField)?.text.toString())
                calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, quantity)
            } else {
                val amount = AmountFormatter.convertStringToBigDecimal(view?.findViewById<SPMEditText>(R.id.amountField)?.text.toString())
                calculateQuantityAmount(ClientOrderInputMode.IN_AMOUNT, amount)
            }
        }

        //------------------------------------------------------------------------------------------
        // Nettoyage des variables
        clientOrderActivity.orderTrading.limitValue = null
        // Clearing these keeps a limit or expiry from an earlier order type from reaching a BEST
        // order.
        clientOrderActivity.orderTrading.expirationDate = null
    }
}
