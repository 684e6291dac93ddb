/*
 * Groups a user's documents by emission month and asks a dematerialisation endpoint whether a
 * primary contract is paperless. sortDocumentsByMonth rebuilds documentsPerMonth and then derives
 * documentsGroups from it, clearing both on every call. isUserDematerialized returns nothing; its
 * answer is written into the shared selected primary contract model.
 */
package lu.cyvanex.spm.data.models.documents

import java.util.LinkedList
import java.util.TreeMap

import lu.cyvanex.spm.data.domain.documents.SPMDocumentDemat
import lu.cyvanex.spm.data.domain.documents.SPMDocumentDematResponse
import lu.cyvanex.spm.data.domain.documents.SPMDocumentFilter
import lu.cyvanex.spm.data.domain.documents.SPMDocuments
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.documents.DocumentsApi
import lu.cyvanex.spm.data.utils.context.SPMContext

import retrofit2.Call

class SPMDocumentsModel {
    var nbUnreadDocuments: Int = 0
    val documentsGroups: LinkedList<SPMDocumentGroup> = LinkedList<SPMDocumentGroup>()
    val documentsPerYear: Map<Int, List<SPMDocuments.SPMDocument>>? = null
    val documentsPerMonth = TreeMap<Int, MutableList<SPMDocuments.SPMDocument>>()
    var documentsFilterModel = DocumentFilters()

    var documentFilter: SPMDocumentFilter? = null


    /**
     * The call is asynchronous: the status lands in dematerialisationStatus only if a contract
     * model is selected when the response arrives. The error callback is empty, so a failed call
     * leaves the status unchanged.
     */
    fun isUserDematerialized(spmContext: SPMContext, primaryContractReference: String) {
        val api: DocumentsApi =
                RetrofitClient.buildDematerializationApi(spmContext, DocumentsApi::class.java)
        val demat =
                SPMDocumentDemat()
        demat.selectedPrimaryContract = primaryContractReference
        val call: Call<SPMDocumentDematResponse> = api
                .fetchNoPaperPrimaryContract(demat)

        RetrofitClient.call(call, { response: SPMDocumentDematResponse ->

            if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel != null) {
                SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!
                    .dematerialisationStatus.value = response.status
            }

        }, {

        })
    }


    fun sortDocumentsByMonth(documents: SPMDocuments) {
        documentsPerMonth.clear()
        for (document: SPMDocuments.SPMDocument in documents.documentList) {
            // Documents with no emission date are skipped. The key ignores the year, so March 2022
            // and March 2023 both go under key 3.
            val integer: Int? = document.emissionDate?.monthOfYear
            if (integer != null) {
                if (documentsPerMonth[integer] == null) {
                    documentsPerMonth[integer] = ArrayList()
                }
                val l = documentsPerMonth[integer]!!
                        l.add(document)
                documentsPerMonth[integer] = l
            }
        }

        documentsGroups.clear()
        // A TreeMap iterates keys in ascending order, so months inserted as 11, 2, 5 produce
        // groups in the order 2, 5, 11.
        for ((key, value) in documentsPerMonth) {
            val group =
                    SPMDocumentGroup(
                            key
                    )
            for (document: SPMDocuments.SPMDocument in value) {
                (group.documents as ArrayList<SPMDocuments.SPMDocument>).add(document)
            }
            documentsGroups.add(group)
        }
    }
}
