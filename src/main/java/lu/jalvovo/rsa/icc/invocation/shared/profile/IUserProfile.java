package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.BackEndType;
import lu.jalvovo.rsa.gwt.icc.share.CustomerStatus;
import lu.jalvovo.rsa.gwt.icc.share.helper.CustomerUserHelper;

/**
 * Represent The information about The User <b>(miscelleanous informations)</b>
 */
public class IUserProfile implements Serializable, Principal {
    private static final long serialVersionUID = 8539849344306314743L;
    /**
     * @deprecated Use {@link CustomerStatus#USABLE#name()} instead
     */
    public static final @Deprecated String STATE_USABLE = CustomerStatus.USABLE.name();
    public static final @Deprecated String STATE_BLOCKED = CustomerStatus.BLOCKED.name();
    public static final @Deprecated String STATE_SUPPRESSED = CustomerStatus.SUPPRESSED.name();
    public static final @Deprecated String STATE_CREATED = CustomerStatus.CREATED.name();

    /**
     * With an empty map the status reads NONE, the login counter reads -1, and the collection
     * getters and getIsiTanCard return null.
     */
    protected IUserProfile() {
        this.unmodifiableMap = Collections.emptyMap();
    }

    public IUserProfile(String userId, String internalUserId, String linkedSmid, CustomerStatus state, String blockingReason, Collection<IApplicationContract> userAndPasswords, Collection<ITanCard> allTanCard, Collection<ICertificat> allCertificat, Collection<IVacman> allVacman, int loginSuccessCounter) {
        super();

        // the new map
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("userId", userId);
        map.put("internalUserId", internalUserId);
        map.put("linkedSmid", linkedSmid);
        // A null state is stored as NONE's name, so constructed profiles always hold a status.
        map.put("status", state == null ? CustomerStatus.NONE.name() : state.name());
        map.put("blockingReason", blockingReason);
        // The collections are stored as given, not copied, and the getters hand them out as
        // read-only views. Later changes by the caller show through in the getters.
        map.put("isiApplicationContracts", userAndPasswords == null ? Collections.<IApplicationContract>emptyList() : userAndPasswords);
        // The first TAN card is captured once, at construction, from the iterator. With an
        // unordered collection, "first" is whatever the iterator yields first.
        map.put("isiTanCard", (allTanCard == null || allTanCard.isEmpty()) ? null : allTanCard.iterator().next());
        map.put("isiTanCards", allTanCard == null ? Collections.<ITanCard>emptyList() : allTanCard);
        map.put("isiCertificats", allCertificat == null ? Collections.<ICertificat>emptyList() : allCertificat);
        map.put("isiVacmans", allVacman == null ? Collections.<IVacman>emptyList() : allVacman);

        // The counter is kept as text. -1 from the getter means the key is missing, which is the
        // empty instance, but a caller may also pass -1.
        map.put("loginSuccessCounter", Integer.toString(loginSuccessCounter));

        unmodifiableMap = Collections.unmodifiableMap(map);
    }

    private final Map<String, ?> unmodifiableMap;

    /**
     * The user id.
     */
    public String getUserId() {
        return (String) unmodifiableMap.get("userId");
    }

    /**
     * The internal user id.
     */
    public String getInternalUserId() {
        return (String) unmodifiableMap.get("internalUserId");
    }

    /**
     * The SMID linked to this user.
     */
    public String getLinkedSmid() {
        return (String) unmodifiableMap.get("linkedSmid");
    }

    /**
     * The state describe the user's account state.
     */
    public CustomerStatus getStatus() {
        String s = (String) unmodifiableMap.get("status");
        return s == null ? CustomerStatus.NONE : CustomerStatus.valueOf(s);
    }

    /**
     * Reason why the user is blocked, if any.
     */
    public String getBlockingReason() {
        return (String) unmodifiableMap.get("blockingReason");
    }


    /**
     * The list collection of IApplicationContract.
     */
    public Collection<IApplicationContract> getIsiApplicationContracts() {
        Collection<IApplicationContract> c = (Collection<IApplicationContract>) unmodifiableMap.get("isiApplicationContracts");
        return c == null ? null : Collections.unmodifiableCollection(c);
    }

    /**
     * The Collection of getIsiCertificats
     */
    public Collection<ICertificat> getIsiCertificats() {
        Collection<ICertificat> c = (Collection<ICertificat>) unmodifiableMap.get("isiCertificats");
        return c == null ? null : Collections.unmodifiableCollection(c);
    }

    /**
     * Same as {@link #getIsiTanCard()}.
     */
    @Deprecated
    public ITanCard getIsiTandCard() {
        return getIsiTanCard();
    }

    /**
     * The first TAN-card of the user, or null if there is none.
     */
    @Deprecated
    public ITanCard getIsiTanCard() {
        // The fallback to the collection matters only when the stored entry is null. That happens
        // for a collection that was empty when built but has gained cards through the live view
        // since.
        ITanCard tanCard = (ITanCard) unmodifiableMap.get("isiTanCard");
        if (tanCard != null) {
            return tanCard;
        } else {
            Collection<ITanCard> tanCards = getIsiTanCards();
            return tanCards == null || tanCards.isEmpty() ? null : tanCards.iterator().next();
        }
    }

    /**
     * The first usable TAN-card, else the first TAN-card, or null if there is none.
     */
    public ITanCard getIsiTanCardActive() {
        // Returns the first usable card in iteration order, otherwise the first card. It returns
        // null only when there are no cards.
        Collection<ITanCard> tanCards = getIsiTanCards();
        if (tanCards == null || tanCards.isEmpty()) {
            return null;
        }

        ITanCard selectedTanCard = null;
        for (ITanCard tanCard : tanCards) {
            if (tanCard.isUsable()) {
                selectedTanCard = tanCard;
                break;
            }
        }
        return selectedTanCard != null ? selectedTanCard : tanCards.iterator().next();
    }

    /**
     * All the TAN-cards of the user.
     */
    public Collection<ITanCard> getIsiTanCards() {
        Collection<ITanCard> c = (Collection<ITanCard>) unmodifiableMap.get("isiTanCards");
        return c == null ? null : Collections.unmodifiableCollection(c);
    }

    /**
     * The list collection of Vacman.
     */
    public Collection<IVacman> getIsiVacmans() {
        Collection<IVacman> c = (Collection<IVacman>) unmodifiableMap.get("isiVacmans");
        return c == null ? null : Collections.unmodifiableCollection(c);
    }

    /**
     * The login success counter, -1 if unknown.
     */
    public int getLoginSuccessCounter() {
        String s = (String) unmodifiableMap.get("loginSuccessCounter");
        return s == null ? -1 : Integer.parseInt(s);
    }

    /**
     * The principal name is the user id.
     */
    @Override
    public String getName() {
        // The Principal name is the user id and may be null.
        return getUserId();
    }

    /**
     * Returns true if the user id is a SMID.
     */
    public boolean isSmid() {
        return CustomerUserHelper.getInstance().isCustomerUserSmid(getUserId());
    }

    /**
     * Returns true if the user id is a user M.
     */
    public boolean isUserM() {
        return CustomerUserHelper.getInstance().isCustomerUserM(getUserId());
    }


    /**
     * Return the Associated "contractId" of the specified application code.
     *
     * @param applicationCode Must be one of the APPLICATION Enumeration
     *
     * @deprecated Use {@link #getContractId(ApplicationType)} instead
     */

    @Deprecated
    public String getContractId(String applicationCode) {
        ApplicationType applicationType = ApplicationType.NONE;
        try {
            // A null or unknown code throws inside valueOf. That is caught here and gives null
            // rather than an exception.
            applicationType = ApplicationType.valueOf(applicationCode);
        } catch (Throwable t) {
            return null;
        }
        return getContractId(applicationType);
    }

    /**
     * Return the Associated "contractId" of the specified application code.
     *
     * @param applicationCode Must be one of the APPLICATION Enumeration
     */

    public String getContractId(ApplicationType applicationCode) {
        IApplicationContract isiApplicationContract = getIsiApplicationContract(applicationCode);
        if (isiApplicationContract != null) {
            return isiApplicationContract.getContractId();
        } else {
            return null;
        }
    }


    /**
     * Return the contract of the specified application code, or null.
     *
     * @param applicationCode Must be one of {@link ApplicationType}
     */
    public IApplicationContract getIsiApplicationContract(ApplicationType applicationCode) {
        Collection<IApplicationContract> ccs = getIsiApplicationContracts();
        if (ccs == null) {
            return null;
        }

        for (IApplicationContract cc : ccs) {
            // The first contract with a matching code wins, and later ones with the same code are
            // ignored.
            if (cc.getApplicationCode().equals(applicationCode)) {
                return cc;
            }
        }
        return null;
    }


    /**
     * Return the back end of the specified application and back end codes, or null.
     *
     * @param applicationCode Must be one of {@link ApplicationType}
     * @param backEndCode     one of BackEndType
     */
    public IBackEnd getUserAndPassword(ApplicationType applicationCode, BackEndType backEndCode) {
        Collection<IApplicationContract> ccs = getIsiApplicationContracts();
        if (ccs == null) {
            return null;
        }
        // Every contract whose code matches is searched in turn, so if two share a code, the
        // second is tried when the first has no such back end.
        for (IApplicationContract cc : ccs) {
            if (cc.getApplicationCode().equals(applicationCode)) {
                for (IBackEnd userAndPassword : cc.getIsiBackEnds()) {
                    if (userAndPassword.getBackEndCode().equals(backEndCode)) {
                        return userAndPassword;
                    }
                }
            }
        }
        return null;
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
        if (o instanceof IUserProfile) {
            // The stored collections compare by their own equals, so profiles built with equal
            // collections are equal.
            return this.unmodifiableMap.equals(((IUserProfile) o).unmodifiableMap);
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
