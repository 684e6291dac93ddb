/*
 * Keeps the app's feature-flag state in one shared object and refreshes it through a controller on
 * request. Each fetch method uses an event-bus key as a guard: it does nothing while that key is
 * IN_PROGRESS, otherwise marks it IN_PROGRESS, calls the controller, and pushes READY from the
 * success callback or ERROR from the failure callback. General and invest flags replace their
 * stored object whole. Payment and mail flags arrive as names whose presence sets each Boolean on
 * the existing object. The fields change only inside these callbacks, so they keep their initial
 * values until READY is pushed for the matching key.
 */
package lu.cyvanex.spm.data.models.features

import java.io.IOException

import lu.cyvanex.spm.data.controllers.features.FeaturesFlippingController
import lu.cyvanex.spm.data.domain.features.FeaturesFlipping
import lu.cyvanex.spm.data.domain.features.InvestFeaturesFlipping
import lu.cyvanex.spm.data.domain.features.MailFeaturesFlipping
import lu.cyvanex.spm.data.domain.features.PaymentFeaturesFlipping
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus

class SPMFeatureFlippingModel {

	private val featureFlippingController = FeaturesFlippingController()
	public var isAggregationEnabledFF = false
	public var isForceThreeStepsEnabledFF=false

	var featuresFlipping: FeaturesFlipping =
		FeaturesFlipping()
	var paymentFeatureFlipping: PaymentFeaturesFlipping =
		PaymentFeaturesFlipping()
	var mailFeatureFlipping: MailFeaturesFlipping =
		MailFeaturesFlipping()
	var investFeatureFlipping: InvestFeaturesFlipping =
		InvestFeaturesFlipping()

	/**
	 * Read-only view that returns the same object as featuresFlipping, so it sees each replacement
	 * made by getFeatureFlippingStatus.
	 */
	val featureFlipping: FeaturesFlipping
		get() {
			return featuresFlipping
		}

	companion object {

		/**
		 * The initializer calls the instance getter while this field is still null, so the single
		 * object is created when the companion is first initialized, not on first use.
		 */
		private var INSTANCE: SPMFeatureFlippingModel? = instance

		@JvmStatic
		val instance: SPMFeatureFlippingModel
			get() {

				// The outer check skips the lock once the object exists; the inner check stops two
				// threads that both passed the outer check from creating two objects.
				if (INSTANCE == null) {
					synchronized(SPMFeatureFlippingModel::class.java) {
						if (INSTANCE == null) {
							INSTANCE = SPMFeatureFlippingModel()
						}
					}
				}

				return INSTANCE as SPMFeatureFlippingModel
			}
	}

	//=============================================
	//region DATA NOTIFICATIONS

	/**
	 * @return true when the state of the given key is not IN_PROGRESS
	 * @param constant key of the data state in the event bus
	 */
	private fun isNotInProgress(constant: String): Boolean {

		val eventBus = SPMEventBus.getInstance()

		return eventBus.getCurrentStatOfKey(constant) != SPMDataState.IN_PROGRESS
	}

	fun getFeatureFlippingStatus(context: SPMContext) {
		val key = "FEATURES_FLIPPING_STATUS"
		// A repeat call while a request for this key is pending returns at once and triggers no
		// callback.
		if (isNotInProgress(key)) {
			// Marked before the controller call, so a call made while this one is pending is
			// rejected.
			context.eventBus.pushNotification(key, SPMDataState.IN_PROGRESS)
			featureFlippingController.getFeatureFlippingStatus(
				context,
				{
					try {
						// The whole object is replaced, so anyone still holding the previous
						// object keeps its old values.
						featuresFlipping = it
						context.eventBus.pushNotification(key, SPMDataState.READY)


					} catch (clear: IOException) {
						context.eventBus.pushNotification(key, SPMDataState.READY)
					}

				}
			) {
				// Failure callback; ERROR also lifts the IN_PROGRESS guard, so a later call can
				// retry.
				context.eventBus.pushNotification(key, SPMDataState.ERROR)
			}
		}
	}
	fun getInvestFeatureFlippingStatus(context: SPMContext) {
		val key = "INVEST_FEATURES_FLIPPING_STATUS"
		if (isNotInProgress(key)) {
			context.eventBus.pushNotification(key, SPMDataState.IN_PROGRESS)
			featureFlippingController.getInvestFeatureFlippingStatus(
				context,
				{
					try {
						investFeatureFlipping = it
						context.eventBus.pushNotification(key, SPMDataState.READY)

					} catch (clear: IOException) {
						context.eventBus.pushNotification(key, SPMDataState.READY)
					}

				}
			) {
				context.eventBus.pushNotification(key, SPMDataState.ERROR)
			}
		}
	}

	fun getPaymentFeatureFlippingStatus(context: SPMContext) {
		val key = "PAYMENT_FEATURES_FLIPPING_STATUS"
		if (isNotInProgress(key)) {
			context.eventBus.pushNotification(key, SPMDataState.IN_PROGRESS)
			featureFlippingController.getPaymentFeatureFlippingStatus(
				context,
				{
					// A null value leaves every flag unchanged but still pushes READY. Otherwise
					// each flag is rewritten, so a name missing from one response turns its flag
					// off. For example, a value containing "transfer" and "card_lock" sets
					// transfer and card_lock_enabled true and the other five false.
					it?.let {
						paymentFeatureFlipping.standing_order = it.contains("standing-order")
						paymentFeatureFlipping.transfer = it.contains("transfer")
						paymentFeatureFlipping.cards_limit = it.contains("cards_limit")
						paymentFeatureFlipping.card_activation = it.contains("card_activation")
						paymentFeatureFlipping.e_commerce_visible = it.contains("e_commerce_visible")
						paymentFeatureFlipping.e_commerce_enabled = it.contains("e_commerce_enabled")
						// The looked-up name differs from the field name.
						paymentFeatureFlipping.card_lock_enabled = it.contains("card_lock")
					}
					context.eventBus.pushNotification(key, SPMDataState.READY)
				}
			) {
				context.eventBus.pushNotification(key, SPMDataState.ERROR)
			}
		}
	}

	fun getMailFeatureFlippingStatus(context: SPMContext) {
		val key = "MAIL_FEATURES_FLIPPING_STATUS"
		if (isNotInProgress(key)) {
			context.eventBus.pushNotification(key, SPMDataState.IN_PROGRESS)
			featureFlippingController.getMailFeatureFlippingStatus(
				context,
				{
					// Same rule as the payment flags: a value containing only "feedback" and
					// "open-account" sets feedback and openAccount true and the other nine false.
					it?.let {
						mailFeatureFlipping.feedback = it.contains("feedback")
						mailFeatureFlipping.mailing = it.contains("mailing")
						mailFeatureFlipping.contact = it.contains("contact")
						mailFeatureFlipping.openAccount = it.contains("open-account")
						mailFeatureFlipping.card_subscription_visible = it.contains("card_subscription_visible")
						mailFeatureFlipping.card_subscription_credit_visible = it.contains("card_subscription_credit_visible")
						mailFeatureFlipping.card_subscription_enabled = it.contains("card_subscription_enabled")
						mailFeatureFlipping.card_subscription_credit_visa_classic_visible = it.contains("card_subscription_credit_visa_classic_visible")
						mailFeatureFlipping.card_subscription_credit_mc_gold_visible = it.contains("card_subscription_credit_mc_gold_visible")
						mailFeatureFlipping.card_subscription_credit_mc_elite_visible = it.contains("card_subscription_credit_mc_elite_visible")
						mailFeatureFlipping.card_subscription_credit_mc_platinium_visible = it.contains("card_subscription_credit_mc_platinium_visible")
					}
					context.eventBus.pushNotification(key, SPMDataState.READY)
				}
			) {
				context.eventBus.pushNotification(key, SPMDataState.ERROR)
			}
		}
	}
//endregion
}
