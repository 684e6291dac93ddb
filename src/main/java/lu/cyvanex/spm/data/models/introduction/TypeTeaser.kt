/*
 * Lists teaser kinds; NONE is the default kind of a Teaser.
 */
package lu.cyvanex.spm.data.models.introduction

enum class TypeTeaser {
    EXPRESS_VIEW_CONFIG,
    TERMS_AND_CONDITIONS, NEWS, TALVIRA, AGGREGATION, INFORMATIONNAL_CAMPAIGN, MEDALLIA_FORM, NONE
}
