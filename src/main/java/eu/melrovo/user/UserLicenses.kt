/*
 * Shows a license order form and routes its input to submitLicenseOrder. A LaunchedEffect focuses
 * the license count field and hides the log on first composition. The header row's layout callback
 * hands its coordinates to onFieldPlaced, which updates the shared width and placement states.
 * Those states feed the title width and every input row. The back icon clears the view model's
 * onLicenseOrder flag. The order button and the comment field's Done action both call
 * submitLicenseOrder, which receives the focusers, error flags, labels, title and orderStatus. The
 * form is drawn only while orderStatus is BEGIN.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.outlined.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N
import eu.melrovo.personal.PewmApp
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Comment
import valtalix.composeapp.generated.resources.license_order
import valtalix.composeapp.generated.resources.Order
import valtalix.composeapp.generated.resources.Order_Number_of_licenses
import valtalix.composeapp.generated.resources.Tax_Payer_Id

/**
 * License order form: number of licenses, taxpayer id and comment, with a back icon and an order button.
 */
@Composable
fun LicenseOrderView(
    pewmApp_: PewmApp,
    mitsuCloudViewModel_: MitsuCloudViewModel,
    outShowLog_: MutableState<Boolean>
) {
    // The state object comes from the view model and is remembered once, so the back action always
    // writes to that same object.
    val onLicenseOrder = remember { mitsuCloudViewModel_.onLicenseOrder }

    // Passed unchanged to every input row, together with fixedWidthFits.
    val orderBtnWidth = 600

    // First time getting window sizr and calculate the size of the back button
    val textWidth = remember { mutableIntStateOf(300) }

    // Also passed to submitLicenseOrder as a mutable state, so the heading shows whatever that
    // call stores there.
    val title = remember { mutableStateOf(CommonViewModel.i18n(Res.string.license_order)) }


    val buttonSize = pewmApp_.GetButtonSize()
    // The icon is one and a half times the button size, so a 32.dp button gives a 48.dp icon,
    // which is also subtracted from the title width.
    val iconSize = buttonSize / 2f * 3f


    val bodyTxtStyle = pewmApp_.GetTxtStyleRegular()
    val bodyTxtStyleSmall = pewmApp_.GetTxtStyleSmall()
    val txtPadding = pewmApp_.appMetrix.txtVerticalPadding * 2
    val cloudBrowserBackgroundColor = pewmApp_.appMetrix.viewContentBackgroundClr
    val licenseNumberFieldShape = pewmApp_.ShapeOfOutlinedTextField()

    // next order icon
    val contentNext = Icons.AutoMirrored.Filled.ArrowForwardIos

    val iconNext = rememberVectorPainter(contentNext)

    // The spacer built from this value goes above the header row and above the order button.
    val verticalSpace = pewmApp_.
    appMetrix.tablePadding * 2

    val spacer = @Composable {
        Spacer(Modifier.height(verticalSpace))
    }

    // The form block below is composed only while this equals BEGIN. submitLicenseOrder receives
    // the state and can move it on.
    val orderStatus = remember { mutableStateOf(LicenseOrderStatus.BEGIN) }

    // These starting widths, along with isFieldLeft and fixedWidthFits, are handed to
    // onFieldPlaced every time the header row is positioned.
    val orderWidth = remember { mutableStateOf(pewmApp_.displayScaleReverse(220)) }
    val backWidth = remember { mutableStateOf(pewmApp_.displayScaleReverse(600)) }

    val isFieldLeft = remember { mutableStateOf(false) }
    val fixedWidthFits = remember { mutableStateOf(false) }

    // The flags are passed into submitLicenseOrder, and their values are read by the rows that
    // mark a field as erroneous.
    val licenseCountError = remember { mutableStateOf(false) }
    val taxpayerIdError = remember { mutableStateOf(false) }

    // Each field starts empty. The Done actions below chain focus from license count to taxpayer
    // id to comment, then submit.
    val focuser_licenseNum = remember { TxtFocuser("") }
    val focuser_taxPayerId = remember { TxtFocuser("") }
    val focuser_comment = remember { TxtFocuser("") }

    // Keyed on Unit, so the effect runs once when the view enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        focuser_licenseNum.requestFocus()

        outShowLog_.value = false

    }


    // These English starting texts are overwritten with the localized labels while the form
    // composes, before they are shown or passed to submitLicenseOrder.
    val licenseNumberLabel = remember { mutableStateOf("Number of licenses") }
    val taxPayerIdLabel = remember {  mutableStateOf("Taxpayer ID") }

    // Remembered so the click handler keeps one lambda instance across recompositions.
    val onBackOrderView = remember { { onLicenseOrder.value = false } }
    val OnOrderClick = { submitLicenseOrder(focuser_licenseNum,licenseCountError,pewmApp_,outShowLog_,focuser_taxPayerId,taxpayerIdError,focuser_comment,mitsuCloudViewModel_,title,licenseNumberLabel,taxPayerIdLabel,orderStatus) }
    // Binds the shared colour, padding, shape, style and width arguments once. Only the label,
    // focuser, error flag, Done action and maximum row count differ per field.
    val inputTextField: @Composable (String, TxtFocuser, Boolean, () -> Unit, Int) -> Unit = { label, focuser, isError, onDone, maxRows ->
        licenseNumberRow(cloudBrowserBackgroundColor,pewmApp_.appMetrix.txtVerticalPadding.value,licenseNumberFieldShape.value,OnOrderClick,fixedWidthFits,orderBtnWidth,bodyTxtStyle,bodyTxtStyleSmall,label,focuser,isError,onDone,maxRows)
    }
    // Draw the app content, full screen width
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        spacer()


        // back button and title
        Row(
            modifier = Modifier.fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    onFieldPlaced(textWidth,pewmApp_,isFieldLeft,fixedWidthFits,orderWidth,backWidth,layoutCoordinates)
                }
            , horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.ArrowBackIosNew,
                contentDescription = "Logout",
                modifier = Modifier.size(iconSize)
                    .clickable { onBackOrderView() }
            )

            // The title fills what is left of the measured row width after the padding and the
            // back icon. For example, a width of 300 with 8.dp padding and a 48.dp icon gives
            // 244.dp. Until the layout callback passes the row to onFieldPlaced, the
            // starting value of 300 is used.
            pewmApp_.TextLineRD(
                txt_ = title.value,
                txtStyle_ = bodyTxtStyle,
                weight_ = FontWeight.Bold,
                modifier_ = Modifier.padding(txtPadding).width(
                    textWidth.value.dp - txtPadding - iconSize
                ),
                align_ = TextAlign.Center // Center align within the reduced width
                )
        }

        // if the order progress in the first stage, then display edit box,
        if (orderStatus.value == LicenseOrderStatus.BEGIN) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                ) {
                // Storing the localized label in state lets submitLicenseOrder use the same text
                // the user sees.
                licenseNumberLabel.value = I18N(Res.string.Order_Number_of_licenses)
                inputTextField(licenseNumberLabel.value,focuser_licenseNum,licenseCountError.value, { focuser_taxPayerId.requestFocus() }, 1)

                taxPayerIdLabel.value = I18N(Res.string.Tax_Payer_Id)
                inputTextField(taxPayerIdLabel.value,focuser_taxPayerId,taxpayerIdError.value, { focuser_comment.requestFocus() }, 1)

                // The comment has no error flag and allows up to five rows. Pressing Done here
                // submits the order directly.
                inputTextField(I18N(Res.string.Comment),focuser_comment,false,{OnOrderClick()},5)
                spacer()
                // Order button to firm all the inputs.
                PewmButtonImgTxt(
                    txt_ = I18N(Res.string.Order),
                    txtImg = iconNext,
                    pewmApp_ = pewmApp_,
                    onButtonClick_ = { OnOrderClick() },
                    colors = GetPewmButtonClr_Red(),
                )
            }
        }
    }


}
