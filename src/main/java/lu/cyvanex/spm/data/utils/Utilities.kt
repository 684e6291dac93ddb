/*
 * Stateless helpers that map a client profile label to its short code and cut example text out of
 * an HTML legal fragment. The HTML helper finds one of three div start markers and returns the
 * text up to the next closing div.
 */
package lu.cyvanex.spm.data.utils

object Utilities {

    /**
     * Matched by literal substring, then reused as regex split patterns. This works while the
     * markers hold no regex metacharacters; any change in class order or spacing makes them miss.
     */
    val legalPersoExampleStart: String = "<div class=\"text parbase exemplePerso aem-GridColumn aem-GridColumn--default--12\">"
    val legalImmoExampleStart: String = "<div class=\"text parbase exempleHypo aem-GridColumn aem-GridColumn--default--12\">"
    val legalPersoGreenExampleStart: String = "<div class=\"text parbase exempleGreenMobility aem-GridColumn aem-GridColumn--default--12\">"

    /**
     * Exact, case-sensitive match; null or an unlisted label gives NM, e.g. "Advisory" gives CGF
     * but "advisory" gives NM.
     */
    fun getClientProfileCode(clientProfile: String?): String {
        var profileCode = "NM"
        if (clientProfile != null) {
            when (clientProfile) {
                "Discretionary" -> profileCode = "GD"
                "Crystal" -> profileCode = "CRY"
                "Advisory A1" -> profileCode = "A1"
                "Active Asset Advisory" -> profileCode = "A3"
                "Asset Advisory" -> profileCode = "A2"
                "Advisory" -> profileCode = "CGF"
                "Conseil en Investissement Privé" -> profileCode = "CIP"
            }
        }

        return profileCode
    }

    // Extracts the text of the first example block following the matching start marker, without <p> tags.
    fun parseHtlmLegalExampleNumeric(
        legal: String?,
        isImmo: Boolean,
        isGreen: Boolean): String {
        // Stays empty when legal is null or no selected marker is present. The isImmo flag is
        // tested first, then isGreen, then the personal marker; a true flag whose marker is absent
        // falls through to the next branch.
        var rate = ""
        if (isImmo && legal != null && legal.contains(legalImmoExampleStart)) {
            // The contains check ensures a marker occurs, so index 1 holds the text after its
            // first occurrence.
            val step0 = legal.split(legalImmoExampleStart.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Keeps the text before the next closing div, e.g. "<p>Rate 2%</p></div>..." yields
            // "Rate 2%" after the steps below.
            val step1 = step0[1].split("</div>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Every <p> and </p> in the block is removed, and trimming drops characters at or
            // below space, control characters included.
            rate = step1[0]
                .replace("<p>".toRegex(), "")
                .trim { it <= ' ' }
                .replace("</p>".toRegex(), "")
                .trim { it <= ' ' }
        } else if (isGreen && legal != null && legal.contains(legalPersoGreenExampleStart)) {
            // Same extraction as the isImmo branch, using the green mobility marker.
            val step0 = legal
                .split(legalPersoGreenExampleStart.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val step1 = step0[1]
                .split("</div>".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            rate = step1[0]
                .replace("<p>".toRegex(), "")
                .trim { it <= ' ' }
                .replace("</p>".toRegex(), "")
                .trim { it <= ' ' }
        } else if (legal != null && legal.contains(legalPersoExampleStart)) {
            // Reached whenever the earlier branches did not match, whatever the flags.
            val step0 = legal
                .split(legalPersoExampleStart.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val step1 = step0[1]
                .split("</div>".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            rate = step1[0]
                .replace("<p>".toRegex(), "")
                .trim { it <= ' ' }
                .replace("</p>".toRegex(), "")
                .trim { it <= ' ' }
        }

        return rate
    }
}
