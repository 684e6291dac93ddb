/*
 * Reports client errors to a server: each public method formats a one-line message with the
 * caller's file, function, line and app build number, then passes it to logToServer with level
 * "ERROR". logToServer chains two requests: it first asks for a client logging session id, and
 * only inside that call's response handler, and only when the response has a body, sends the log
 * entry tagged with that id. The other handlers passed to callWithHttpResponse are empty.
 */
package lu.cyvanex.spm.data.utils.network.logError

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.core.content.pm.PackageInfoCompat
import lu.cyvanex.spm.data.domain.log.SPMClientLogginErrorRequest
import lu.cyvanex.spm.data.domain.log.SPMClientSessionIdResponse
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfileApi
import lu.cyvanex.spm.data.utils.context.SPMContext
import retrofit2.Call
import retrofit2.Response

object LogError {

    private fun logToServer(ctx: SPMContext, logLevel: String, message: String) {

        // A new API client is built on every log call, from the same context the message came
        // from.
        val api = RetrofitClient.buildCustomerProfileApi(ctx, CustomerProfileApi::class.java)

        // Retrieve client logging session id
        val callResponse: Call<SPMClientSessionIdResponse> = api.getClientLoggingSessionId()

        RetrofitClient.callWithHttpResponse(callResponse,
            { response: Response<SPMClientSessionIdResponse> ->
                if (response.body() != null) {

                    val packageName = ctx.context.packageName
                    // The non-null assertion relies on the body check above; body() is read twice
                    // on the same response.
                    val clientSessionId = response.body()!!.clientSessionId

                    // Log error to server with retrieved client logging session id
                    val clientLogginErrorRequest: List<SPMClientLogginErrorRequest> = listOf(
                        SPMClientLogginErrorRequest(
                            packageName,
                            clientSessionId,
                            packageName,
                            "",
                            logLevel,
                            message,
                            "0"
                        )
                    )
                    val clientLoggingLogCallResponse: Call<Any> = api.logErrorToServer(clientLogginErrorRequest)

                    RetrofitClient.callWithHttpResponse(clientLoggingLogCallResponse,
                        {},
                        {}
                    )
                }
                    },
            { }
        )
    }

    /**
     * JvmOverloads gives Java callers an overload without error, so they can omit it and get the
     * empty default.
     */
    @JvmOverloads
    fun logDataProtectionErrorToServer(
        ctx: SPMContext,
        file: String,
        function: String,
        line: Int,
        error: String = ""
    ) {
        // getPackageInfo can throw NameNotFoundException, which is not caught here and reaches the
        // caller.
        val packageInfo: PackageInfo = ctx.context.packageManager.getPackageInfo(ctx.context.packageName, 0)

        // getLongVersionCode packs the major version in the high 32 bits; toInt keeps only the low
        // 32, so version code 1234 with major 0 logs Build: 1234.
        val buildNumber: Int =
            PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

        var message =
            " Data_protection_error ----> File: $file, Function: $function, Line: $line, Build: $buildNumber)"
        // An empty error leaves the message ending at "Build: N)"; error "timeout" appends ",
        // Error: timeout".
        if (error.isNotEmpty()) {
            message += ", Error: $error"
        }
        logToServer(
            ctx,
            "ERROR",
            message
        )
    }

    fun logLGSTErrorToServer(
        ctx: SPMContext,
        file: String,
        function: String,
        line: Int
    ) {
        val packageInfo: PackageInfo = ctx.context.packageManager.getPackageInfo(ctx.context.packageName, 0)

        val buildNumber: Int =
            PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

        logToServer(
            ctx,
            "ERROR",
            " LGST_error ----> File: $file, Function: $function, Line: $line, Build: $buildNumber)"
        )
    }

    /**
     * The Throws annotation makes the checked NameNotFoundException from getPackageInfo visible to
     * Java callers.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun logOrelyErrorToServer(
        ctx: SPMContext,
        file: String,
        function: String,
        line: Int,
        request: WebResourceRequest,
        error: WebResourceError
    ){
        val packageInfo: PackageInfo = ctx.context.packageManager.getPackageInfo(ctx.context.packageName, 0)
        val buildNumber: Int =
            PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

        logToServer(
            ctx,
            "ERROR",
            " Orely_error ----> Error code: ${error.errorCode} Error description: ${error.description} Request url: ${request.url}" + "File: $file, Function: $function, Line: $line, Build: $buildNumber)"
        )
    }
}
