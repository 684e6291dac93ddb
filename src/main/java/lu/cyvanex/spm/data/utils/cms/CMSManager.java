/*
 * Builds the addresses of documents, pages and images that the app opens, from the current
 * configuration, the user's language and flavor, and the client's business line held in shared
 * singletons. resourceUrl picks a branch by resource type. Most branches map each supported
 * language to a fixed relative path joined to the configured base URL or to a fixed host, and
 * three branches fill format templates that also embed a flavor folder. Any other type becomes a
 * content page URL whose query string comes from parameterGenerator. expressviewJSON lists a fixed
 * number of numbered images for the current language, and all methods read the shared model at
 * call time, so results follow whatever configuration is current.
 */
package lu.cyvanex.spm.data.utils.cms;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.data.domain.expressview.SPMDiscoverImagesOutput;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;
import lu.cyvanex.spm.data.utils.context.SPMContext;

/**
 * Holds only static helpers and static final constants. Every input besides the method arguments
 * is read from the SPMModel and SPMMainModelBusLine singletons.
 */
public class CMSManager {

    private static final String TABLET = "tablet";
    private static final String PHONE = "phone";

    /**
     * Number of express view images; expressviewJSON numbers them 1 through this value inclusive,
     * so 4 gives img1 to img4.
     */
    private static final int nbImages = 4;

    /**
     * Flavor folder names: BANK is chosen when the context flavor equals "retail" and WM for any
     * other flavor, both in page URLs and in the %2$s slot of the document templates.
     */
    private static final String BANK = "bank";
    private static final String WM = "wealth";

    /**
     * Joined as the first query parameter, so every query string from parameterGenerator starts
     * with "?os=and".
     */
    private static final String OS = "os";
    private static final String AND = "and";


    /**
     * Returns the URL for a resource type in the context's language. It returns an empty string
     * when no config is loaded or when a document type has no entry for that language. Types are
     * matched exactly and case-sensitively, so type must not be null, and the language must not be
     * null for document types because a switch on a null string throws NullPointerException.
     */
    public static String resourceUrl(SPMContext masContext, String type){
    	
    	// Stays empty unless a branch assigns it, which makes it the result for a missing config
    	// and for an unmatched language.
    	String url = "";
    	SPMModel spmModel = SPMModel.Companion.getInstance();    	

    	// Without a current config there is no base URL, so the method stops here and returns the
    	// empty string.
    	SPMConfig config = spmModel.getCurrentConfig();
        if (config == null)
			return url; 
        		
        // scheme is the base for the scheme-relative documents. In page URLs basePath follows it
        // directly and flavorPath follows basePath, with no separator inserted, so any slash
        // between them must come from the configured values themselves.
        String scheme = SPMModel.Companion.getInstance().getCurrentConfig().getAuthBaseURL();
        String basePath = SPMModel.Companion.getInstance().getCurrentConfig().getCmsBasePath();
        // Any flavor other than exactly "retail", including a differently cased one, maps to the
        // wealth folder; a null flavor throws NullPointerException here.
        String flavorPath = masContext.getApplicativeConstants().getFlavor().equals("retail") ? BANK : WM;
        // The language code selects the document variant in every switch and also forms a path
        // segment of page URLs.
        String channelPath= masContext.getApplicativeConstants().getLanguage();
        // Segment and profile code are computed for every type, though only the two page URL
        // branches pass them on.
        String segment="";
        // The enum constant name of the sub business line becomes the segmentBank value. Without
        // one the segment stays empty rather than null, so parameterGenerator still appends
        // "&segmentBank=" with nothing after it.
        if (SPMMainModelBusLine.Companion.getInstance().getSubBusinessLine()!=null)
			segment=SPMMainModelBusLine.Companion.getInstance().getSubBusinessLine().name();
		
		// A profile code exists only when both the primary contract profile model and its type
		// feature are present, and GlobalUtils derives it from the type feature's infofin value.
		// Otherwise it is null and no offreWm parameter is sent.
		String soc_profile_code = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractProfileModel() != null &&
				SPMMainModelBusLine.Companion.getInstance().getPrimaryContractProfileModel().getTypeFeature() != null?
				GlobalUtils.getClientProfileCode(SPMMainModelBusLine.Companion.getInstance().getPrimaryContractProfileModel().getTypeFeature().getInfofin()):null;
        // This branch assigns url and falls through to the final return instead of returning at
        // once, so for a language outside fr, en and de the result stays empty. Example: scheme S
        // and language "de" give S + "/" + BROCHURE_URL_DE + ".pdf".
        if(type.equals("brochure")) {
            switch (channelPath) {
                case "fr":
                    url = scheme+"/"+ BROCHURE_URL_FR + ".pdf";
                    break;
                case "en":
                    url = scheme+"/"+ BROCHURE_URL_EN + ".pdf";
                    break;
                case "de":
                    url = scheme+"/"+ BROCHURE_URL_DE + ".pdf";
                    break;
            }
        } else if (type.equals("brochure_savings")){
            switch (channelPath) {
                case "fr":
                    return scheme+"/"+ BROCHURE_SAVINGS_URL_FR + "-fr.pdf";
                case "en":
                    return scheme+"/"+ BROCHURE_SAVINGS_URL_EN + "-en.pdf";
                case "de":
                    return scheme+"/"+ BROCHURE_SAVINGS_URL_DE + "-de.pdf";
            }
		} else if (type.equals("brochure_fin4good")){
			switch (channelPath) {
				case "fr":
					return scheme+"/"+ BROCHURE_FIN4GOOD_URL_FR + "-fr.pdf";
				case "en":
					return scheme+"/"+ BROCHURE_FIN4GOOD_URL_EN + "-en.pdf";
				case "de":
					return scheme+"/"+ BROCHURE_FIN4GOOD_URL_DE + "-de.pdf";
			}
		} else if (type.equals("brochure_fin4good_more")){
			switch (channelPath) {
				case "fr":
					return scheme+"/"+ BROCHURE_FIN4GOOD_MORE_URL_FR + "-fr.pdf";
				case "en":
					return scheme+"/"+ BROCHURE_FIN4GOOD_MORE_URL_EN + "-en.pdf";
				case "de":
					return scheme+"/"+ BROCHURE_FIN4GOOD_MORE_URL_DE + "-de.pdf";
			}
        }  else if (type.equals("tarifs")){
            switch (channelPath) {
                case "fr":
                    return scheme+"/"+ TARIFS_URL_FR + ".pdf";
                case "en":
                    return scheme+"/"+ TARIFS_URL_EN + ".pdf";
                case "de":
                    return scheme+"/"+ TARIFS_URL_DE + ".pdf";
            }
        }  else if (type.equals("sepa")){
            switch (channelPath) {
                case "fr":
                    return scheme+"/"+ SEPA_URL_FR + ".pdf";
                case "en":
                    return scheme+"/"+ SEPA_URL_EN + ".pdf";
                case "de":
                    return scheme+"/"+ SEPA_URL_DE + ".pdf";
            }
		}  else if (type.equals("termsOfService")){
			switch (channelPath) {
				case "fr":
					return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Service_FR);
				case "en":
					return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Service_EN);
				case "de":
					return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Service_DE);
				case "nl":
					return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Service_NL);
			}
			} else if (type.equals("legalNotice")){
				switch (channelPath) {
					case "fr":
						return String.format(LEGAL_NOTICE_URL, scheme, flavorPath, Legal_Notice_FR);
					case "en":
						return String.format(LEGAL_NOTICE_URL, scheme, flavorPath, Legal_Notice_EN);
					case "de":
						return String.format(LEGAL_NOTICE_URL, scheme, flavorPath, Legal_Notice_DE);
					case "nl":
						return String.format(LEGAL_NOTICE_URL, scheme, flavorPath, Legal_Notice_NL);
				}
			} else if (type.equals("termsOfUse")){
				switch (channelPath) {
					case "fr":
						return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Use_FR);
					case "en":
						return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Use_EN);
					case "de":
						return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Use_DE);
					case "nl":
						return String.format(TERMS_OF_SERVICE_URL, scheme, flavorPath, Terms_Of_Use_NL);
				}
			} else if (type.equals("visa_classic_cgu")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + VISA_CLASSIC_CGU_FR;
					case "en":
						return "https://www.bank.example"+"/" + VISA_CLASSIC_CGU_EN;
					case "de":
						return "https://www.bank.example"+"/" + VISA_CLASSIC_CGU_DE;
				}
			} else if (type.equals("visa_classic_insurance")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + VISA_CLASSIC_INSURANCE_FR;
					case "en":
						return "https://www.bank.example"+"/" + VISA_CLASSIC_INSURANCE_EN;
					case "de":
						return "https://www.bank.example"+"/" + VISA_CLASSIC_INSURANCE_DE;
				}
			} else if (type.equals("mc_gold_cgu")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_GOLD_CGU_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_GOLD_CGU_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_GOLD_CGU_DE;
				}
			} else if (type.equals("mc_gold_insurance")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_GOLD_INSURANCE_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_GOLD_INSURANCE_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_GOLD_INSURANCE_DE;
				}
			} else if (type.equals("mc_gold_home_emergency")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_GOLD_HOME_EMERGENCY_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_GOLD_HOME_EMERGENCY_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_GOLD_HOME_EMERGENCY_DE;
				}
			} else if (type.equals("mc_plat_cgu")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_PLAT_CGU_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_PLAT_CGU_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_PLAT_CGU_DE;
				}
			} else if (type.equals("mc_plat_insurance")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_PLAT_INSURANCE_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_PLAT_INSURANCE_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_PLAT_INSURANCE_DE;
				}
			} else if (type.equals("mc_plat_home_emergency")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_PLAT_HOME_EMERGENCY_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_PLAT_HOME_EMERGENCY_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_PLAT_HOME_EMERGENCY_DE;
				}
			} else if (type.equals("mc_plat_concierge_service")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_PLAT_CONCIERGE_SERVICE_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_PLAT_CONCIERGE_SERVICE_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_PLAT_CONCIERGE_SERVICE_DE;
				}
			} else if (type.equals("mc_elite_cgu")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_ELITE_CGU_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_ELITE_CGU_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_ELITE_CGU_DE;
				}
			} else if (type.equals("mc_elite_insurance")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_ELITE_INSURANCE_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_ELITE_INSURANCE_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_ELITE_INSURANCE_DE;
				}
			} else if (type.equals("mc_elite_home_emergency")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_ELITE_HOME_EMERGENCY_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_ELITE_HOME_EMERGENCY_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_ELITE_HOME_EMERGENCY_DE;
				}
			} else if (type.equals("mc_elite_concierge_service")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + MC_ELITE_CONCIERGE_SERVICE_FR;
					case "en":
						return "https://www.bank.example"+"/" + MC_ELITE_CONCIERGE_SERVICE_EN;
					case "de":
						return "https://www.bank.example"+"/" + MC_ELITE_CONCIERGE_SERVICE_DE;
				}
			} else if (type.equals("visa_deb_cgu")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + VISA_DEBIT_CGU_FR;
					case "en":
						return "https://www.bank.example"+"/" + VISA_DEBIT_CGU_EN;
					case "de":
						return "https://www.bank.example"+"/" + VISA_DEBIT_CGU_DE;
				}
			} else if (type.equals("visa_deb_insurance")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + VISA_DEBIT_INSURANCE_FR;
					case "en":
						return "https://www.bank.example"+"/" + VISA_DEBIT_INSURANCE_EN;
					case "de":
						return "https://www.bank.example"+"/" + VISA_DEBIT_INSURANCE_DE;
				}
			} else if (type.equals("visa_deb_vs_vpay")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + VISA_DEBIT_VS_VPAY_FR;
					case "en":
						return "https://www.bank.example"+"/" + VISA_DEBIT_VS_VPAY_EN;
					case "de":
						return "https://www.bank.example"+"/" + VISA_DEBIT_VS_VPAY_DE;
				}
			} else if (type.equals("card_selection_comparison_d_vs_s")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + CARD_SELECTION_COMPARISON_D_VS_S_FR;
					case "en":
						return "https://www.bank.example"+"/" + CARD_SELECTION_COMPARISON_D_VS_S_EN;
					case "de":
						return "https://www.bank.example"+"/" + CARD_SELECTION_COMPARISON_D_VS_S_DE;
				}
			} else if (type.equals("card_selection_insurance")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + CARD_SELECTION_INSURANCE_FR;
					case "en":
						return "https://www.bank.example"+"/" + CARD_SELECTION_INSURANCE_EN;
					case "de":
						return "https://www.bank.example"+"/" + CARD_SELECTION_INSURANCE_DE;
				}
			} else if (type.equals("card_selection_tariff")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + CARD_SELECTION_TARIFF_FR;
					case "en":
						return "https://www.bank.example"+"/" + CARD_SELECTION_TARIFF_EN;
					case "de":
						return "https://www.bank.example"+"/" + CARD_SELECTION_TARIFF_DE;
				}
			} else if (type.equals("ltm_guide_migration")){
				switch (channelPath) {
					case "fr":
						return "https://www.bank.example"+"/" + BROCHURE_LTM_MIGRATION_FR;
					case "en":
						return "https://www.bank.example"+"/" + BROCHURE_LTM_MIGRATION_EN;
					case "de":
						return "https://www.bank.example"+"/" + BROCHURE_LTM_MIGRATION_DE;
				}
			} else if (type.startsWith("campagnes-commerciales")){
            url = scheme+basePath+flavorPath+"/"+channelPath+"/"+type + ".html" + parameterGenerator(flavorPath,segment,soc_profile_code, null);
        }
        else {
            // Every other type, including a misspelled document type, is treated as a page folder
            // and gets "/phone.html", so this branch never yields an empty string. Example: type
            // "offers", flavor "private", language "en", segment "S1" and profile "P2" give scheme
            // + basePath + "wealth/en/offers/phone.html?os=and&segmentBank=S1&offreWm=P2".
            url = scheme+basePath+flavorPath+"/"+channelPath+"/"+type + "/phone.html" + parameterGenerator(flavorPath,segment,soc_profile_code, null);
        }
        
        // Reached by the brochure branch, both page branches and any document branch whose switch
        // found no language.
        return url;
    }


    // A campaign parameter replaces the segment and offer parameters
    public static String parameterGenerator(String flavor, String segment, String offer, String campaign) {
        // Values are concatenated as given, with no URL encoding.
        String parameter = "?" + OS + "=" + AND;

        // The campaign key is "campagne" plus the flavor with its first letter uppercased: flavor
        // "bank" and campaign "c1" give "?os=and&campagneBank=c1". On this path only, an empty
        // flavor throws StringIndexOutOfBoundsException and a null one throws
        // NullPointerException.
        if (campaign != null) {
            parameter += "&campagne" + Character.toString(flavor.charAt(0)).toUpperCase() + flavor.substring(1) + "=" + campaign;
        } else {
            // Without a campaign, each non-null value adds its own parameter. An empty string
            // still adds the key with an empty value, and with both values null the result is just
            // "?os=and".
            if (segment != null) {
                parameter += "&segmentBank=" + segment;
            }
            if (offer != null) {
                parameter += "&offreWm=" + offer;
            }
        }
        return parameter;
    }

    /**
     * Builds the express view image list for the current language. Unlike resourceUrl it does not
     * check for a missing config, so calling it with none loaded throws NullPointerException at
     * the first line.
     */
    public static SPMDiscoverImagesOutput expressviewJSON(SPMContext masContext) {
        String scheme = SPMModel.Companion.getInstance().getCurrentConfig().getAuthBaseURL();
        String channelPath = masContext.getApplicativeConstants().getLanguage();
        // Filled in order, so index 0 holds image 1.
        List<String> images = new ArrayList();
        // Example: language "fr" gives scheme + EXPRESS_VIEW_DISCOVER_URL + "1_FR.png" through
        // "4_FR.png". The path constant starts with "/", so scheme is joined to it directly, and
        // toUpperCase here uses the default locale.
        for (int i = 1; i <= nbImages; i++) {
            images.add(scheme.concat(EXPRESS_VIEW_DISCOVER_URL).concat(String.valueOf(i)).concat("_").concat(channelPath.toUpperCase()).concat(".png"));
        }
        return new SPMDiscoverImagesOutput(images);
    }

    /**
     * Relative document paths without a leading slash; the brochure, tariff and SEPA branches put
     * "/" before them and ".pdf" after them.
     */
    private final static String BROCHURE_URL_FR = "content/dam/bank/common/documents/brochures-commerciales/particuliers/compte-courant";
    private final static String BROCHURE_URL_EN = "content/dam/bank/common/documents/brochures-commerciales/particuliers/current-account";
    private final static String BROCHURE_URL_DE = "content/dam/bank/common/documents/brochures-commerciales/particuliers/girokonto";

    private final static String TARIFS_URL_FR = "content/dam/bank/common/documents/tarifs/particuliers/tarifs-compte-courant";
    private final static String TARIFS_URL_EN = "content/dam/bank/common/documents/tarifs/particuliers/customised-current-account";
    private final static String TARIFS_URL_DE = "content/dam/bank/common/documents/tarifs/particuliers/girokonto-nach-mass";

    private final static String SEPA_URL_FR = "content/dam/bank/common/documents/tarifs/particuliers/tarifs-des-operations-virements-change";
    private final static String SEPA_URL_EN = "content/dam/bank/common/documents/tarifs/particuliers/transfer-and-exchange-operations";
    private final static String SEPA_URL_DE = "content/dam/bank/common/documents/tarifs/particuliers/uberweisungs-und-wechselgebuhren";

    /**
     * Identical for all three languages; resourceUrl appends "-fr.pdf", "-en.pdf" or "-de.pdf" to
     * pick the variant.
     */
    private final static String BROCHURE_SAVINGS_URL_FR = "content/dam/bank/common/documents/brochures-commerciales/particuliers/caracteristiques-compte-epargne";
    private final static String BROCHURE_SAVINGS_URL_EN = "content/dam/bank/common/documents/brochures-commerciales/particuliers/caracteristiques-compte-epargne";
    private final static String BROCHURE_SAVINGS_URL_DE = "content/dam/bank/common/documents/brochures-commerciales/particuliers/caracteristiques-compte-epargne";

	/**
	 * Same shared-path layout as the savings brochure, with the language suffix added by
	 * resourceUrl.
	 */
	private final static String BROCHURE_FIN4GOOD_URL_FR = "content/dam/bank/common/documents/brochures-commerciales/particuliers/caracteristiques-compte-epargne-Finance4Good";
	private final static String BROCHURE_FIN4GOOD_URL_EN = "content/dam/bank/common/documents/brochures-commerciales/particuliers/caracteristiques-compte-epargne-Finance4Good";
	private final static String BROCHURE_FIN4GOOD_URL_DE = "content/dam/bank/common/documents/brochures-commerciales/particuliers/caracteristiques-compte-epargne-Finance4Good";

	private final static String BROCHURE_FIN4GOOD_MORE_URL_FR = "content/dam/bank/common/documents/brochures-commerciales/particuliers/plus-d-infos-Finance4Good";
	private final static String BROCHURE_FIN4GOOD_MORE_URL_EN = "content/dam/bank/common/documents/brochures-commerciales/particuliers/plus-d-infos-Finance4Good";
	private final static String BROCHURE_FIN4GOOD_MORE_URL_DE = "content/dam/bank/common/documents/brochures-commerciales/particuliers/plus-d-infos-Finance4Good";

	/**
	 * Begins with "/" and ends with a file-name prefix; expressviewJSON appends the image number,
	 * "_", the uppercased language and ".png".
	 */
	private final static String EXPRESS_VIEW_DISCOVER_URL="/content/dam/bank/mobile/images/express-view/phone/img";
	
	/**
	 * Positional template: %1$s takes the scheme, %2$s the flavor folder from BANK or WM, and %3$s
	 * one of the file names below; the terms of use branch fills it too.
	 */
	private final static String TERMS_OF_SERVICE_URL = "%1$s/content/dam/%2$s/common/documents/conditions-generales/%3$s.pdf";
	/**
	 * File names without extension, because the template adds ".pdf".
	 */
	private final static String Terms_Of_Service_FR = "Conditions-Generales_FR";
	private final static String Terms_Of_Service_EN = "General-Terms-and-Conditions_EN";
	private final static String Terms_Of_Service_DE = "Allgemeine-Geschaeftsbedingungen_DE";
	private final static String Terms_Of_Service_NL = "Algemene_Voorwaarden_NL";

	/**
	 * Same layout as the terms template but in the disclaimer folder.
	 */
	private final static String LEGAL_NOTICE_URL = "%1$s/content/dam/%2$s/common/documents/disclaimer/%3$s.pdf";
	private final static String Legal_Notice_FR = "informations-legales";
	private final static String Legal_Notice_EN = "legal-notice";
	private final static String Legal_Notice_DE = "Rechtliche-hinweise";
	private final static String Legal_Notice_NL = "Juridische_mededeling";

	/**
	 * Filled into TERMS_OF_SERVICE_URL, since no template of their own exists.
	 */
	private final static String Terms_Of_Use_FR = "Conditions-Utilisation_FR";
	private final static String Terms_Of_Use_EN = "Terms-Of-Use_EN";
	private final static String Terms_Of_Use_DE = "Allgemeine-Nutzungsbedingungen_DE";
	private final static String Terms_Of_Use_NL = "Algemene-GebruiksVoorwaarden_NL";

	/**
	 * Full relative paths with extension, joined after the fixed host and "/". Some contain
	 * percent-encoded characters, which are concatenated as they stand.
	 */
	private final static String VISA_CLASSIC_CGU_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/visa/conditions-d%27utilisation/Conditions-d-utilisation-VISA-FR.pdf";
	private final static String VISA_CLASSIC_CGU_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/visa/conditions-d%27utilisation/Conditions-d-utilisation-VISA-EN.pdf";
	private final static String VISA_CLASSIC_CGU_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/visa/conditions-d%27utilisation/Conditions-d-utilisation-VISA-DE.pdf";

	private final static String VISA_CLASSIC_INSURANCE_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/visa/assurance/assurance-accident-voyage-VISA-Classic-FR.pdf";
	private final static String VISA_CLASSIC_INSURANCE_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/visa/assurance/assurance-accident-voyage-VISA-Classic-EN.pdf";
	private final static String VISA_CLASSIC_INSURANCE_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/visa/assurance/assurance-accident-voyage-VISA-Classic-DE.pdf";

	private final static String MC_GOLD_CGU_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-FR.pdf";
	private final static String MC_GOLD_CGU_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-EN.pdf";
	private final static String MC_GOLD_CGU_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-DE.pdf";

	private final static String MC_GOLD_INSURANCE_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-gold/assurance-assistance-Gold-FR.pdf";
	private final static String MC_GOLD_INSURANCE_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-gold/assurance-assistance-Gold-EN.pdf";
	private final static String MC_GOLD_INSURANCE_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-gold/assurance-assistance-Gold-DE.pdf";

	private final static String MC_GOLD_HOME_EMERGENCY_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-gold/home-emergency-Gold-FR.pdf";
	private final static String MC_GOLD_HOME_EMERGENCY_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-gold/home-emergency-Gold-EN.pdf";
	private final static String MC_GOLD_HOME_EMERGENCY_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-gold/home-emergency-Gold-DE.pdf";

	private final static String MC_PLAT_CGU_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-FR.pdf";
	private final static String MC_PLAT_CGU_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-EN.pdf";
	private final static String MC_PLAT_CGU_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-DE.pdf";

	private final static String MC_PLAT_INSURANCE_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/assurance-assistance-Platinum-FR.pdf";
	private final static String MC_PLAT_INSURANCE_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/assurance-assistance-Platinum-EN.pdf";
	private final static String MC_PLAT_INSURANCE_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/assurance-assistance-Platinum-DE.pdf";

	private final static String MC_PLAT_HOME_EMERGENCY_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/home-emergency-Platinum-FR.pdf";
	private final static String MC_PLAT_HOME_EMERGENCY_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/home-emergency-Platinum-EN.pdf";
	private final static String MC_PLAT_HOME_EMERGENCY_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/home-emergency-Platinum-DE.pdf";

	private final static String MC_PLAT_CONCIERGE_SERVICE_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/Conciergerie-Platinum-FR.pdf";
	private final static String MC_PLAT_CONCIERGE_SERVICE_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/Conciergerie-Platinum-EN.pdf";
	private final static String MC_PLAT_CONCIERGE_SERVICE_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-platinum/Conciergerie-Platinum-DE.pdf";


	private final static String MC_ELITE_CGU_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-FR.pdf";
	private final static String MC_ELITE_CGU_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-EN.pdf";
	private final static String MC_ELITE_CGU_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/conditions-d-utilisation/Conditions-d-utilisation-Mastercard-DE.pdf";

	private final static String MC_ELITE_INSURANCE_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/assurance-assistance-Elite-FR.pdf";
	private final static String MC_ELITE_INSURANCE_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/assurance-assistance-Elite-EN.pdf";
	private final static String MC_ELITE_INSURANCE_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/assurance-assistance-Elite-DE.pdf";

	private final static String MC_ELITE_HOME_EMERGENCY_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/home-emergency-Elite-FR.pdf";
	private final static String MC_ELITE_HOME_EMERGENCY_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/home-emergency-Elite-EN.pdf";
	private final static String MC_ELITE_HOME_EMERGENCY_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/home-emergency-Elite-DE.pdf";

	private final static String MC_ELITE_CONCIERGE_SERVICE_FR = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/Conciergerie-Elite-FR.pdf";
	private final static String MC_ELITE_CONCIERGE_SERVICE_EN = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/Conciergerie-Elite-EN.pdf";
	private final static String MC_ELITE_CONCIERGE_SERVICE_DE = "content/dam/publicsite/pdf/documents-officiels/conditions-cartes/mastercard/mastercard-elite/Conciergerie-Elite-DE.pdf";

	private final static String VISA_DEBIT_CGU_FR = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/visa-debit/CGU_Visa_Debit_v3_20200228_LEGAL.PDF";
	private final static String VISA_DEBIT_CGU_EN = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/visa-debit/CGU_Visa_Debit_v3_20200228_LEGAL_EN.PDF";
	private final static String VISA_DEBIT_CGU_DE = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/visa-debit/CGU_Visa_Debit_v3_20200228_LEGAL_DE.PDF";

	private final static String VISA_DEBIT_INSURANCE_FR = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/visa-debit/Visa_debit_contrat_d_assurance_FR.pdf";
	private final static String VISA_DEBIT_INSURANCE_EN = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/visa-debit/Visa_debit_contrat_d_assurance_EN.pdf";
	private final static String VISA_DEBIT_INSURANCE_DE = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/visa-debit/Visa_debit_contrat_d_assurance_DE.pdf";

	/**
	 * Page paths that begin with a language folder rather than content/dam, so the host, a "/" and
	 * this value form the page address.
	 */
	private final static String VISA_DEBIT_VS_VPAY_FR = "fr/particuliers/cartes-de-paiement/comparer-visa-debit-v-pay.html";
	private final static String VISA_DEBIT_VS_VPAY_EN = "en/individuals/payment-cards/comparing-visa-debit-and-v-pay.html";
	private final static String VISA_DEBIT_VS_VPAY_DE = "de/Privatkunden/zahlungskarten/visa-debit-v-pay-im-vergleich.html";

	private final static String CARD_SELECTION_COMPARISON_D_VS_S_FR = "fr/particuliers/cartes-de-paiement/credit-vs-debit.html";
	private final static String CARD_SELECTION_COMPARISON_D_VS_S_EN = "en/individuals/payment-cards/credit-vs-debit.html";
	private final static String CARD_SELECTION_COMPARISON_D_VS_S_DE = "de/Privatkunden/zahlungskarten/unterschied-keditkarte-debitkarte.html";

	private final static String CARD_SELECTION_INSURANCE_FR = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/bien-choisir-sa-carte/bien-choisir-sa-carte.pdf";
	private final static String CARD_SELECTION_INSURANCE_EN = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/bien-choisir-sa-carte/bien-choisir-sa-carte-EN.pdf";
	private final static String CARD_SELECTION_INSURANCE_DE = "content/dam/publicsite/pdf/brochures/particuliers/moyens-de-paiement/bien-choisir-sa-carte/bien-choisir-sa-carte-DE.pdf";

	private final static String CARD_SELECTION_TARIFF_FR = "content/dam/publicsite/pdf/documents-officiels/tarif/guide-des-tarifs/WEB_guide%20des%20tarifs%202020%2008%20FR.pdf";
	private final static String CARD_SELECTION_TARIFF_EN = "content/dam/publicsite/pdf/documents-officiels/tarif/guide-des-tarifs/WEB_guide%20des%20tarifs%202020%2008%20EN.pdf";
	private final static String CARD_SELECTION_TARIFF_DE = "content/dam/publicsite/pdf/documents-officiels/tarif/guide-des-tarifs/WEB_guide%20des%20tarifs%202020%2008%20DE.pdf";

	/**
	 * Used by the ltm_guide_migration type and joined to the fixed host like the card documents.
	 */
	private final static String BROCHURE_LTM_MIGRATION_FR = "content/dam/publicsite/pdf/brochures/particuliers/banque-au-quotidien/services-en-ligne/guide-migration-luxtrust-mobile/Migration_LuxTrustMobile_FR.pdf";
	private final static String BROCHURE_LTM_MIGRATION_EN = "content/dam/publicsite/pdf/brochures/particuliers/banque-au-quotidien/services-en-ligne/guide-migration-luxtrust-mobile/Migration_LuxTrustMobile_EN.pdf";
	private final static String BROCHURE_LTM_MIGRATION_DE = "content/dam/publicsite/pdf/brochures/particuliers/banque-au-quotidien/services-en-ligne/guide-migration-luxtrust-mobile/Migration_LuxTrustMobile_DE.pdf";

}
