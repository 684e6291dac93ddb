/*
 * Holds the amount and duration slider bounds, rates, cost breakdown and legal HTML of a loan
 * simulation, and derives display text from that HTML. Both parse methods read legal, so it must
 * be set before either is called. One fills numericalPersoExample through Utilities, and the other
 * cuts the disclaimer block into legalDisclaimer.
 */
package lu.cyvanex.spm.data.domain.loansimulator

import lu.cyvanex.spm.data.utils.Utilities

class LoanSimulatorResponse {

    var amountMin:Int = 0
    var amountMax:Int = 0
    var amountStep:Int = 0
    var amountDefault:Int = 0
    var durationMin:Int = 0
    var durationMax:Int = 0
    var durationStep:Int = 0
    var durationDefault:Int = 0
    var durationType:String? = null
    var rateDefault:Float = 0f
    var bestRate:Float = 0f
    var isBestRateEnabled:Boolean = false
    var greenMobilityRate:Float?= null
    var legal:String? = null
    var legalDisclaimer:String? = null
    /**
     * Marker for the disclaimer block; the text is split on it as a regular expression.
     */
    val legalDisclaimerStart:String = "<div class=\"aem-Grid aem-Grid--12 aem-Grid--default--12 \">"
    var taeg:Float = 0f
    var costs: LoanSimulationCost?= null
    var numericalPersoExample:String?= null
    var numericalPersoExampleHistory:String?= null

    constructor()

    /**
     * Sets only the amount bounds; every other field keeps its default.
     */
    constructor(amountMin:Int, amountMax:Int, amountStep:Int, amountDefault:Int) {
        this.amountMin = amountMin
        this.amountMax = amountMax
        this.amountStep = amountStep
        this.amountDefault = amountDefault
    }

    fun parseHtlmLegalExampleNumeric(isImmo:Boolean, isGreen:Boolean){
        numericalPersoExample = Utilities.parseHtlmLegalExampleNumeric(this.legal, isImmo, isGreen);
    }

    // Extracts the disclaimer block from the legal HTML; leaves it untouched when there is no legal text
    fun parseHtmlLegalDisclaimer(){
        val legal = this.legal
        if (legal != null) {
            if(legal.contains(legalDisclaimerStart)) {
                val legalParts = legal.split(Regex(legalDisclaimerStart)).dropLastWhile { it.isEmpty() }
                // Takes the text after the last marker up to its first closing div, without
                // newlines or tabs.
                val legalOption0 = legalParts[legalParts.lastIndex].split(Regex("</div>")).dropLastWhile { it.isEmpty() }.get(0).replace(Regex("\n"), "")
                    .replace(Regex("\t"), "")
                // Example: "<p>A</p><p>B</p>" becomes "A<br/><br/>B<br/><br/>".
                this.legalDisclaimer = legalOption0.replace(Regex("<p>"), "").trim { it <= ' ' }.replace(Regex("</p>"), "<br/><br/>").trim { it <= ' ' }
            }else{
                // Legal text without the marker gives an empty disclaimer, not null.
                this.legalDisclaimer = ""
            }
        }
    }
}
