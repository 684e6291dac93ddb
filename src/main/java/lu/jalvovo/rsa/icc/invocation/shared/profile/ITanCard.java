package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.CardCodeStatus;

/**
 * Represent The information about a TAN "card"
 */
public class ITanCard implements Serializable {
    private static final long serialVersionUID = -4277682001436237555L;
    /**
     * @deprecated Use {@link CardCodeStatus#CREATED#name()} instead
     */
    public static final @Deprecated String STATE_CREATED = CardCodeStatus.CREATED.name();
    public static final @Deprecated String STATE_WRONGDEVICE = CardCodeStatus.WRONGDEVICE.name();
    public static final @Deprecated String STATE_USABLE = CardCodeStatus.USABLE.name();
    public static final @Deprecated String STATE_USABLEFORSMID = CardCodeStatus.USABLEFORSMID.name();
    public static final @Deprecated String STATE_PWDNEEDTOBECHANGED = CardCodeStatus.PWDNEEDTOBECHANGED.name();
    public static final @Deprecated String STATE_AFFECTED = CardCodeStatus.AFFECTED.name();
    public static final @Deprecated String STATE_SUPPRESSED = CardCodeStatus.SUPPRESSED.name();

    /**
     * With an empty map the status reads WRONGDEVICE, the counter reads 6 and the other getters
     * return null.
     */
    protected ITanCard() {
        this.unmodifiableMap = Collections.emptyMap();
    }

    private final Map<String, String> unmodifiableMap;

    public ITanCard(
            /**
             * Information about the 'card'
             */
            String serialNumber,
            /**
             * The state of the user's card.
             */
            CardCodeStatus status,
            /**
             * Reason why the card is blocked, if any.
             */
            String blockingReason,
            /**
             * Last successfull login with this card.
             */
            Date lastSuccessfulLogin,
            /**
             * Last login try with this card.
             */
            Date lastLoginTry,
            /**
             * The state describe the user's card state. Ex : state=AFFECTED; successiveErrorCounter=1 we must add a captcha. Ex: successiveErrorCounter=0 the card is blocked.
             */
            int successiveErrorCounter,
            /**
             * The end valid of the card.
             */
            Date endValidityDate
    ) {
        super();
        Map<String, String> map = new HashMap<String, String>();
        map.put("serialNumber", serialNumber);
        // A null status falls back to WRONGDEVICE, not to a NONE value. getStatus applies the same
        // fallback when the key is missing.
        map.put("status", status == null ? CardCodeStatus.WRONGDEVICE.name() : status.name());
        map.put("blockingReason", blockingReason);
        // Dates are stored as text in the default time zone, with a new formatter per call because
        // SimpleDateFormat keeps mutable state.
        map.put("lastSuccessfulLogin", lastSuccessfulLogin == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastSuccessfulLogin));
        map.put("lastLoginTry", lastLoginTry == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastLoginTry));
        // The counter is kept as decimal text, and any int is stored as given, including
        // negatives.
        map.put("successiveErrorCounter", Integer.toString(successiveErrorCounter));

        map.put("endValidityDate", endValidityDate == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(endValidityDate));

        unmodifiableMap = Collections.unmodifiableMap(map);
    }

    /**
     * Information about the 'card'
     */
    public String getSerialNumber() {
        return unmodifiableMap.get("serialNumber");
    }

    /**
     * The state of the user's card.
     */
    public CardCodeStatus getStatus() {
        String s = unmodifiableMap.get("status");
        return s == null ? CardCodeStatus.WRONGDEVICE : CardCodeStatus.valueOf(s);
    }

    /**
     * Reason why the card is blocked, if any.
     */
    public String getBlockingReason() {
        return unmodifiableMap.get("blockingReason");
    }


    /**
     * Last successfull login with this card. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getLastSuccessfulLogin() {
        String s = unmodifiableMap.get("lastSuccessfulLogin");
        return s;
    }


    /**
     * Last login try with this card. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getLastLoginTry() {
        String s = unmodifiableMap.get("lastLoginTry");
        return s;
    }


    /**
     * The end valid of the card. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getEndValidityDate() {
        return unmodifiableMap.get("endValidityDate");
    }

    /**
     * The state describe the user's card state. Ex : state=AFFECTED; successiveErrorCounter=1 we must add a captcha. Ex: successiveErrorCounter=0 the card is blocked.
     */
    public int getSuccessiveErrorCounter() {
        String s = unmodifiableMap.get("successiveErrorCounter");
        // The key is missing only on the empty instance, because the constructor always stores the
        // counter.
        return s == null ? 6 : Integer.parseInt(s);// The default value is 6
    }

    /**
     * The user card is usable.
     */
    public boolean isUsable() {
        // Usable means AFFECTED with a non-zero counter, or PWDNEEDTOBECHANGED whatever the
        // counter. For example, AFFECTED with counter 0 is not usable. The empty instance reads as
        // WRONGDEVICE and so is not usable.
        return (getSuccessiveErrorCounter() != 0 && getStatus() == CardCodeStatus.AFFECTED) || getStatus() == CardCodeStatus.PWDNEEDTOBECHANGED;
    }

    /**
     * Returns true if a captcha is needed
     */
    public boolean hasCaptcha() {
        // Any counter of 1 or less returns true, which includes 0 and negatives. The empty
        // instance reads 6 and returns false.
        return (getSuccessiveErrorCounter() <= 1);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return unmodifiableMap.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ITanCard) {
            return this.unmodifiableMap.equals(((ITanCard) o).unmodifiableMap);
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return unmodifiableMap.hashCode();
    }

}
