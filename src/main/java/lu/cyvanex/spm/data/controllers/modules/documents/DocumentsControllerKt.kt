/*
 * Links the documents screen to the documents service and the app event bus, driving the given
 * fragment's loaders, lists and error views from request results. The fetch methods show loaders
 * first, then hide them or show an error in the callbacks; a successful document list fetch sorts
 * and refreshes the list rather than hiding the loaders here. The receiver fields hold the bus
 * listeners so that unregisterReceivers can remove the same instances later. That means
 * registration has to come before unregistration, and the receivers call back into the fragment
 * until they are removed.
 */
package lu.cyvanex.spm.data.controllers.modules.documents

import lu.cyvanex.spm.data.activities.modules.documents.DocumentsFragment
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.documents.DocumentsApi
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import org.joda.time.LocalDate

class DocumentsControllerKt(var documentsFragment: DocumentsFragment) {

    private var notificationReceiverDocumentAccountChanged: SPMNotificationReceiver? = null
    private var notificationReceiverPrimaryContractChanged: SPMNotificationReceiver? = null
    private var notificationReceiverUserDematChanged: SPMNotificationReceiver? = null

    fun fetchDocuments(spmContext: SPMContext, primaryContractReference: String, year: Int) {
        documentsFragment.showLoaders()
        val api = RetrofitClient.buildDocumentsApi(spmContext, DocumentsApi::class.java)
        val call = api.fetchDocuments(primaryContractReference, year)
        // On failure both the loaders and a server error are shown, while on success the fragment
        // groups the documents by month and then refreshes.
        RetrofitClient.call(
                call = call,
                success = {
                    documentsFragment.sortDocumentsByMonth(it)
                    documentsFragment.notifyDocumentsHasChanged()
                },
                failure = {
                    documentsFragment.hideLoaders()
                    documentsFragment.showServerError()
                }
        )
    }

    fun getSelectedDocuments(spmContext: SPMContext, documentId: String, primaryContractReference: String) {
        documentsFragment.showLoaders()
        val api = RetrofitClient.buildDocumentsApi(spmContext, DocumentsApi::class.java)
        val call = api.getSelectedDocuments(primaryContractReference, documentId)
        RetrofitClient.call(
                call = call,
                success = {
                    documentsFragment.hideLoaders()
                    val pdf = it.source().readByteArray()
                    documentsFragment.openDocument(pdf, "eDocumentAcme.pdf")
                },
                failure = {
                    documentsFragment.hideLoaders()
                }
        )
    }

    fun fetchDocumentFilter(spmContext: SPMContext) {
        documentsFragment.showLoaders()
        val api = RetrofitClient.buildDocumentsApi(spmContext, DocumentsApi::class.java)
        val call = api.fetchDocumentFilter()
        // A failed request is sent once more, as a copy of the same call (a call runs only once);
        // only a second failure shows the error view.
        RetrofitClient.call(
                call = call,
                success = {
                    documentsFragment.hideLoaders()
                    documentsFragment.getCategoriesFilters(it)
                },
                failure = {
                    RetrofitClient.call(
                            call = call.clone(),
                            success = {
                                documentsFragment.hideLoaders()
                                documentsFragment.getCategoriesFilters(it)
                            },
                            failure = {
                                documentsFragment.hideLoaders()
                                documentsFragment.showErrorView()
                            }
                    )
                }
        )
    }

    private fun registerOnPrimaryContractChanged(spmContext: SPMContext, spmEventBus: SPMEventBus) {
        // If there is no current primary contract, the method returns without registering
        // anything.
        val primaryContractReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                ?: return
        // The contract reference is captured when the receiver is created, so later notifications
        // refetch that same contract for the current year.
        notificationReceiverPrimaryContractChanged = SPMNotificationReceiver {
            fetchDocuments(spmContext, primaryContractReference , LocalDate.now().year)
            // The documents refetch on every notification, whatever its state, but the paperless
            // option is only refreshed when the state is READY.
            if (it.dataState == SPMDataState.READY) {
                documentsFragment.showOrHidePaperless()
            }
        }
        spmEventBus.registerOnceOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiverPrimaryContractChanged)
    }

    fun registerOnDematChanged(spmEventBus: SPMEventBus) {
        // The receiver is created once and reused, so repeated calls register the same instance,
        // which unregisterReceivers can then remove.
        if (notificationReceiverUserDematChanged == null) notificationReceiverUserDematChanged = SPMNotificationReceiver {
            when (it.dataState) {
                // Loaders are shown while dematerialization is in progress.
                SPMDataState.IN_PROGRESS -> {
                    documentsFragment.showLoaders()
                }
                SPMDataState.READY -> {
                    documentsFragment.hideLoaders()
                    documentsFragment.showOrHidePaperless()
                }
                // An error is handled the same way as READY, hiding the loaders and refreshing the
                // paperless option; any other state is ignored.
                SPMDataState.ERROR -> {
                    documentsFragment.hideLoaders()
                    documentsFragment.showOrHidePaperless()
                }
                else -> {}
            }
        }
        spmEventBus.registerOnceOn("DOCUMENT_DEMATERIALIZATION_STATUS", notificationReceiverUserDematChanged)
    }

    // Called when the fragment is destroyed, so the bus no longer holds or calls it.
    fun unregisterReceivers(spmEventBus: SPMEventBus) {
        // These topic strings must match the ones used at registration, or the receivers stay
        // attached.
        spmEventBus.unregisterOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiverPrimaryContractChanged)
        spmEventBus.unregisterOn("DOCUMENT_DEMATERIALIZATION_STATUS", notificationReceiverUserDematChanged)
    }
}
