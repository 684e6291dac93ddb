/*
 * Carries a primary contract reference and a year as a plain bean; year is an int, so it reads 0
 * until setYear is called, while the reference stays null.
 */
package lu.cyvanex.spm.data.services.documents.requests;

/**
 * The SPMGetDocumentsRequest class is a request class.
 */
public class SPMGetDocumentsRequest {

    private String primaryContractReference;

    private int year;

    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
