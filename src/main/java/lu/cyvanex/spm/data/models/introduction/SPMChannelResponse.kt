/*
 * Pairs each channel response with a fixed string code.
 */
package lu.cyvanex.spm.data.models.introduction

enum class SPMChannelResponse(val code: String) {
    LATER("P01"),
    INTERESSED("P02"),
    NOTINTERESSED("P03"),
    COMMERCIALE_INTERESSED("D1")
}
