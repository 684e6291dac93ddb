/*
 * Maps each call usage to a fixed integer code and back. Numbers run from 0 for NONE to 8 for
 * AuthentUp. callUsageForValue turns a raw code into the matching constant, and toString gives the
 * code as text rather than the constant's name.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum CallUsage
{
    NONE(0),
    Authentication(1),
    Assignation(2),
    Signature(3),
    StepUp(4),
    Change(5),
    Validation(6),
    Fake(7),
    AuthentUp(8);

    private final int value;

    CallUsage(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Any code outside 1 to 8, including 0 and negative numbers, maps to NONE. For example, 4
     * gives StepUp and 42 gives NONE.
     */
    public static CallUsage callUsageForValue(int raw)
    {

        CallUsage callUsage;

        switch (raw)
        {
            case 1:
                callUsage = Authentication;
                break;
            case 2:
                callUsage = Assignation;
                break;
            case 3:
                callUsage = Signature;
                break;
            case 4:
                callUsage = StepUp;
                break;
            case 5:
                callUsage = Change;
                break;
            case 6:
                callUsage = Validation;
                break;
            case 7:
                callUsage = Fake;
                break;
            case 8:
                callUsage = AuthentUp;
                break;
            default:
                callUsage = NONE;
                break;
        }

        return callUsage;
    }

    @Override
    public String toString()
    {
        // Gives the numeric code, so Signature.toString() returns "3"; string concatenation shows
        // the number, not the name.
        return String.valueOf(value);
    }
}
