package lu.cyvanex.spm.data.services.moshiconverters

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads an empty response body as null instead of handing it to the next converter (Moshi),
 * which would fail on it with an end-of-input error. Non-empty bodies go to the next converter
 * unchanged, so it must be added ahead of the Moshi factory.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate: Converter<ResponseBody, Any?> = retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            // A chunked body reports -1, so an unknown length is checked by reading ahead.
            if (body.contentLength() == 0L || body.source().exhausted()) {
                body.close()
                null
            } else {
                delegate.convert(body)
            }
        }
    }
}
