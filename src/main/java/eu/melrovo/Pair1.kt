/*
 * A serializable pair whose left value can be reassigned and whose right cannot.
 */
package eu.melrovo

import kotlinx.serialization.Serializable

@Serializable
data class Pair1<LeftT, RightT>(
    var left: LeftT,
    val right: RightT
)
