/*
 * Carries MiFID II client data read from JSON as plain Strings: knowledge and experience, risk
 * profile, target market, an LEI or MiFID identifier, appropriateness and survey status. Unknown
 * keys are ignored. No field is validated or interpreted here, so any meaning given to these
 * values lives in the code that reads them.
 */
package lu.cyvanex.spm.data.domain.trading.mifid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMMifid2MandatoryData {
    /**
     * Public status literals. No method of this class reads them, so any comparison with the
     * fields below happens in calling code.
     */
    public static final String MIFID_ID_INCORRECT = "NOT_OK_MIFID_ID_INCORRECT";
    public static final String SURVEY_EXPIRED_BUY_NOT_ALLOWED = "SURVEY_EXPIRED_BUY_NOT_ALLOWED";

    private String knowledgeAndExperience;
    private String riskProfile;
    private String targetMarket;
    private String codeLEIOrIdMifid;
    private String appropriateness;
    private String surveyStatus;


    public String getKnowledgeAndExperience() {
        return knowledgeAndExperience;
    }

    public void setKnowledgeAndExperience(String knowledgeAndExperience) {
        this.knowledgeAndExperience = knowledgeAndExperience;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public void setRiskProfile(String riskProfile) {
        this.riskProfile = riskProfile;
    }

    public String getTargetMarket() {
        return targetMarket;
    }

    public void setTargetMarket(String targetMarket) {
        this.targetMarket = targetMarket;
    }

    public String getCodeLEIOrIdMifid() {
        return codeLEIOrIdMifid;
    }

    public void setCodeLEIOrIdMifid(String codeLEIOrIdMifid) {
        this.codeLEIOrIdMifid = codeLEIOrIdMifid;
    }

    public String getAppropriateness() {
        return appropriateness;
    }

    public void setAppropriateness(String appropriateness) {
        this.appropriateness = appropriateness;
    }

    public String getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        this.surveyStatus = surveyStatus;
    }


    /**
     * Lists all six fields, each in single quotes. A null field appears as the text null inside
     * the quotes, e.g. riskProfile='null', so an empty value and an unset one print differently
     * ('' versus 'null').
     */
    @Override
    public String toString() {
        return "SPMMifid2MandatoryData{" +
                "knowledgeAndExperience='" + knowledgeAndExperience + '\'' +
                ", riskProfile='" + riskProfile + '\'' +
                ", targetMarket='" + targetMarket + '\'' +
                ", codeLEIOrIdMifid='" + codeLEIOrIdMifid + '\'' +
                ", appropriateness='" + appropriateness + '\'' +
                ", surveyStatus='" + surveyStatus + '\'' +
                '}';
    }
}
