/*
 * Holds a person's first name, last name, nationality and birth date as strings in one read-only
 * map. The getters read the values back from that map, and the map alone drives equals, hashCode
 * and toString. The birth date is kept as epoch-millisecond text and rebuilt into a Date on each
 * read.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Represent a third extra information for a {@link IBackEnd}
 */
public class IBackEndThirdData implements Serializable {
    private static final long serialVersionUID = -5521416176070358827L;

    /**
     * Leaves the map empty, so every getter returns null and all such instances are equal to each
     * other.
     */
    protected IBackEndThirdData() {
        this.unmodifiableMap = Collections.emptyMap();
    }

    public IBackEndThirdData(String firstName, String lastName, String nationnality, Date birthDate) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("firstName", firstName);
        map.put("lastName", lastName);
        map.put("nationnality", nationnality);
        // A birth date at epoch time 86400000 ms is stored as "86400000"; a null date stays a null
        // entry, so getBirthDate returns null for it.
        map.put("birthDate", birthDate == null ? null : Long.toString(birthDate.getTime()));
        unmodifiableMap = Collections.unmodifiableMap(map);
    }

    /**
     * The real user birth date.
     */
    public Date getBirthDate() {
        String d = unmodifiableMap.get("birthDate");
        // Builds a new Date on each call, so a caller that changes the returned Date does not
        // alter this object.
        return d == null ? null : new Date(Long.parseLong(d));
    }

    /**
     * The real first Name of the Customer.
     */
    public String getFirstName() {
        return unmodifiableMap.get("firstName");
    }


    /**
     * The real last Name of the Customer.
     */
    public String getLastName() {
        return unmodifiableMap.get("lastName");
    }


    /**
     * Real user nationality.
     */
    public String getNationnality() {
        return unmodifiableMap.get("nationnality");
    }

    private final Map<String, String> unmodifiableMap;

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return unmodifiableMap.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof IBackEndThirdData) {
            return this.unmodifiableMap.equals(((IBackEndThirdData) o).unmodifiableMap);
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
