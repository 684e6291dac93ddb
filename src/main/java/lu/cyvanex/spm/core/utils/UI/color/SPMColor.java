/*
 * Resolves app color resources to fully opaque RGB ints for the charts and account views. One set
 * of helpers covers the eight-entry family palette, either as an array or by index. The others
 * cover colors per account. For accounts, the label is normalized by trimming, turning spaces into
 * hyphens, lowercasing and removing the "-employé", "-employee" and "-angestellter" parts. The
 * result is then matched against card product names, with separate accent, background and text
 * variants. When no label matches, the accent variant falls back to a family color, found through
 * the shared main model and the index of the family name in Constants.TAGS.
 */
package lu.cyvanex.spm.core.utils.UI.color;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.context.SPMContextImpl;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.Constants;

public class SPMColor {
    /**
     * Rebuilding the color from its red, green and blue bytes drops the alpha byte, so the result
     * is always opaque: 0x80FF0000 becomes Color.rgb(255, 0, 0), which is 0xFFFF0000.
     */
    public static int hex2Rgb(Context context, int id) {
        int colorHex = context.getResources().getColor(id);
        return Color.rgb(((colorHex >> 16) & 0xFF), (( colorHex >> 8) & 0xFF), ((colorHex >> 0) & 0xFF));
    }

    /**
     * Same conversion, but the argument is taken as an ARGB color value rather than as a resource
     * to look up.
     */
    public static int hex2Rgb(int id) {
        int colorHex = id;
        return Color.rgb(((colorHex >> 16) & 0xFF), (( colorHex >> 8) & 0xFF), ((colorHex >> 0) & 0xFF));
    }

    /**
     * Unwraps the Android Context held by the SPMContextImpl singleton and delegates to the
     * Context overload.
     */
    public static int[] getColors(SPMContextImpl context) {
        int colors[];
        colors = getColors(context.getContextSingleton().getContext());
        return colors;
    }
    /**
     * The array order matches the indices 0 to 7 used by getFamilyColor, so palette[i] equals
     * getFamilyColor(context, i).
     */
    public static int[] getColors(Context context) {
        int colors[];
        colors = new int[] {
                hex2Rgb(context, R.color.viewAccountsColor),
                hex2Rgb(context, R.color.creditsColor),
                hex2Rgb(context, R.color.savingsColor),
                hex2Rgb(context, R.color.termDepositsColor),
                hex2Rgb(context, R.color.suretyColor),
                hex2Rgb(context, R.color.creditCardsColor),
                hex2Rgb(context, R.color.lifeInsurancesColor),
                hex2Rgb(context, R.color.securitiesDptsColor)
        };
        return colors;
    }

    /**
     * Indices 0 to 7 select the palette colors; any other index, including the -1 that a failed
     * indexOf returns, gets sectionIndexColor.
     */
    public static int getFamilyColor(Context context, int index) {
        int color;

        //Account Family colour.
        if(index == 0) {
            color = hex2Rgb(context, R.color.viewAccountsColor);
        }
        else if(index == 1) {
            color = hex2Rgb(context, R.color.creditsColor);
        }
        else if(index == 2) {
            color = hex2Rgb(context, R.color.savingsColor);
        }
        else if(index == 3) {
            color = hex2Rgb(context, R.color.termDepositsColor);
        }
        else if(index == 4) {
            color = hex2Rgb(context, R.color.suretyColor);
        }
        else if(index == 5) {
            color = hex2Rgb(context, R.color.creditCardsColor);
        }
        else if(index == 6) {
            color = hex2Rgb(context, R.color.lifeInsurancesColor);
        }
        else if(index == 7) {
            color = hex2Rgb(context, R.color.securitiesDptsColor);
        }
        else {
            color = hex2Rgb(context, R.color.sectionIndexColor);
        }

        return color;
    }


    /**
     * color stays at 0 only when no label matches, because hex2Rgb always sets full alpha and so
     * never returns 0.
     */
    public static int getAccountColor(Context context, SPMAccount account) {
        int color = 0;

        if (account != null) {

            String label  = account.getLabel().trim();

            if (label != null) {
                // For example, "Visa Classic Employé" becomes "Visa-Classic-Employé", then
                // "visa-classic-employé", and finally "visa-classic" once the "-employé" part is
                // removed.
                label = label.trim().replace(" ", "-").toLowerCase().replace("-employé", "").replace("-employee", "").replace("-angestellter", "");

                if (label.equalsIgnoreCase("visa-classic")) {
                    color = hex2Rgb(context, R.color.visa_classic);
                } else if (label.equalsIgnoreCase("visa-business")) {
                    color = hex2Rgb(context, R.color.visa_business);
                } else if (label.equalsIgnoreCase("visa-premier")) {
                    color = hex2Rgb(context, R.color.visa_premier);
                } else if (label.equalsIgnoreCase("visa-premium-pi")) {
                    color = hex2Rgb(context, R.color.visa_premium_pi);
                } else if (label.equalsIgnoreCase("mastercard-blue")) {
                    color = hex2Rgb(context, R.color.mastercard_blue);
                } else if (label.equalsIgnoreCase("mastercard-elite")) {
                    color = hex2Rgb(context, R.color.mastercard_elite);
                } else if (label.equalsIgnoreCase("world-mastercard-gold")) {
                    color = hex2Rgb(context, R.color.mastercard_gold);
                } else if (label.equalsIgnoreCase("mastercard-platinum")) {
                    color = hex2Rgb(context, R.color.mastercard_platinum);
                } else if (label.equalsIgnoreCase("mastercard-business")) {
                    color = hex2Rgb(context, R.color.mastercard_business);
                } else if (label.equalsIgnoreCase("world-mastercard-gold-priority")) {
                    color = hex2Rgb(context, R.color.mastercard_gold_priority);
                } else if (label.equalsIgnoreCase("web-credit-card") || label.equalsIgnoreCase("web-credit-card2")) {
                    color = hex2Rgb(context, R.color.web_credit_card);
                }
            }
            // With no label match, the account's family is looked up in the selected primary
            // contract model of the shared main model singleton.
            if (color == 0) {
                SPMFamily f = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyForAccount(account);
                List<String> tags = Constants.TAGS;

                if (f != null) {

                    if (tags != null) {
                        // The lowercased family name's position in TAGS picks the palette slot; a
                        // name that is not in TAGS gives -1 and so sectionIndexColor.
                        color = getFamilyColor(context, tags.indexOf(f.getName().toLowerCase()));
                    } else {
                        color = hex2Rgb(context, R.color.sectionIndexColor);
                    }

                } else {
                    color = hex2Rgb(context, R.color.sectionIndexColor);
                }
            }

        } else {
            // A null account gets white.
            color = hex2Rgb(context, android.R.color.white);
        }

        return color;
    }

    /**
     * Background variant of the label lookup: mastercard-business maps to the silver background,
     * and labels that match nothing get light gray.
     */
    public static int getAccountBackgroundColor(Context context, SPMAccount account) {
        int color;

        if(account != null) {
            String label = account.getLabel().trim();

            if (label!=null) {
                label = label.trim().replace(" ", "-").toLowerCase().replace("-employé", "").replace("-employee", "").replace("-angestellter", "");

                if (label.equalsIgnoreCase("visa-classic")) {
                    color = hex2Rgb(context, R.color.visa_classic_bg);
                } else if (label.equalsIgnoreCase("visa-business")) {
                    color = hex2Rgb(context, R.color.visa_business_bg);
                } else if (label.equalsIgnoreCase("visa-premier")) {
                    color = hex2Rgb(context, R.color.visa_premier_bg);
                } else if (label.equalsIgnoreCase("visa-premium-pi")) {
                    color = hex2Rgb(context, R.color.visa_premium_pi_bg);
                } else if (label.equalsIgnoreCase("mastercard-blue")) {
                    color = hex2Rgb(context, R.color.mastercard_blue_bg);
                } else if (label.equalsIgnoreCase("mastercard-elite")) {
                    color = hex2Rgb(context, R.color.mastercard_elite_bg);
                } else if (label.equalsIgnoreCase("world-mastercard-gold")) {
                    color = hex2Rgb(context, R.color.mastercard_gold_bg);
                } else if (label.equalsIgnoreCase("mastercard-platinum")) {
                    color = hex2Rgb(context, R.color.mastercard_platinum_bg);
                } else if (label.equalsIgnoreCase("mastercard-business")) {
                    color = hex2Rgb(context, R.color.mastercard_silver_bg);
                } else if (label.equalsIgnoreCase("world-mastercard-gold") || label.equalsIgnoreCase("world-mastercard-gold-priority")) {
                    color = hex2Rgb(context, R.color.world_mastercard_gold_bg);
                } else if (label.equalsIgnoreCase("web-credit-card") || label.equalsIgnoreCase("web-credit-card2")) {
                    color = hex2Rgb(context, R.color.web_credit_card_bg);
                } else {
                    color = Color.LTGRAY;
                }
            } else {
                color = Color.LTGRAY;
            }
        } else {
            color = hex2Rgb(context, android.R.color.white);
        }

        return color;
    }

    /**
     * Text variant of the label lookup: labels that match nothing, and accounts given no label,
     * get white text; a null account gets the white resource.
     */
    public static int getAccountTextColor(Context context, SPMAccount account) {
        int color;

        if(account != null) {
            String label = account.getLabel().trim();
            if (label!=null) {
                label = label.trim().replace(" ", "-").toLowerCase().replace("-employé", "").replace("-employee", "").replace("-angestellter", "");

                if (label.equalsIgnoreCase("visa-classic")) {
                    color = hex2Rgb(context, R.color.visa_classic_txt);
                } else if (label.equalsIgnoreCase("visa-business")) {
                    color = hex2Rgb(context, R.color.visa_business_txt);
                } else if (label.equalsIgnoreCase("visa-premier")) {
                    color = hex2Rgb(context, R.color.visa_premier_txt);
                } else if (label.equalsIgnoreCase("visa-premium-pi")) {
                    color = hex2Rgb(context, R.color.visa_premium_pi_txt);
                } else if (label.equalsIgnoreCase("mastercard-blue")) {
                    color = hex2Rgb(context, R.color.mastercard_blue_txt);
                } else if (label.equalsIgnoreCase("mastercard-elite")) {
                    color = hex2Rgb(context, R.color.mastercard_elite_txt);
                } else if (label.equalsIgnoreCase("world-mastercard-gold")) {
                    color = hex2Rgb(context, R.color.mastercard_gold_txt);
                } else if (label.equalsIgnoreCase("mastercard-platinum")) {
                    color = hex2Rgb(context, R.color.mastercard_platinum_txt);
                } else if (label.equalsIgnoreCase("mastercard-business")) {
                    // As in the background variant, mastercard-business maps to the silver
                    // resource and the priority label reaches the world_mastercard_gold entry.
                    color = hex2Rgb(context, R.color.mastercard_silver_txt);
                } else if (label.equalsIgnoreCase("world-mastercard-gold") || label.equalsIgnoreCase("world-mastercard-gold-priority")) {
                    color = hex2Rgb(context, R.color.world_mastercard_gold_txt);
                } else if (label.equalsIgnoreCase("web-credit-card") || label.equalsIgnoreCase("web-credit-card2")) {
                    color = hex2Rgb(context, R.color.web_credit_card_txt);
                }else {
                    color = Color.WHITE;
                }
            } else {
                color = Color.WHITE;
            }
        } else {
            color = hex2Rgb(context, android.R.color.white);
        }
        return color;
    }

}
