/*
 * Pairs a report type and its text report with an optional error message that defaults to null.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UsrReportAnswer(
  val reportType: UsrReportType,
  val txtReport: TxtReport,
  val errMsg: String? = null
)
