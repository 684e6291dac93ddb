/*
 * Keeps process-wide session state in one shared instance: the current user, timers,
 * configuration, alert flags, the last interaction time, pending async tasks and the session
 * cookie list. Cookies arrive from Set-Cookie response headers, are stored by name, and go back
 * out through setCookieInHeader. The setters treat names that are already stored differently: the
 * response reset replaces everything, the plain header merge keeps stored cookies, and the step-up
 * merge lets new ones win.
 */
package lu.cyvanex.spm.data.models

import android.content.Context

import java.net.HttpCookie
import java.util.Date
import java.util.Timer

import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationSecurityPreference
import lu.cyvanex.spm.data.domain.authentication.SPMUser
import lu.cyvanex.spm.data.services.ITaskRequest
import lu.cyvanex.spm.data.utils.constants.SPMConfig
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse

import okhttp3.Cookie

import org.springframework.http.HttpHeaders

/**
 * Aggregated information that needs to persist for the
 * duration of the application lifecycle
 */
class SPMModel(
    var contextLaunchTimer: Context? = null,
    var pingTimer: Timer? = null,
    var currentConfig: SPMConfig? = null,
    var authenticationPreference: SPMAuthenticationSecurityPreference? = null,
    var isHasBeenDisconnected:Boolean = false,
    var isReconnectPopupIsVisible:Boolean = false,
    var isRekeyAlert:Boolean = false,
    var isProfilExpiryAlert:Boolean = false,
    private var lastInteractionDate: Date? = null,
    var cookieList: MutableList<HttpCookie> = ArrayList(),
    var partnerCookieList: List<Cookie> = emptyList(),
    private var asyncList: MutableList<ITaskRequest<*, *, *>> = ArrayList()) {

    var user: SPMUser



    init {
        this.user = SPMUser("")
    }

    /**
     * Uses the same double-checked lazy singleton as the other models, so only one instance is
     * created even when threads race.
     */
    companion object {
        private var sharedInstance: SPMModel? = getInstance()
        @JvmStatic
        fun getInstance(): SPMModel {
            if (sharedInstance == null) {
                synchronized(SPMModel::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = SPMModel()
                    }
                }
            }
            return sharedInstance as SPMModel
        }
        val instance: SPMModel @JvmName("instance") get() = getInstance()
    }

    /**
     * Assigns a new list instead of clearing, so a list obtained earlier from getCookies keeps its
     * old entries.
     */
    fun cleanCookies(){
        this.cookieList = mutableListOf()
    }

    /**
     * Empties the list, then adds each header cookie through addCookie, so when the header repeats
     * a name the first one wins. The Set-Cookie header must be present, otherwise the !! throws.
     */
    fun setCookies(responseServer: SPMServerResponse<*>) {
        val cookies = responseServer.headers.get("Set-Cookie")
        if (this.cookieList.size > 0)
            this.cookieList.removeAll(this.cookieList)
        cookies!!.run {
            this.forEach {
                val cookie = HttpCookie.parse(it)[0]
                this@SPMModel.addCookie(cookie)
            }
        }
    }

    /**
     * Merges by exact name, with incoming cookies replacing stored ones: stored SID=a and LANG=fr
     * plus a header with SID=b gives SID=b and LANG=fr. The resulting order follows the HashMap,
     * not arrival order.
     */
    fun setCookiesForStepUp(headers: HttpHeaders) {
        val cookies = headers.get("Set-Cookie")
        val newCookies = HashMap<String, HttpCookie>()
        this.cookieList.forEach {
            newCookies.put(it.name, it)
        }
        cookies!!.run {
            this.forEach {
                val cookieParse = HttpCookie.parse(it)
                newCookies.put(cookieParse[0].name, cookieParse[0])
            }
        }
        val values = newCookies.values.toList()
        setCookies(values.toMutableList())
    }
    /**
     * Adds without clearing, so a cookie whose name is already stored, ignoring case, keeps its
     * old value.
     */
    fun setCookies(headers: HttpHeaders) {
        val cookies = headers.get("Set-Cookie")
        cookies!!.run {
            this.forEach {
                val cookie = HttpCookie.parse(it)[0]
                this@SPMModel.addCookie(cookie)
            }
        }
    }

    /**
     * Drops any previous Cookie header and sets one value per stored cookie, using HttpCookie's
     * string form.
     */
    fun setCookieInHeader(headers: HttpHeaders) {
        headers.remove("Cookie")
        val listCookie: MutableList<String> = mutableListOf()
        this.cookieList.forEach {
            it?.run {
                listCookie.add(this.toString())
            }

        }
        headers.put("Cookie", listCookie)
    }

    /**
     * The name comparison ignores case, so SID and sid count as the same cookie.
     */
    fun addCookie(httpCookie: HttpCookie) {
        // keep the existing cookie when one with the same name is already stored
        var found = false
        this.cookieList.forEach {
            if(it.name.equals(httpCookie.name, true)){
                found = true
            }
        }
        if(!found){
            this.cookieList.add(httpCookie)
        }

    }

    fun addAsyncTask(taskRequest: ITaskRequest<*, *, *>) {
        this.asyncList.add(taskRequest)
    }

    /**
     * Calls cancel(true) on every registered task, then starts a fresh empty list.
     */
    fun  cleanTaskRequests(){
        this.asyncList.forEach {
                it.cancel(true)
        }
        this.asyncList = mutableListOf()
    }

    fun getCookies(): List<HttpCookie> {
        return this.cookieList
    }

    private fun setCookies(cookies : MutableList<HttpCookie>){
        this.cookieList = cookies
    }



    /**
     * A flavor of wm in any letter case gives SPM_WM, while null or any other flavor gives SPM.
     */
    fun getAppCode(flavor: String?):String {
        return if(flavor != null && flavor.equals("wm", true)){
            "SPM_WM"
        } else {
            "SPM"
        }
    }

    /**
     * Starts the clock at the first read when nothing was set, and returns a copy so callers
     * cannot change the stored date.
     */
    fun getLastInteractionDate(): Date {
        if ( lastInteractionDate == null ) {
            lastInteractionDate = Date()
        }
        return lastInteractionDate!!.let { Date(it.time) }
    }

    fun setLastInteractionDate(lastInteractionDate: Date) {
        this.lastInteractionDate = Date(lastInteractionDate.time)
    }

    fun resetLastInteration() {
        this.lastInteractionDate = null
    }
}
