/*
 * Holds the localized labels, icons, button data and length limits for a user-name and password
 * form, and checks typed values against those limits. The companion's composable LoadI18n builds
 * an instance by resolving each string and painter through ioLoadRes. Kotlin evaluates named
 * arguments in the order written, so loadResult reads ioLoadRes.isTrue() only after every resource
 * call. The caller owns the MutableStateFlow of the entered name, and the class exposes it
 * read-only as uiEnteredUName.
 */
package eu.melrovo.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import eu.melrovo.personal.BoolResult
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N
import eu.melrovo.personal.I18N_Args_Result
import eu.melrovo.personal.I18N_Painter
import eu.melrovo.personal.ImgTxtData
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.UserName_Must_be_Len_arg
import valtalix.composeapp.generated.resources.UserPassword_Must_be_Len_arg
import valtalix.composeapp.generated.resources.user_name_24x24_1
import valtalix.composeapp.generated.resources.user_pass_hidden_24x24_1
import valtalix.composeapp.generated.resources.user_pass_visible_24x24_1
import valtalix.composeapp.generated.resources.UsrPassLabel
import valtalix.composeapp.generated.resources.UsrUIdLabel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/*
* Localized version of the UserInfo.
* */


data class LocaleUsrInfo(
    var usrLabel: String,
    var usrPainter: Painter,
    val usrMinLen: Int,
    val usrMaxLen: Int,
    var usrNameErr: String,

    var passLabel: String,
    var passHiddenPainter: Painter,
    var passVisiblePainter: Painter,
    val passMinLen: Int,
    val passMaxLen: Int,
    var buttonConnect: ImgTxtData,
    var buttonNewUser: ImgTxtData,
    var usrPassErr: String,
    var loadResult: Boolean,

    private val _uiEnteredUName: MutableStateFlow<Ref<String>>
){
    // provide a config stateFlow with encapsulated mutableStateFlow
    val uiEnteredUName = _uiEnteredUName.asStateFlow()

    /**
     * Both bounds are inclusive: with the defaults 10 and 512, a 9-character name fails and a
     * 10-character name passes.
     */
    fun isUsrNameOK(usrName_:String) = usrMinLen<=usrName_.length&&usrName_.length<=usrMaxLen
    /**
     * Returns an empty string when the name is valid, otherwise the stored localized message.
     */
    fun getUsrNameErr(usrName_:String):String {return if (true == isUsrNameOK(usrName_)) ""; else usrNameErr}

    /**
     * Both bounds are inclusive: with the defaults 5 and 256, a 257-character password fails and a
     * 5-character one passes.
     */
    fun isPasswordOK(usrPass_: String) = passMinLen<=usrPass_.length&&usrPass_.length<=passMaxLen
    /**
     * Mirrors getUsrNameErr, returning an empty string for a valid password and usrPassErr
     * otherwise.
     */
    fun getPasswordErr(usrPass_: String):String { return if (true == isPasswordOK(usrPass_)) ""; else usrPassErr}


    companion object{
        /**
         * LoadI18n copies these defaults into every instance and passes only the minimums into the
         * error-message arguments.
         */
        val usrMinLen_   =10
        val usrMaxLen_   =512
        val passMinLen_  =5
        val passMaxLen_   =256

        @Composable
        fun LoadI18n(
            uiEnteredUName_: MutableStateFlow<Ref<String>>,
            ioLoadRes: BoolResult
        ): LocaleUsrInfo {
            // The visible and hidden password painters are given in the reverse order of their
            // declaration, which named arguments allow.
            return LocaleUsrInfo(
                usrLabel=I18N(Res.string.UsrUIdLabel, ioLoadRes),
                usrPainter= I18N_Painter(Res.drawable.user_name_24x24_1, ioLoadRes) ,
                usrMinLen= usrMinLen_,
                usrMaxLen= usrMaxLen_,
                usrNameErr= I18N_Args_Result(Res.string.UserName_Must_be_Len_arg, arrayOf(usrMinLen_), ioLoadRes),

                passLabel = I18N(Res.string.UsrPassLabel, ioLoadRes),
                passVisiblePainter=I18N_Painter(Res.drawable.user_pass_visible_24x24_1, ioLoadRes),
                passHiddenPainter= I18N_Painter(Res.drawable.user_pass_hidden_24x24_1, ioLoadRes),
                passMinLen= passMinLen_,
                passMaxLen= passMaxLen_,

                buttonConnect = CommonViewModel.imgTxtConnect(ioLoadRes),
                buttonNewUser = CommonViewModel.imgTxtNewUser(ioLoadRes),

                usrPassErr = I18N_Args_Result(Res.string.UserPassword_Must_be_Len_arg, arrayOf(passMinLen_), ioLoadRes),
                loadResult = ioLoadRes.isTrue(),

                _uiEnteredUName = uiEnteredUName_
            )
        }
    }
}
