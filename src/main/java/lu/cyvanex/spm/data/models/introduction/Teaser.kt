/*
 * One teaser entry with its kind, seen and completed flags, and an untyped payload.
 */
package lu.cyvanex.spm.data.models.introduction

data class Teaser(
    val typeTeaser: TypeTeaser = TypeTeaser.NONE,
    var seen: Boolean,
    var completed: Boolean,
    val item: Any?,
    val idMedalliaForm: String? = null
)
