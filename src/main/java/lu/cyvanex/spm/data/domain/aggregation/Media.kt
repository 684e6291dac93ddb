package lu.cyvanex.spm.data.domain.aggregation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Picture of a bank (its logo): the image as base64 text with its MIME type, or its URL.
 */
@Parcelize
data class Media(
    val base64: String?,
    val mimeType: String?,
    val url: String?
) : Parcelable
