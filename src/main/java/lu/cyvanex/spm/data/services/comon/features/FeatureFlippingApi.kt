/*
 * Declares two Retrofit GET calls that fetch feature-flag status from separate paths relative to
 * the base URL; each returns an unexecuted Call.
 */
package lu.cyvanex.spm.data.services.comon.features

import lu.cyvanex.spm.data.domain.features.FeaturesFlipping
import lu.cyvanex.spm.data.domain.features.InvestFeaturesFlipping

import retrofit2.Call
import retrofit2.http.GET

/**
 * Apis for feature flipping
 */
interface FeatureFlippingApi {

    @GET("featureFlip/spmstatus")
    fun getFeatureFlippingStatus(): Call<FeaturesFlipping>

    /**
     * Shares nothing with the call above except the client; its result type differs.
     */
    @GET("api/featuresflip/status")
    fun getInvestFeatureFlippingStatus(): Call<InvestFeaturesFlipping>
}
