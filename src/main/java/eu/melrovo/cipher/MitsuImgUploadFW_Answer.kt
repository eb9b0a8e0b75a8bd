/*
 * Internal serializable reply giving upload success, its uploadID and usrMsg text.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
internal data class MitsuImgUploadFW_Answer(
    val uploadedResult: Boolean,
    val uploadID: Int,
    val usrMsg: String
)
