package lu.jalvovo.rsa.gwt.icc.share;

import java.io.Serializable;
import java.util.Objects;

/**
 * Enum-like class with a fixed set of instances. The name and ordinal fields play the role of
 * Enum.name() and Enum.ordinal().
 */
public class BackEndType implements Comparable<BackEndType>, Serializable {

    private static final long serialVersionUID = -1726285408667774218L;

    public static final BackEndType MAIL = new BackEndType("MAIL", 0);

    /**
     * The name is "3AMP", not the field name, so valueOf("AAAMP") throws.
     */
    public static final BackEndType AAAMP = new BackEndType("3AMP", 1);

    public static final BackEndType BOOS = new BackEndType("BOOS", 2);

    public static final BackEndType WEBTRENDS = new BackEndType("WEBTRENDS", 3);

    // ENUM BLOC
    private static final BackEndType[] VALUES = new BackEndType[]{MAIL, AAAMP, BOOS, WEBTRENDS};

    private final String name;

    private final int ordinal;

    private BackEndType(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public String name() {
        return this.name;
    }

    public int ordinal() {
        return this.ordinal;
    }

    /**
     * Ordinals range from 0 to 3, so the subtraction cannot overflow.
     */
    @Override
    public final int compareTo(BackEndType other) {
        return ordinal() - other.ordinal();
    }

    /**
     * Compares by name, so a deserialized copy, which is a separate object, still equals its
     * constant.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackEndType) {
            return name().equals(((BackEndType) obj).name());
        }
        return false;
    }

    @Override
    public String toString() {
        return name();
    }

    @Override
    public final int hashCode() {
        return name().hashCode();
    }

    /**
     * Returns an array containing the constants of this enum type, in the order they are declared. This method is
     * usually used in conjunction with a for-each loop to iterate through the constants of an enum type.
     *
     * @return an array containing the constants of this enum type, in the order they are declared
     */
    public static BackEndType[] values() {
        // Returns the shared internal array itself, so callers must not write into it.
        return VALUES;
    }

    /**
     * Returns the enum constant of this type with the specified name.
     *
     * @param name the name of the constant to be returned.
     * @return the enum constant with the specified name
     * @throws IllegalArgumentException if this enum type has no constant with the specified name.
     */
    public static BackEndType valueOf(String name) {
        // Matching is exact and case-sensitive. A null name throws NullPointerException with this
        // message.
        Objects.requireNonNull(name, "Name is null");
        for (BackEndType v : VALUES) {
            if (v.name.equals(name)) {
                return v;
            }
        }
        throw new IllegalArgumentException("No enum const " + BackEndType.class + "." + name);
    }

    public BackEndType getThis() {
        return this;
    }

}
