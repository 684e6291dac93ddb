package lu.cyvanex.spm.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import lu.cyvanex.spm.data.models.SPMMainModel;
import lu.cyvanex.spm.data.services.customerprofiles.GrantedFunctionality;
import timber.log.Timber;

/**
 * Small helpers shared by the screens: number parsing, hashing of preference keys, opening links
 * and the aggregation eligibility check.
 */
public final class SPMUtils {

    /**
     * Name of the functionality that makes a customer eligible for account aggregation.
     */
    private static final String AGGREGATION_FUNCTIONALITY = "ACCOUNT_AGGREGATION";

    private SPMUtils() {}

    /**
     * Parses a whole number written with optional spaces (including non-breaking ones), as the
     * amount fields show it. Empty or unreadable text gives 0.
     */
    public static int parseStringToInt(String value) {
        if (value == null) {
            return 0;
        }
        String digits = value.replaceAll("[\\s\\u00A0\\u202F]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * SHA-256 of the UTF-8 text, as lowercase hexadecimal. Used to store per-user preferences
     * without writing the user id in clear.
     */
    public static String sha256(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((value != null ? value : "").getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides SHA-256.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens url outside the app (browser, or the app registered for it). An empty url does
     * nothing; a url nothing can open is logged.
     */
    public static void launchLink(Activity activity, Context context, String url) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else if (context != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No application can open %s", url);
        }
    }

    /**
     * True when the customer's eligibility list grants account aggregation (name compared
     * ignoring case).
     */
    public static boolean isAggregationEligible(SPMMainModel model) {
        if (model == null) {
            return false;
        }
        List<GrantedFunctionality> eligibilityList = model.getEligibilityList();
        if (eligibilityList == null) {
            return false;
        }
        for (GrantedFunctionality functionality : eligibilityList) {
            if (functionality != null && AGGREGATION_FUNCTIONALITY.equalsIgnoreCase(functionality.getName())) {
                return true;
            }
        }
        return false;
    }
}
