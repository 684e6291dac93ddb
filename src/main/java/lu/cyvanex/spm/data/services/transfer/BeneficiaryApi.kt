/*
 * Retrofit calls that list beneficiaries, list those waiting for a signature, and send that
 * to-sign list back for update.
 */
package lu.cyvanex.spm.data.services.transfer

import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSignList
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiaryList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BeneficiaryApi {

  /**
   * Both fetch calls are POSTs without a body, so Retrofit sends an empty request body.
   */
  @POST("beneficiary/list")
  fun fetchBeneficiaries(): Call<SPMTransferBeneficiaryList>

  @POST("beneficiary/tosign/list")
  fun fetchBeneficiariesToSign(): Call<SPMBeneficiaryToSignList>

  /**
   * Returns the same list type that it sends.
   */
  @POST("beneficiary/tosign/update")
  fun updateBeneficiaries(@Body beneficiariesToSign: SPMBeneficiaryToSignList): Call<SPMBeneficiaryToSignList>
}
