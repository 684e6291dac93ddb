package lu.jalvovo.rsa.icc.exception;

/**
 * Codes are plain strings. The constants list the expected values, but any string is accepted and
 * kept as given.
 */
public class LtasException extends Exception
{
    /**
     * La Syntaxe du certificat (.PEM) envoye est incorrecte. Rappel : Voici le syntaxe attendue :
     * -----BEGIN CERTIFICATE-----<BR/>
     * [CONTENU DU CERTIFICAT] <br/>
     * ---- END CERTIFICATE----
     * 
     */
    public static final String WRONG_FORMAT = "WRONG_FORMAT";

    /**
     * L'identificateur de l'utilisateur n'est pas au format attendu.
     * 
     */
    public static final String WRONG_CLIENTID = "WRONG_CLIENTID";

    /**
     * L'utilisateur n'existe pas ou n'a pas ete enrole.
     * 
     */
    public static final String WRONG_SSN = "WRONG_SSN";

    /**
     * Le mot de passe est incorrect.
     * 
     */
    public static final String WRONG_OTP = "WRONG_OTP";

    /**
     * L'identifiant de l'application X n'existe pas.
     * 
     */
    public static final String WRONG_APPID = "WRONG_APPID";

    /**
     * Une erreur interne est survenue.
     * 
     */
    public static final String INT_ERROR = "INT_ERROR";

    private static final long serialVersionUID = -7715328447068192359L;

    private final String ltasCode;

    public LtasException(String ltasCode, String message)
    {
        // Joins code and text with '>', e.g. "WRONG_OTP>bad password". A null code shows as
        // "null".
        super(ltasCode + ">" + message);
        this.ltasCode = ltasCode;
    }

    public String getLtasCode()
    {
        return this.ltasCode;
    }
}
