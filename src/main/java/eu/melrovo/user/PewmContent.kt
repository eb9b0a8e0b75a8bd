/*
 * Builds the account area's content. refreshView picks a composable lambda from the account data's
 * load state, the login's activation and whether a login is running, and stores it in a shared
 * MutableState. accountGridItem reads that state through pewmContent and draws the stored lambda
 * in a padded column. PopupMsgBoxWarn wraps a warning message in a popup, using the app's text
 * metrics and shared images.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_2
import eu.melrovo.cipher.UsrLoged
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmLog

private fun setPewmContent(
	state: MutableState<@Composable (app: PewmApp) -> Unit>,
	content: @Composable (app: PewmApp) -> Unit
	) {
	state.value = content
}

private fun pewmContent(
	state: MutableState<@Composable (app: PewmApp) -> Unit>
	): @Composable (app: PewmApp) -> Unit {
	// The value is read while accountGridItem composes, so Compose redraws the item whenever
	// refreshView stores a new lambda.
	return state.value
}
// Chooses the content shown for the current load, login and activation state
internal fun <ViewModel : PewmViewModel> refreshView(
	data: PewmAccountData,
	loged: UsrLoged?,
	app: PewmApp,
	loadingContent: @Composable (() -> Unit),
	state: MutableState<@Composable (app: PewmApp) -> Unit>,
	modelContent: @Composable (app: PewmApp, model: ViewModel, isAccActived: Ref_2<Boolean>) -> Unit,
	model: ViewModel,
	spacing: Float,
	afterContent: @Composable (() -> Unit),
	state2: MutableState<Boolean>,
	infoContent: @Composable (localeUsrInfo: LocaleUsrInfo, state: MutableState<Boolean>) -> Pair<String?, String?>
	) {
	val localeUsrInfo = data.localeUsrInfo
	// This check comes first, so localeUsrInfo is known to be non-null in the branches below.
	if (localeUsrInfo == null || !localeUsrInfo.loadResult) {
		PewmLog.WAR("Not loaded localeUsrInfo")
		setPewmContent(state) {
			loadingContent()
		}
		return
	} else if (loged?.isActivated ?: false) {
		setPewmContent(state) {
			// A new Ref_2 is made on every composition and starts as false. afterContent shows
			// only if modelContent sets v2 to true, after a gap of 2×spacing, for example 8 gives
			// 16.dp.
			val isAccActiveRef = Ref_2(false)
			modelContent(app, model, isAccActiveRef)
			if (isAccActiveRef.v2) {
				Spacer(Modifier.height((2f*spacing).dp))
				afterContent()
			}
		}
		return
	} else if (app.isRunningUsrLogin()) {
		setPewmContent(state) {
			loadingContent()
		}
		return
	} else {
		setPewmContent(state) {
			// A login that is not activated gets the activation view. With no login, infoContent
			// is shown instead. Both can set state2, which decides whether afterContent follows.
			if (loged != null && !loged.isActivated) {
				UsrActivationView(app, loged, state2)
			} else {
				infoContent(localeUsrInfo, state2)
			}
			if (state2.value) {
				afterContent()
			}
		}
		return
	}
}
@Composable
private fun accountGridItem(
	background: Color,
	padding: Dp,
	app: PewmApp,
	state: MutableState<@Composable (app: PewmApp) -> Unit>,
	itemScope: LazyGridItemScope,
	) {
	Column (
		modifier = Modifier
			.background(background)
			.padding(horizontal = padding, vertical = padding)
			.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		pewmContent(state)(app)
	}
}
@Composable
fun PopupMsgBoxWarn(
	show: Boolean,
	pewmApp_: PewmApp,
	onClickOutsideOk_: () -> Unit,
	txtMsg_: String,
	) {
	val horizontalPadding = pewmApp_.appMetrix.txtHorizontalPadding
	val verticalPadding = pewmApp_.appMetrix.txtVerticalPadding
	val style = pewmApp_.GetTxtStyleRegular()
	val imgWarn = CommonViewModel.imgWarn
	val buttonOk = CommonViewModel.buttonOk
	// The same onClickOutsideOk_ callback goes to both the popup and its content.
	PopupBox(show, pewmApp_, onClickOutsideOk_) {
		PopupMsgBoxWarnContent(horizontalPadding, verticalPadding, buttonOk, pewmApp_, onClickOutsideOk_, imgWarn, txtMsg_, style)
	}
}
