/*
 * Lists the report kinds that a UsrReportReq can ask for.
 */
package eu.melrovo.cipher

enum class UsrReportType {
    EQUIPMENT, LICENSES, KKT_LIST, USR_LIST, FW_LIST
}
