/*
 * Plain Jackson bean that holds the advisor's first name, last name and phone number; unknown JSON
 * properties are skipped and any field the answer leaves out stays null.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The advisor in charge of a portfolio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioAdvisor {

    /**
     * All three fields are plain strings with no checks, so a display built from them must allow
     * for null or empty values.
     */
    private String firstName;
    private String lastName;
    private String phoneNumber;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
