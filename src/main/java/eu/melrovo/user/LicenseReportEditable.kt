/*
 * Holds a license report answer together with the license generator's screen state: the chosen
 * serial number, a previous date and the last result message. Each of these is a Compose
 * MutableState, so composables that read them recompose when they change. An AtomicReference keeps
 * the upload status, and its setter returns the previous status. The applyLastRun methods turn a
 * backend outcome into the result message and log it as an event on UsrPewmEnv. The companion
 * builds the license report request and wraps it with a generate request for saving.
 */
package eu.melrovo.user

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import eu.melrovo.cipher.ColFilter
import eu.melrovo.cipher.GenerateUserLicense_Req
import eu.melrovo.cipher.MsgType
import eu.melrovo.cipher.REPORT_LICENSES_COL_Sn_0
import eu.melrovo.cipher.TxtMessage
import eu.melrovo.cipher.UpdateLicenseReport_Req
import eu.melrovo.cipher.UsrLicenseReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType
import java.util.concurrent.atomic.AtomicReference
import kotlinx.datetime.LocalDate

class LicenseReportEditable(
    /** The original answer.
     * */
    val licenseReport: UsrLicenseReportAnswer,

    licenseGeneratorMitsuSN_: MitsuSN?= null,

    licenseGeneratorPrevDate_: LocalDate?= null,

    resultLicenseGenerator_: TxtMessage?= null
)
{
    val lastResult_LicenseGenerator: MutableState<TxtMessage?> = mutableStateOf(resultLicenseGenerator_)

    val licenseGeneratorMitsuSN: MutableState<MitsuSN?> = mutableStateOf(licenseGeneratorMitsuSN_)

    val licenseGeneratorPreviousDate: MutableState<LocalDate?> = mutableStateOf(licenseGeneratorPrevDate_)

    private val _uploadStatus= AtomicReference<UploadStatus?>(null)
    fun getUploadStatus(): UploadStatus? =
    this._uploadStatus.get()

    fun setUploadStatus(newStatus_: UploadStatus?): UploadStatus? =
    this._uploadStatus.getAndSet(newStatus_)

    /**
     * To invoke in case of an error after calling backend Rest.
     * @param errMsg_ If null, means no error.
     * */
     fun applyLastRun_Err(errMsg_: String?, usrEnv_: UsrPewmEnv)
    {   if(errMsg_==null)
            // A null message clears any shown result and logs no event; otherwise the text is
            // shown as an error and also logged.
            this.lastResult_LicenseGenerator.value=null
        else
        {   this.lastResult_LicenseGenerator.value= TxtMessage(errMsg_, MsgType.ERR)
            usrEnv_.addEvent_Err(errMsg_)
        }
    }

    /**
     * To invoke in case of no error after calling backend Rest.
     * @param msg_ If null, means clear the txt data.
     * */
    fun applyLastRun_Ok(msg_: String?, usrEnv_: UsrPewmEnv)
    {   if(msg_==null)
            // Same as the error case, but the message is shown with INFO type and logged as a
            // plain text event.
            this.lastResult_LicenseGenerator.value=null
        else
        {   this.lastResult_LicenseGenerator.value= TxtMessage(msg_, MsgType.INFO)
            usrEnv_.addEvent_Txt(msg_)
        }
    }

    companion object
    {
        fun CreateLicenseReportReq(filterSN_: MitsuSN?): UsrReportReq
        {
            // A null or empty serial number means no column filter, so the report request covers
            // every license; otherwise the SN column is searched for that text.
            val pFilterSnTxt= if(filterSN_.isNullOrEmpty())
                                    null
                                else
                                arrayOf(ColFilter.FromTxtSearch(REPORT_LICENSES_COL_Sn_0, filterSN_))

            return UsrReportReq(UsrReportType.LICENSES, pFilterSnTxt)
        }

        // Reuses CreateLicenseReportReq, so the saved update is filtered by the same serial number
        // as the report it refreshes.
        fun CreateSaveRequest(filterSN_: MitsuSN?, generateReq_: GenerateUserLicense_Req): UpdateLicenseReport_Req =
        UpdateLicenseReport_Req(LicenseReportEditable.Companion.CreateLicenseReportReq(filterSN_), generateReq_)
    }
}
