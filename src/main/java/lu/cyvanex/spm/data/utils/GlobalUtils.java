/*
 * Keeps one shared Jackson ObjectMapper with Joda-Time support, plus two helpers for contract
 * models and client profile codes. The mapper is built lazily on the first getObjectMapper call.
 * getRefreshedObjectMapper and buildObjectMapper replace it. setObjectMapper can swap in any
 * instance, including null, which makes the next getObjectMapper build a new one. The other
 * helpers hold no state: one resets a contract model's collections, and the other turns a profile
 * label into a short code.
 */
package lu.cyvanex.spm.data.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;

public final class GlobalUtils {

    /**
     * Shared by every caller of getObjectMapper; it stays null until the first build or set.
     */
    private static ObjectMapper objectMapper = null;

    private GlobalUtils() {

    }

    /**
     * Pour les dates (Joda)
     */
    public static void buildObjectMapper() {
        objectMapper = new ObjectMapper();
        // JodaModule lets the mapper read and write Joda-Time values such as DateTime.
        objectMapper.registerModule(new JodaModule());
    }

    public static ObjectMapper getObjectMapper() {
        // Lazy build on first use. Later calls return the same instance until it is rebuilt or
        // replaced.
        if (objectMapper == null)
            buildObjectMapper();
        return objectMapper != null ? objectMapper : new ObjectMapper();
    }

    /**
     * Reconstruit l'objectMapper à chaque appel.
     *
     * @return l'object mapper instancié
     */
    public static ObjectMapper getRefreshedObjectMapper() {
        // Each call drops the current shared mapper, including one set through setObjectMapper,
        // and later getObjectMapper calls also return the new one.
        buildObjectMapper();
        return objectMapper;
    }

    public static void setObjectMapper(ObjectMapper objectMapper) {
        GlobalUtils.objectMapper = objectMapper;
    }

    /**
     * Each of the five collections is replaced by a new empty one, so any earlier content is lost.
     * The model must not be null.
     */
    public static void initializePrimaryContractModel(SPMPrimaryContractModel primaryContractModel) {
        primaryContractModel.setCreditCardsPeriods(new ArrayList<>());
        primaryContractModel.setFamilyList(new ArrayList<>());
        primaryContractModel.setPortfolioList(new ArrayList<>());
        primaryContractModel.setDicoFamilies(new HashMap<>());
        primaryContractModel.setDicoPortfolio(new HashMap<>());
    }

    /**
     * Mapping des code ZRT
     * + Check si le code talent n'est pas vide
     * <p/>
     * Si aucun code talent, on ajoute un code "Non-Managed"
     *
     * @param type
     * @return le code ZRT correcte
     */
    public static String getClientProfileCode(String type) {
        // "NM" is the result for null and for an empty string. Any other label that is not in the
        // list below is returned unchanged, for example "Other" gives "Other".
        String clientProfile = "NM";
        if (type != null) {
            // Matching is exact and case-sensitive: "Advisory" gives "CGF", but "advisory" is not
            // mapped and comes back as "advisory".
            if (type.equals("Conseil en Investissement Privé"))
                clientProfile = "CIP";
            else if (type.equals("Advisory"))
                clientProfile = "CGF";
            else if (type.equals("Advisory A1"))
                clientProfile = "A1";
            else if (type.equals("Discretionary"))
                clientProfile = "GD";
            else if (type.equals("Asset Advisory"))
                clientProfile = "A2";
            else if (type.equals("Active Asset Advisory"))
                clientProfile = "A3";
            else if (type.equals("Crystal"))
                clientProfile = "CRY";
            else if (type.equals("Non-Managed"))
                clientProfile = "NM";
            else if (!type.isEmpty())
                clientProfile = type;
        }
        return clientProfile;
    }

}
