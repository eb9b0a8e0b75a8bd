/*
 * Shows a login screen and a two-page account-creation flow, and returns the entered credentials
 * once a login attempt passes validation. The composable owns every focuser and field state, so
 * typed values survive switching pages. A remembered UsrLoginViewID picks which page is drawn, and
 * the pages change it to move between steps. Login and account creation run through asynchronous
 * PewmApp calls that also receive outShowLog.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema

@Composable
/**
 * Loges a user by asking the credential
 * Returns User credentials on success, null until then
 */
fun UsrLoginView(pewmApp: PewmApp,
                 localeUsrInfo_: LocaleUsrInfo,
                 outShowLog:MutableState<Boolean>):Pair<String, String>?{
    //Prompt user for credentials
    val usrNameFocuser= remember {
        // Seeded once from localeUsrInfo (empty when null), and every edit is written back to it,
        // so the typed name is kept there. A later change to localeUsrInfo_ does not reseed the
        // field, because the focuser is remembered.
        TxtFocuser(txtVal_ = localeUsrInfo_.uiEnteredUName.value.value?:"",
            onChanged = {localeUsrInfo_.uiEnteredUName.value.value=it})}

    val promptNotNow= remember { mutableStateOf(false) }
    val pwdFirstFocuser=remember {
        // Any edit in either new-account password field sets promptNotNow to true.
        TxtFocuser(onChanged = {promptNotNow.value=true})}
    val pwdSecondFocuser= remember {
        TxtFocuser(onChanged = {promptNotNow.value=true})}

    // These are held here rather than in NewUsrInfoPage, so names and email stay put while the
    // user moves between pages.
    val fName= remember { mutableStateOf("") }
    val lName=remember { mutableStateOf("") }
    val email=remember { mutableStateOf("") }
    // password field of the login page
    val pwdLoginFocuser=remember { TxtFocuser() }

    val txtStyle=pewmApp.GetTxtStyleSmall()
    val txtStyleRegular=pewmApp.GetTxtStyleRegular()
    // Once set, this remembered pair is returned on every later recomposition, not only on the one
    // where it was set.
    val returnCredits= remember{ mutableStateOf<Pair<String,String>?>(null) }
    val paddingStd=pewmApp.appMetrix.txtHorizontalPadding
    // Saveable, so it survives configuration changes; only a failed login check sets it to true.
    val isChecked =rememberSaveable { mutableStateOf(false) }

    val spacer:@Composable ()->Unit={ Spacer(Modifier.height(2*paddingStd)) }

    val uiVisibleElement=remember { mutableStateOf(UsrLoginViewID.LOGIN) }
    // getUsrNameErr and getPasswordErr return an error message, and an empty message means valid.
    // The username is checked first, so if both are invalid only the username error is logged and
    // focused.
    val onLogin={
        val uName=localeUsrInfo_.getUsrNameErr( usrNameFocuser.mutableVal.value)
        val pwd=localeUsrInfo_.getPasswordErr(pwdLoginFocuser.mutableVal.value)
            if(uName.isEmpty()){
                if(pwd.isEmpty()){
                    // Stored before the async call so that runUsrLoginAsync gets the same pair
                    // this composable returns.
                    returnCredits.value=Pair(first=usrNameFocuser.mutableVal.value, second=pwdLoginFocuser.mutableVal.value)
                    //Call to request the user to login
                    pewmApp.runUsrLoginAsync(returnCredits.value,outShowLog)
                }else{
                    // The password field takes focus, its error is logged, and the log is shown.
                    pwdLoginFocuser.fieldFocuser.requestFocus()
                    pewmApp.usrPewmEnv.addEvent_Err(pwd)
                    outShowLog.value=true
                    isChecked.value=true
                }
            }else{
                usrNameFocuser.fieldFocuser.requestFocus()
                pewmApp.usrPewmEnv.addEvent_Err(uName)
                outShowLog.value=true
                isChecked.value=true
            }
    }

    // Gathers the shared username focuser, the first password field and the name and email states
    // into a single NewAccountData.
    val onNewAccount={
        //TODO check if email is the correct format
        pewmApp.runNewAccountAsync(NewAccountData(newUsrEmail = usrNameFocuser.mutableVal.value,
            newPass = pwdFirstFocuser.mutableVal.value,
            usrPublicName = fName.value,
            usrPhone = lName.value,
            usrContacts = email.value
        ),outShowLog)
                               }
    // A 300 dp minimum height used by all three pages.
    val minHeightForInputs=Dp(300f)
    // Goes back to the login page and empties both new-account password fields. The username,
    // names and email are kept.
    val onReset={
        uiVisibleElement.value=UsrLoginViewID.LOGIN
        //clear the password fields
        pwdFirstFocuser.mutableVal.value=""
        pwdSecondFocuser.mutableVal.value=""
        outShowLog.value=false
                }
    val painter =rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowForwardIos)
    val backgroundColor=PewmClrSchema.BACKGROUND.clr
    // Only the selected page is composed; each page moves the flow on by writing uiVisibleElement.
    when(uiVisibleElement.value){
        UsrLoginViewID.LOGIN->{
            usrLoginFirstPage(
                pewmApp,
                localeUsrInfo_,
                usrNameFocuser,
                minHeightForInputs,
                pwdLoginFocuser,
                spacer,
                onLogin,
                txtStyle,
                uiVisibleElement)
        }
        UsrLoginViewID.NEW_USR_PAGE_1_USR_PASSWORD->{
           usrLoginPasswordPage(
                pewmApp,
                usrNameFocuser,
                localeUsrInfo_,
                pwdFirstFocuser,
                pwdSecondFocuser,
                outShowLog,
                txtStyleRegular,
                minHeightForInputs,
                spacer,
                painter,
                backgroundColor,
                onReset,
                uiVisibleElement
            )
        }
        UsrLoginViewID.NEW_USR_PAGE_2_USR_INFO->{
           usrLoginViewContent(
                pewmApp,
                localeUsrInfo_,
                usrNameFocuser,
                txtStyleRegular,
                spacer,
                painter,
                minHeightForInputs,
                onNewAccount,
                backgroundColor,
                onReset,
                paddingStd,
                fName, lName,
                email)
        }

    }
    // Stays null until onLogin finds both the username and the password valid.
    return returnCredits.value
}
