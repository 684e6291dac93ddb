/*
 * Builds the identification and content headers for backend HTTP requests, plus a language cookie
 * and string and byte converters for a Spring RestTemplate. Every header value comes from the
 * ApplicativeConstants of the given SPMContext and from the current SPMConfig held by the SPMModel
 * singleton. loadHeaders and loadFrameworkHeaders both take the device name and caller name from
 * getDeviceName and getApplicationCaller, so those values match across the two header sets.
 * setLanguageCookie may install the production config as the current config when none is set,
 * which changes what later header calls read.
 */
package lu.cyvanex.spm.data.services;

import java.net.HttpCookie;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;
import lu.cyvanex.spm.data.utils.context.ApplicativeConstants;
import lu.cyvanex.spm.data.utils.context.SPMContext;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class HeaderUtils {

    /**
     * Suffixes and prefixes combined by getApplicationCaller into the app name header.
     */
    private static final String APPLICATION_CALLER_TAB = "_ANDROID_TAB";
    private static final String APPLICATION_CALLER_SMART = "_ANDROID_SMART";
    private static final String APPLICATION_CALLER_PREFIX_RETAIL = "SPM";
    private static final String APPLICATION_CALLER_PREFIX_WM = "SPM_WM";

    private HeaderUtils(){}

    /**
     * create the header of the http request.
     *
     * @param headers
     *            request headers
     */
    public static void loadHeaders(final SPMContext context, HttpHeaders headers, String charset) {
        final ApplicativeConstants constants = context.getApplicativeConstants();
        String appVersion = constants.getVersionName();
        String androidVersion = String.valueOf(constants.getAndroidVersionSDK());

        // Accept is set here as a plain string and then overwritten by setAccept at the end of
        // this method with the same media type in MediaType form.
        headers.set("X-CSRF-Header", "Secure");
        headers.set("Accept", "application/json" + "; charset=" + charset);
        headers.set("Content-type", "application/json" + "; charset=" + charset);

        SPMConfig config = SPMModel.Companion.getInstance().getCurrentConfig();
        // Example: with version 3.1 and no current config, the header reads "Web Banking, Version
        // 3.1 ()".
        headers.set("X-App-Version", "Web Banking" + ", Version " + appVersion + " (" + (config != null ? config.getEnvironmentShort() : "") + ")");

        StringBuilder sb = new StringBuilder();
        // The flavor is compared case-sensitively here. For example, flavor "wm" with version 3.1
        // gives X-App-Ident "SPM_WM#ANDROID#PHONE-3.1", and "#PHONE" is appended whatever the
        // device type.
        if (constants.getFlavor().equals("retail")) {
            sb.append("SPM");
        } else {
            sb.append("SPM_");
            sb.append(constants.getFlavor().toUpperCase());
        }
        sb.append("#ANDROID").append("#PHONE");

        headers.set("X-App-Name", getApplicationCaller(context.getApplicativeConstants()));
        headers.set("X-App-Ident", sb.toString() + "-" + appVersion);
        // This header carries the Android SDK level as a decimal string.
        headers.set("X-iOS-Version", androidVersion);
        headers.set("X-Device-Model", getDeviceName(constants));

        headers.set("User-Agent", "SPMBDEL/" + appVersion + " (Android; " + androidVersion + "; " + "dpi/" + constants.getDPI() + ")");
        // An empty language falls back to "en_EN" for both language headers and is logged;
        // otherwise Accept-Language gets the separate accept-language value.
        if (!constants.getLanguage().equalsIgnoreCase("")) {
            headers.set("Content-Language", constants.getLanguage());
            headers.set("Accept-Language", constants.getAcceptLanguage());
        } else {
            constants.log("default", constants.getLanguage());
            headers.set("Content-Language", "en_EN");
            headers.set("Accept-Language", "en_EN");
        }

        // setAccept replaces the raw Accept string set earlier; the charset name must be valid for
        // Charset.forName, or this call throws.
        List<MediaType> listAccept = new ArrayList<>();
        listAccept.add(new MediaType("application", "json", Charset.forName(charset)));
        headers.setAccept(listAccept);

    }

    /**
     * Sets a second, X-Bgl-prefixed header set describing the OS, device, app name, app version
     * and language. Unlike loadHeaders it adds no content-type or accept headers and no language
     * fallback, so an empty language is sent as is.
     */
    public static void loadFrameworkHeaders(SPMContext context, HttpHeaders headers, String charset) {
        final ApplicativeConstants constants = context.getApplicativeConstants();
        String appVersion = constants.getVersionName();
        String androidVersion = String.valueOf(constants.getAndroidVersionSDK());

        headers.set("X-iOS-Version", androidVersion);
        headers.set("X-Bgl-Agent-Os-Name", "ANDROID");
        headers.set("X-Bgl-Agent-Os-Version", androidVersion);
        headers.set("X-Bgl-Agent-Sender", "RestService");
        headers.set("X-Bgl-Agent-Device-Type", constants.getDeviceType());
        headers.set("X-Bgl-Agent-Device-Name", getDeviceName(constants));
        headers.set("X-Bgl-App-Name", getApplicationCaller(context.getApplicativeConstants()));

        SPMConfig config = SPMModel.Companion.getInstance().getCurrentConfig();
        headers.set("X-Bgl-App-Version", "Web Banking" + ", Version " + appVersion + " (" + (config != null ? config.getEnvironmentShort() : "") + ")");
        headers.set("X-Bgl-App-Language", constants.getLanguage());

    }

    /**
     * The model is compared with the manufacturer case-sensitively, so the maker is not repeated
     * when the model already starts with it. For example, maker "acme" and model "X1" give "Acme
     * X1", while model "acme X1" gives "Acme X1" with only its first letter raised.
     */
    public static String getDeviceName(ApplicativeConstants applicativeConstants) {
        String manufacturer = applicativeConstants.getManufacter();

        String model = applicativeConstants.getTabletModel();

        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * The flavor is compared ignoring case; any flavor other than retail gets the WM prefix.
     * Device type must equal "SMARTPHONE" exactly, and any other value counts as a tablet. For
     * example, retail on "SMARTPHONE" gives "SPM_ANDROID_SMART", and "wm" on "TABLET" gives
     * "SPM_WM_ANDROID_TAB".
     */
    public static String getApplicationCaller(ApplicativeConstants applicativeConstants){
        StringBuilder sb = new StringBuilder();
        boolean isNotRetail = !applicativeConstants.getFlavor().equalsIgnoreCase("retail");
        sb.append(isNotRetail ? APPLICATION_CALLER_PREFIX_WM : APPLICATION_CALLER_PREFIX_RETAIL);
        if (applicativeConstants.getDeviceType().equals("SMARTPHONE")) {
            sb.append(APPLICATION_CALLER_SMART);
        } else {
            sb.append(APPLICATION_CALLER_TAB);
        }
        return sb.toString();
    }


    /**
     * Null or empty input gives ""; only the first character is raised, and the rest is kept
     * unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Builds the "wbklanguage" cookie with path "/" and the config's data base URL as its domain,
     * then registers it on the SPMModel singleton.
     */
    public static void setLanguageCookie(SPMContext context) {
        HttpCookie languageCookie = new HttpCookie("wbklanguage", context.getApplicativeConstants().getLanguage());
        languageCookie.setPath("/");
        // Side effect: when no config is set, the production config becomes the current config for
        // every later caller, including the header builders above.
        if (SPMModel.Companion.getInstance().getCurrentConfig() == null) {
            SPMModel.Companion.getInstance().setCurrentConfig(SPMConfig.configForProd());
        }
        languageCookie.setDomain(SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL());
        languageCookie.setVersion(0);

        SPMModel.Companion.getInstance().addCookie(languageCookie);
    }

    /**
     * The converters are appended after those already registered, and RestTemplate uses the first
     * converter that fits a type, so earlier ones take priority. Each call appends another pair.
     */
    public static void setMessageConverterToRestTemplate(RestTemplate restTemplate, String charset) {
        List<Charset> listCharset = new ArrayList<>();
        listCharset.add(Charset.forName(charset));
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter(Charset.forName(charset), listCharset));
        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
    }

    /**
     * Returns a new mutable map on every call, so callers can add entries without affecting one
     * another.
     */
    public static Map<String, String> getEmptyParams(){
        return new HashMap<>();
    }
}
