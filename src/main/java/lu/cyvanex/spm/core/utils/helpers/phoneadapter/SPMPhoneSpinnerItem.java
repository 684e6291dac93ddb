/*
 * Holds a country label and its prefixed dial code, which SPMPhoneSpinnerAdapter displays and
 * matches after stripping the first character.
 */
package lu.cyvanex.spm.core.utils.helpers.phoneadapter;

public class SPMPhoneSpinnerItem {
    private String country;
    private String dialCode;

    public SPMPhoneSpinnerItem(String country, String dialCode) {
        this.country = country;
        this.dialCode = dialCode;
    }

    public String getCountry() {
        return country;
    }

    public String getDialCode() {
        return dialCode;
    }
}
