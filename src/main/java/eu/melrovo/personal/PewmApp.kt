/*
 * Shared base for the app's platform shells: it owns the services every platform uses (metrics,
 * navigation view model, user environment, crypto, settings) and builds the common Compose widgets
 * and the tab list. Each composition rebuilds the tab list from the login state. The selected tab
 * lives in one remembered int state that getAppTabItems, the settings loader and the user
 * drop-down menu all read and write. Settings sit in an AtomicReference and move through
 * coroutines counted by coroutineRefCount: onStartAsync loads them, and exitApp saves them and
 * then waits up to CloseAppMillis. Subclasses supply storage, clipboard, window size, message box
 * and optional widget overrides.
 */
package eu.melrovo.personal

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import eu.melrovo.XYInt
import eu.melrovo.cipher.IPewmCrypto
import eu.melrovo.cipher.PewmPlatformType
import eu.melrovo.cipher.UsrLoged
import eu.melrovo.lock.PewmSeq
import eu.melrovo.user.NewAccountData
import eu.melrovo.user.NewTabItemInfoUsr
import eu.melrovo.user.UsrPewmEnv
import eu.melrovo.user.toArrangement

import java.util.concurrent.atomic.AtomicReference

import valtalix.composeapp.generated.resources.Cloud_Data
import valtalix.composeapp.generated.resources.Contact
import valtalix.composeapp.generated.resources.Download
import valtalix.composeapp.generated.resources.Exit
import valtalix.composeapp.generated.resources.Info_Tag
import valtalix.composeapp.generated.resources.Mitsu_1_F
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Upload
import valtalix.composeapp.generated.resources.pewm_logo
import valtalix.composeapp.generated.resources.tab_contact34x34_1
import valtalix.composeapp.generated.resources.tab_contact_sel34x34_1
import valtalix.composeapp.generated.resources.tab_download34x34
import valtalix.composeapp.generated.resources.tab_download_sel34x34
import valtalix.composeapp.generated.resources.tab_enterprise34x34_1
import valtalix.composeapp.generated.resources.tab_enterprise_sel34x34_1
import valtalix.composeapp.generated.resources.tab_exit34x34_1
import valtalix.composeapp.generated.resources.tab_exit_sel34x34_1
import valtalix.composeapp.generated.resources.tab_products34x34_1
import valtalix.composeapp.generated.resources.tab_products_sel34x34_1
import valtalix.composeapp.generated.resources.tab_services34x34
import valtalix.composeapp.generated.resources.tab_services_sel34x34
import valtalix.composeapp.generated.resources.upload_file_24x24_1

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * Subclasses must implement clipboard, window size, message box and settings storage; the open
 * members are hooks they may override.
 */
abstract class PewmApp {
    abstract fun copy2Clipboard(txt_: String)

    val appMetrix = PewmAppMetrix()

    val navigationViewModel: NavigationViewModel = NavigationViewModel()

    /**
     * The default of 1f makes displayScale and displayScaleReverse return their input unchanged
     * unless a platform overrides it.
     */
    open val displayDensity: Float
        get() = 1f

    /**
     * A new Density object is built on every read, so it always follows the current
     * displayDensity.
     */
    val density: Density
        get() = Density(displayDensity)

    open val isDebugBuild: Boolean
        get() = false

    /**
     * Converts pixels to density-independent units by dividing, so with a density of 2.5, 100
     * pixels become 40; the reverse overloads multiply, so 40 becomes 100 again.
     */
    fun displayScale(pixels_: Int): Float {
        return pixels_ / displayDensity
    }

    fun displayScale(pixels_: Float): Float {
        return pixels_ / displayDensity
    }

    fun displayScaleReverse(pixels_: Int): Float {
        return pixels_ * displayDensity
    }

    fun displayScaleReverse(pixels_: Float): Float {
        return pixels_ * displayDensity
    }

    @Composable
    abstract fun getMainWndSize(): XYInt

    @Composable
    abstract fun msgBox(txtMsg_: String, txtTag_: String)

    companion object {
        // Time limit passed to every RunCoroutineRef call for settings work, and to WaitForEnd
        // when the app exits.
        const val CloseAppMillis = 3000L
        const val DATASTORE_KEY_BASE_NAME = "PewmApp"
        const val DATASTORE_KEY_COMMON = "common"
        const val DATASTORE_KEY_PLATFORM = "platform"

        // Gives "PewmApp.common", the key for the settings shared by all platforms.
        fun GetDsKeyCommon(): String {
            return "$DATASTORE_KEY_BASE_NAME.$DATASTORE_KEY_COMMON"
        }

        // An empty postfix leaves off the trailing dot; otherwise the postfix is appended after
        // the platform type, as in "PewmApp.platform.<type>.<postfix>".
        fun GetDsKeyPlatform(ketPostfix: String): String {
            return if (ketPostfix.isEmpty()) {
                "$DATASTORE_KEY_BASE_NAME.$DATASTORE_KEY_PLATFORM." + getPlatform().platformType
            } else {
                "$DATASTORE_KEY_BASE_NAME.$DATASTORE_KEY_PLATFORM." + getPlatform().platformType + "." + ketPostfix
            }
        }
    }

    val usrPewmEnv: UsrPewmEnv = UsrPewmEnv()

    /**
     * The config is read again on each call, so a changed account config applies to the next
     * request. Only the web platform gets the https URL; every other platform gets the http one.
     */
    fun getUsrLoginUrlApi_1(): String {
        val usrAcCfg = usrPewmEnv.usrAccountCfg.get()
        return if (PewmPlatformType.web == getPlatform().platformType) {
            usrAcCfg.urlUsersApi_1_https
        } else {
            usrAcCfg.urlUsersApi_1_http
        }
    }

    fun getUsrInfoRev(): MutableIntState {
        return usrPewmEnv.usrInfoRev
    }

    fun isRunningUsrLogin(): Boolean {
        // Only an explicit true counts as a login in progress.
        return true == usrPewmEnv.isRunningUsrLogin
    }

    fun getUsrLoged(): UsrLoged? {
        return usrPewmEnv.usrLoged
    }

    /**
     * Forwards to the user environment together with the shared crypto object and the current
     * login URL; outShowLog_ is handed on for the environment to set.
     */
    fun runUsrLoginAsync(newUsrPass: Pair<String, String>?, outShowLog_: MutableState<Boolean>) {
        usrPewmEnv.runUsrLoginAsync(newUsrPass, pewmCrypto, getUsrLoginUrlApi_1(), outShowLog_)
    }

    fun runActivateAccountAsync(activationCode_: String, outShowLog_: MutableState<Boolean>) {
        usrPewmEnv.runActivateAccountAsync(activationCode_, getUsrLoginUrlApi_1(), outShowLog_)
    }

    fun runNewAccountAsync(newAccountData: NewAccountData, outShowLog_: MutableState<Boolean>) {
        usrPewmEnv.runNewAccountAsync(newAccountData, pewmCrypto, getUsrLoginUrlApi_1(), outShowLog_)
    }

    fun getUsrEvents(): PewmSeq<LogRecord> {
        return usrPewmEnv.usrEvents
    }

    fun getUsrEventsRev(): MutableIntState {
        return usrPewmEnv.usrEventsRev
    }

    /**
     * Index of the selected tab. It stays null until getRememberTabItemInx first creates it; after
     * that, getAppTabItems, refreshUIfromSettings and getDropMenuItemUser all share the same state
     * object.
     */
    private var _rememberTabItemInx: MutableIntState? = null

    @Composable
    open fun getAppTabItems(): List<TabItemInfo> {
        // The login flags are copied into remembered state so that the tab list recomposes when
        // the effect below refreshes them after usrInfoRev1 changes.
        val isAdminLogged = remember { mutableStateOf(usrPewmEnv.isAdminLogged) }
        val isUsrLogged = remember { mutableStateOf(usrPewmEnv.isUsrLogged) }
        LaunchedEffect(usrPewmEnv.usrInfoRev1.value) {
            isAdminLogged.value = usrPewmEnv.isAdminLogged
            isUsrLogged.value = usrPewmEnv.isUsrLogged
        }
        // Tabs are added in a fixed order (MAIN, user, CLOUD, INFO, CONTACT, then UPLOAD when
        // allowed), and the selected index refers to positions in this list.
        val tabItems = mutableListOf(
            NewTabItemInfo(
                MainTabItemID.MAIN,
                Res.string.Mitsu_1_F,
                Res.drawable.tab_enterprise34x34_1,
                Res.drawable.tab_enterprise_sel34x34_1,
                { onTabItemClickEmpty() },
                true,
                ComposableSingletonsPewmAppKt.enterpriceDescriptionLoad,
                ComposableSingletonsPewmAppKt.navigationViewEnterprise
            )
        )
        // The user tab is always there: logged out it holds the login form, and its picture shows
        // whether a user is logged in.
        if (tabItems.add(
                NewTabItemInfoUsr(
                    usrPewmEnv,
                    { onTabItemClickEmpty() },
                    true,
                    ComposableSingletonsPewmAppKt.usrAccountLoad,
                    ComposableSingletonsPewmAppKt.usrAccountView
                )
            )
        )
            // The user tab is added second, so this stores 1. The drop-down menu uses the stored
            // index to select the user tab.
            usrTabItemInx = tabItems.size - 1
        tabItems.add(
            NewTabItemInfo(
                MainTabItemID.CLOUD,
                Res.string.Cloud_Data,
                Res.drawable.tab_products34x34_1,
                Res.drawable.tab_products_sel34x34_1,
                { onTabItemClickEmpty() },
                true,
                ComposableSingletonsPewmAppKt.mitsuCloudLoad,
                ComposableSingletonsPewmAppKt.mitsuCloudView
            )
        )
        tabItems.add(
            NewTabItemInfo(
                MainTabItemID.INFO,
                Res.string.Info_Tag,
                Res.drawable.tab_services34x34,
                Res.drawable.tab_services_sel34x34,
                { onTabItemClickEmpty() },
                true,
                ComposableSingletonsPewmAppKt.pewmInfoLoad,
                ComposableSingletonsPewmAppKt.navigationViewPewmTabInfo
            )
        )
        tabItems.add(
            NewTabItemInfo(
                MainTabItemID.CONTACT,
                Res.string.Contact,
                Res.drawable.tab_contact34x34_1,
                Res.drawable.tab_contact_sel34x34_1,
                { onTabItemClickEmpty() },
                true,
                ComposableSingletonsPewmAppKt.pewmContactsLoad,
                ComposableSingletonsPewmAppKt.navigationViewPewmContacts
            )
        )
        // The admin-only UPLOAD tab goes last, so showing or hiding it never moves the index of
        // any other tab.
        if (true == isAdminLogged.value) {
            tabItems.add(
                NewTabItemInfo(
                    MainTabItemID.UPLOAD,
                    Res.string.Upload,
                    Res.drawable.upload_file_24x24_1,
                    Res.drawable.upload_file_24x24_1,
                    { onTabItemClickEmpty() },
                    true,
                    ComposableSingletonsPewmAppKt.mitsuUploadLoad,
                    ComposableSingletonsPewmAppKt.mitsuUploadView
                )
            )
        }
        // keep the selected tab when the item list changes; a vanished user tab falls back to the cloud tab
        if (_lastTabItems != null && _rememberTabItemInx != null) {
            val currInx = _rememberTabItemInx!!.intValue
            val lastTabId = _lastTabItems!!.getOrNull(currInx)?.tabId
            // Example: UPLOAD was selected at index 5 and the admin logs out. The new list has 5
            // items, so getOrNull(5) is null and differs from UPLOAD. The search returns -1 and
            // the id is not USER, so the selection falls back to index 0 (MAIN).
            if (lastTabId != tabItems.getOrNull(currInx)?.tabId) {
                val foundInx = indexOfTabItem(lastTabId, tabItems)
                val newInx = if (-1 == foundInx && lastTabId == MainTabItemID.USER)
                    indexOfTabItem(MainTabItemID.CLOUD, tabItems)
                else
                    foundInx
                _rememberTabItemInx!!.intValue = if (-1 == newInx) 0 else newInx
            }
        }
        // The list is kept for the next call's comparison and for refreshUIfromSettings, which
        // maps the loaded tab id onto it.
        _lastTabItems = tabItems
        return tabItems
    }

    /**
     * The default overload wraps the line in its own horizontal scroll, so long text can be
     * scrolled rather than only cut off.
     */
    @Composable
    open fun TextLineRD(txt: String, txtStyle: TextStyle, weight: FontWeight?) {
        TextLineRD(
            txt_ = txt,
            txtStyle_ = txtStyle,
            weight_ = weight,
            modifier_ = Modifier.horizontalScroll(rememberScrollState())
        )
    }

    @Composable
    fun TextLineRD(txt_: String, txtStyle_: TextStyle, weight_: FontWeight?, modifier_: Modifier, align_: TextAlign? = null) {
        // Forced onto one line with no wrapping; text that does not fit is ellipsised.
        Text(
            text = txt_,
            modifier = modifier_,
            fontWeight = weight_,
            textAlign = align_,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = txtStyle_,
        )
    }

    @Composable
    open fun RowScroll(rowContent_: @Composable () -> Unit) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            rowContent_()
        }
    }

    @Composable
    open fun PewmLazyRow(rowState_: LazyListState, rowContent_: LazyListScope.() -> Unit) {
        // A plain pass-through to LazyRow, kept open so platforms can substitute their own
        // scrolling row.
        LazyRow(state = rowState_, content = rowContent_)
    }


    /**
     * Returns null when maxVal_ is 0 or less, meaning there is nothing to scroll. Otherwise g is
     * half of scrollGradThickness50 and s grows from 0 to g as val_ approaches maxVal_, and the
     * gradient ends at (g - s, g + s). Example with a thickness of 50: g = 25, so val_ 0 gives the
     * end (25, 25) and val_ equal to maxVal_ gives (0, 50).
     */
    fun calcHorizontLinearGradient(val_: Int, maxVal_: Int): Brush? {
        if (0f >= maxVal_) return null

        val gradientH = appMetrix.scrollGradThickness50 / 2f
        val hStrength = val_ / maxVal_.toFloat() * gradientH
        val transparentClr = appMetrix.transparentClr
        val maskClr = appMetrix.scrollGradientClr
        return Brush.linearGradient(
            colorStops = arrayOf(
                1.0f to maskClr,
                0.3f to transparentClr
            ),
            start = Offset(0f, 0f),
            end = Offset(gradientH - hStrength, gradientH + hStrength)
        )
    }


    /**
     * Mirror of calcHorizontLinearGradient: the end point is (g + s, g - s), so the gradient tilts
     * the other way as val_ grows; it likewise returns null for a non-positive maxVal_.
     */
    fun calcVertLinearGradient(val_: Int, maxVal_: Int): Brush? {
        if (0f >= maxVal_) return null

        val gradientH = appMetrix.scrollGradThickness50 / 2f
        val hStrength = val_ / maxVal_.toFloat() * gradientH
        val transparentClr = appMetrix.transparentClr
        val maskClr = appMetrix.scrollGradientClr
        return Brush.linearGradient(
            colorStops = arrayOf(
                1.0f to maskClr,
                0.3f to transparentClr
            ),
            start = Offset(0f, 0f),
            end = Offset(gradientH + hStrength, gradientH - hStrength)
        )
    }


    @Composable
    open fun PewmTable(
        horizontScroll_: ScrollState,
        verticalScroll_: LazyGridState,
        gridModifier_: Modifier,
        rowCount_: Int,
        horizontalAlignment_: Alignment.Horizontal = Alignment.Start,
        rowContent_: @Composable (rowInx_: Int) -> Unit
    ) {
        // The masks are stored as state and rebuilt only when the horizontal offset, its maximum
        // or the first visible row changes, not on every recomposition.
        var maskStartModifier by remember { mutableStateOf<Modifier>(Modifier) }
        var maskEndModifier by remember { mutableStateOf<Modifier>(Modifier) }
        LaunchedEffect(horizontScroll_.value, horizontScroll_.maxValue, verticalScroll_.firstVisibleItemIndex) {
            val hScroll = horizontScroll_.value
            val hScrollMax = horizontScroll_.maxValue
            val vScroll = verticalScroll_.firstVisibleItemIndex
            // BlendMode.DstOut erases drawn content where the brush is opaque, which fades the
            // table toward its edge. The start mask takes the current offset and is drawn only
            // once the grid has scrolled past its first row.
            maskStartModifier = calcHorizontLinearGradient(hScroll, hScrollMax)?.let { maskBrush ->
                Modifier.drawWithContent {
                    drawContent()
                    if (0 < vScroll)
                        drawRect(maskBrush, blendMode = BlendMode.DstOut)
                }
            } ?: Modifier
            // The end mask takes the remaining distance to the right end. It is drawn whenever any
            // horizontal scroll range exists.
            maskEndModifier = calcHorizontLinearGradient(hScrollMax - hScroll, hScrollMax)?.let { maskBrush ->
                Modifier.drawWithContent {
                    drawContent()
                    drawRect(maskBrush, blendMode = BlendMode.DstOut)
                }
            } ?: Modifier
        }
        // Each row gets a fresh modifier chain, but all of them share horizontScroll_, so the
        // header and every row scroll sideways together.
        val enableHorizontScrollModifier = { Modifier.focusable(true).horizontalScroll(horizontScroll_) }

        Box(
            modifier = Modifier.then(gridModifier_).then(maskStartModifier),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.then(maskEndModifier),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = horizontalAlignment_
            ) {
                Row(
                    modifier = enableHorizontScrollModifier(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    rowContent_(-1) // header row
                }
                // The rows sit in a one-column lazy grid driven by verticalScroll_; its
                // firstVisibleItemIndex feeds the mask effect above.
                LazyVerticalGridScrolled(
                    columns_ = GridCells.Fixed(1),
                    modifier_ = Modifier,
                    state_ = verticalScroll_,
                ) {
                    // Data rows get indices 0 through rowCount_ - 1, and -1 is reserved for the
                    // header.
                    items(rowCount_) { rowIdx ->
                        Row(
                            modifier = enableHorizontScrollModifier(),
                            horizontalArrangement = horizontalAlignment_.toArrangement(),
                            verticalAlignment = Alignment.Top,
                        ) {
                            rowContent_(rowIdx)
                        }
                    }
                }
            }
            // Placed last inside the Box so an overriding scroll bar draws over the table content.
            PlatformHorizontScrollBar(horizontScroll_ = horizontScroll_)
        }
    }

    @Composable
    open fun BoxScope.PlatformHorizontScrollBar(horizontScroll_: ScrollState) {
    }

    /**
     * Each of these style getters builds a new TextStyle on every call, taking the size from
     * appMetrix and the font family from CommonViewModel.
     */
    fun GetTxtStyleTitle(): TextStyle {
        return TextStyle(
            fontSize = appMetrix.txtFontTitleSz,
            fontFamily = CommonViewModel.getFontFamilyBold(),
        )
    }

    fun GetTxtStyleTable(): TextStyle {
        return TextStyle(
            fontSize = appMetrix.txtFontTableSz,
            fontFamily = CommonViewModel.getFontFamilyTable(),
        )
    }

    fun GetTxtStyleRegular(): TextStyle {
        return TextStyle(
            fontSize = appMetrix.txtFontRegularSz,
            fontFamily = CommonViewModel.getFontFamilyRegular(),
        )
    }

    fun GetTxtStyleSmall(): TextStyle {
        return TextStyle(
            fontSize = appMetrix.txtFontSmallSz,
            fontFamily = CommonViewModel.getFontFamilyRegular(),
        )
    }


    @Composable
    open fun LazyVerticalGridScrolled(
        columns_: GridCells,
        modifier_: Modifier,
        state_: LazyGridState,
        horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
        content_: LazyGridScope.() -> Unit
    ) {
        LazyVerticalGrid(
            columns = columns_,
            modifier = modifier_,
            state = state_,
            content = content_,
        )
    }


    @Composable
    open fun LazyHorizontalGridScrolled(
        rows_: GridCells,
        modifier_: Modifier,
        state_: LazyGridState,
        content_: LazyGridScope.() -> Unit
    ) {
        LazyHorizontalGrid(
            rows = rows_,
            modifier = modifier_,
            state = state_,
            content = content_,
        )
    }


    /**
     * No-op click handler for every tab that only needs to be selected.
     */
    fun onTabItemClickEmpty() {
    }

    /**
     * Only tabs flagged as settings tabs store their id as the current tab; the exit tab passes
     * false, so exiting is never remembered. The tab's own handler runs afterwards in every case.
     */
    fun onClickTabItem(currTabItem: TabItemInfo) {
        if (true == currTabItem.isAppSettings)
            currAppSettings.setCurrTabItemID(currTabItem.tabId)
        currTabItem.onTabItemClick.invoke()
    }


    @Composable
    fun PewmViewCaption(txtRes_: StringResource, outLoadViewResult: BoolResult) {
        PewmViewCaption(I18N(txtRes_, outLoadViewResult), Res.drawable.pewm_logo, outLoadViewResult)
    }


    @Composable
    fun getDropMenuItemUser(
        outEnabled_: Ref<Boolean>,
        outtxt_: Ref<String>,
        outLeadImg_: Ref<@Composable () -> Unit>,
        outTailImg_: Ref<@Composable () -> Unit>,
        outOnClick_: Ref<() -> Unit>
    ) {
        // Fills the caller's refs with the state, text, images and click action of the
        // connect/disconnect menu entry, choosing the connect or disconnect image and text by
        // whether a user is logged in.
        val usrLoged = getUsrLoged()
        val imgTxtConnect = if (usrLoged == null) {
            CommonViewModel.imgTxtConnect
        } else {
            CommonViewModel.imgTxtDisconnect
        }
        val interactSrcRef = Ref<MutableInteractionSource>()
        // Logging out is wired in only when a user is logged in; otherwise this step does nothing.
        val doDisconnect: () -> Unit =
            if (null == usrLoged) {
                {}
            } else {
                {
                    usrPewmEnv.runUsrLogoutAsync()
                    PewmLog.DBG("Async run User Disconnect ----------------------")
                }
            }
        // Does nothing when the user tab is already selected. Otherwise it asks the rail for that
        // tab's interaction source. If the rail gives none, it calls the click handler directly;
        // if it gives one, it first emits a press and a release on that source in a coroutine, so
        // the rail shows feedback before switching.
        val thisShowUserTab: () -> Unit =
            if (_rememberTabItemInx != null && usrTabItemInx == _rememberTabItemInx?.value) {
                {}
            } else {
                {
                    PewmLog.DBG("Show UserTab ----------------------")
                    tabNavigationRail_InteractSrc.value.invoke(usrTabItemInx, interactSrcRef)
                    if (interactSrcRef.value == null)
                        tabNavigationRail_OnClick.value.invoke(usrTabItemInx)
                    else if (interactSrcRef.value != null) {
                        GlobalScope.async {
                            val press = PressInteraction.Press(Offset.Zero)
                            interactSrcRef.value?.emit(press)
                            interactSrcRef.value?.emit(PressInteraction.Release(press))
                            tabNavigationRail_OnClick.value.invoke(usrTabItemInx)
                        }
                    }
                }
            }
        // When logged in, the entry is always enabled so the user can log out. When logged out, it
        // is enabled only if the user tab exists and is not already selected; for example, a
        // selected index of 1 equal to usrTabItemInx disables it.
        val isEnableShowUser =
            if (usrLoged != null) {
                true //usr is loged
            } else if ((_rememberTabItemInx == null) || (-1 == usrTabItemInx)) {
                false
            } else {
                (usrTabItemInx != _rememberTabItemInx!!.intValue)
            }
        outEnabled_.value = isEnableShowUser
        outtxt_.value = imgTxtConnect.txt
        outLeadImg_.value = {}
        outTailImg_.value = {
            Image(
                painter = imgTxtConnect.img.imgPainter,
                contentDescription = imgTxtConnect.txt
            )
        }
        // Reads the enabled flag just written above, so a disabled entry gets a no-op click. An
        // enabled entry logs out first and then selects the user tab.
        outOnClick_.value =
            if (true == outEnabled_.value) {
                {
                    doDisconnect()
                    thisShowUserTab()
                }
            } else {
                {}
            }
    }


    @Composable
    open fun SelectFileInput(multiSelect_: Boolean, onSelectedFiles_: (IFileReader) -> Unit, fileExt_: Array<String?>) {
    }


    @Composable
    fun PewmViewCaption(txtTitle_: String, drawResTitle_: DrawableResource, outLoadViewResult: BoolResult) {
        val txtStyle = GetTxtStyleTitle()
        val padHorizont = appMetrix.txtHorizontalPadding
        val captionHeight = appMetrix.viewHeaderHeight.dp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padHorizont)
                .height(captionHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = I18N_Painter(drawResTitle_, outLoadViewResult),
                contentDescription = "")
            if (!outLoadViewResult.isTrue())
                WaitCursor()
            Spacer(modifier = Modifier.width(padHorizont))
            TextLineRD(txtTitle_, txtStyle, FontWeight.Bold)
        }
    }


    @Composable
    fun PewmViewCaption(data_: ImgTxtData?) {
        // The menu icon's visibility is read from isFloatingMainMenu once, at first composition,
        // and is not updated afterwards. Tapping the icon sets mutableMainMenuShown to true.
        val txtStyle = GetTxtStyleTitle()
        val padHorizont = appMetrix.txtHorizontalPadding
        val captionHeight = appMetrix.viewHeaderHeight.dp
        val showMenuIcon = remember { mutableStateOf(isFloatingMainMenu) }
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(appMetrix.headerFooterBackgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padHorizont)
                    .height(captionHeight),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (showMenuIcon.value) {
                    Icon(
                        imageVector = Icons.Default.Menu,
                        contentDescription = "MainMenu",
                        modifier = Modifier.clickable(enabled = true, onClick = { mutableMainMenuShown.value = true })
                    )
                }
                // With null data the header shows only the background and the optional icon;
                // otherwise the text is centred across the full width.
                data_?.let { data ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        TextLineRD(data.txt, txtStyle, FontWeight.Bold)
                    }
                }
            }
        }
    }

    /**
     * Default sizes in dp that platforms may override for their screens.
     */
    open fun GetButtonSize(): Dp {
        return 20.dp
    }

    open fun GetSmallImgSize(): Dp {
        return 42.dp
    }

    open fun GetTableImgSize(): Dp {
        return 30.dp
    }

    fun ShapeOfOutlinedTextField(): Dp {
        return 16.dp
    }

    /**
     * Starts as true, so the main menu is shown until something sets it to false.
     */
    val mutableMainMenuShown = mutableStateOf(true)
    /**
     * Holds -1 until getAppTabItems has added the user tab; getDropMenuItemUser treats -1 as
     * having no user tab.
     */
    internal var usrTabItemInx = -1
    /**
     * Both callbacks start as no-ops and are called by getDropMenuItemUser; until they are
     * replaced, selecting the user tab from the menu has no effect.
     */
    var tabNavigationRail_OnClick: MutableState<((Int)->Unit)> = mutableStateOf({ tabItemInx01 -> })
    var tabNavigationRail_InteractSrc: MutableState<((Int, Ref<MutableInteractionSource>)->Unit)> = mutableStateOf({ tabItemInx01, _ -> })

    private var _lastTabItems: List<TabItemInfo>? = null

    @Composable
    fun getRememberTabItemInx(tabItems_: List<TabItemInfo>): MutableIntState {
        if (_rememberTabItemInx == null) {
            _rememberTabItemInx = remember {
                mutableIntStateOf(findTabItemInx(currAppSettings.currTabItemID, tabItems_))
            }
        }
        return _rememberTabItemInx!!
    }

    /**
     * Linear search by tab id; returns -1 for a null id or when no tab matches.
     */
    private fun indexOfTabItem(tabId_: MainTabItemID?, tabItems_: List<TabItemInfo>): Int {
        if (tabId_ == null) return -1
        for ((i, it) in tabItems_.withIndex()) {
            if (it.tabId == tabId_)
                return i
        }
        return -1
    }

    /**
     * Like indexOfTabItem, but a missing tab maps to 0, the first tab.
     */
    private fun findTabItemInx(tabId_: MainTabItemID?, tabItems_: List<TabItemInfo>): Int {
        val itemInx = indexOfTabItem(tabId_, tabItems_)
        return if (-1 == itemInx) 0 else itemInx
    }

    /**
     * Shared by login and account creation, and closed asynchronously in exitApp.
     */
    val pewmCrypto: IPewmCrypto = NewPewmCrypto()


    /**
     * Settings start with MAIN as the current tab until a loaded copy replaces them.
     */
    val atomicPewmAppSettings = AtomicReference(
        PewmAppSettings(MainTabItemID.MAIN)
    )
    /**
     * The setter reads the current object and swaps with compareAndSet against it, so the new
     * value replaces whatever was stored at that moment.
     */
    private var currAppSettings: PewmAppSettings
        get() = atomicPewmAppSettings.get()
        set(newVal) {
            val settings = atomicPewmAppSettings.get()
            atomicPewmAppSettings.compareAndSet(settings, newVal)
        }

    /**
     * Returns true at once when nothing changed. Otherwise it clears the modified flag and
     * serializes a copy in a counted coroutine. True means the save was scheduled, not that it
     * finished; the write's outcome is only logged. False comes only from an exception while
     * preparing.
     */
    open fun saveAppSettings() : Boolean {
        try {
            val settings = currAppSettings
            if (!settings.isModified()) {
                return true
            }
            settings.setModified(false)
            val cloneSettings = settings.copy()
            RunCoroutineRef(coroutineRefCount, CloseAppMillis) {
                if (!saveAppSettingsTxtAsync(
                        baseName = GetDsKeyCommon(),
                        txtSetting = cloneSettings.toJSON()
                    )
                ) {
                    PewmLog.WAR("Not saved pewmAppSettings.")
                } else {
                    PewmLog.INFO("Saved pewmAppSettings.")
                }
            }
            return true
        } catch (e: Throwable) {
            PewmLog.ERR("saveSettings: ", e)
            return false
        }
    }

    /**
     * Same scheduling as saveAppSettings but with no modified check; valSettings, including null,
     * goes straight to the platform key.
     */
    fun saveAppSettingsPlatform(ketPostfix: String, valSettings: String?) : Boolean {
        PewmLog.WAR("BEGIN saveAppSettingsPlatform.")
        try {
            RunCoroutineRef(coroutineRefCount, CloseAppMillis) {
                PewmLog.WAR("1 saveAppSettingsPlatform.")
                if (!saveAppSettingsTxtAsync(
                        baseName = GetDsKeyPlatform(ketPostfix = ketPostfix),
                        txtSetting = valSettings
                    )
                ) {
                    PewmLog.WAR("Not saved saveAppSettingsPlatform.")
                } else {
                    PewmLog.INFO("Saved saveAppSettingsPlatform.")
                }
            }
            PewmLog.WAR("END saveAppSettingsPlatform.")
            return true
        } catch (e: Throwable) {
            PewmLog.ERR("saveAppSettingsPlatform: ", e)
            return false
        }
    }

    /**
     * The callback runs inside the coroutine with the loaded text, which may be null. Errors from
     * loading or from the callback are logged and not returned, so the result is always true.
     */
    fun loadAppSettingsPlatform(ketPostfix: String, ladSettingsFun_: (String?) -> Unit): Boolean {
        RunCoroutineRef(coroutineRefCount, CloseAppMillis) {
            try {
                ladSettingsFun_.invoke(
                    loadAppSettingsTxtAsync(
                        baseName = GetDsKeyPlatform(ketPostfix = ketPostfix)
                    )
                )
            } catch (e: Throwable) {
                PewmLog.ERR("loadAppSettingsPlatform", e)
            }
        }
        return true
    }

    /**
     * Reads and parses the common JSON, applies it if allowed, then moves the tab selection to
     * match, all inside one counted coroutine.
     */
    private fun loadAppSettingsAsync() : Boolean {
        PewmLog.DBG("BEFORE Load PewmAppSettings")
        try {
            RunCoroutineRef(coroutineRefCount, CloseAppMillis) {
                PewmLog.DBG("BEGIN Load PewmAppSettings")
                val settingsJson =
                    loadAppSettingsTxtAsync(
                        baseName = GetDsKeyCommon()
                    )
                val loadedJson =
                    PewmAppSettings.FromJSON(settingsJson)
                loadedAppSettingsSafe(loadedSettings = loadedJson)
                refreshUIfromSettings()
                PewmLog.DBG("END Load PewmAppSettings: $settingsJson")
            }
            return true
        } catch (e: Throwable) {
            PewmLog.ERR("loadSettings: ", e)
            PewmLog.DBG("AFTER Load PewmAppSettings")
            return false
        }
    }

    /**
     * Loaded settings are applied only when they are not null and the user has not already changed
     * the current settings, so a choice made before the load finishes is kept. It returns true
     * when the settings are equal (cmpObj gives 0) or replaced, and false otherwise.
     */
    private fun loadedAppSettingsSafe(loadedSettings: PewmAppSettings?) : Boolean {
        val currJson = currAppSettings
        if (null != loadedSettings && true != currJson.isUserModified()) {
            try {
                if (0 == currJson.cmpObj(loadedSettings))
                    return true
                currAppSettings = loadedSettings
                return true
            } catch (e: Throwable) {
                PewmLog.ERR("saveSettings: ", e)
                return false
            }
        }
        return false
    }

    /**
     * Maps the settings' tab id onto the last built tab list. It is skipped if the UI has not
     * composed yet; in that case getRememberTabItemInx reads the settings itself when it first
     * creates the state.
     */
    private suspend fun refreshUIfromSettings() {
        withContext(Dispatchers.Default)
        {
            if (_rememberTabItemInx != null && _lastTabItems != null) {
                _rememberTabItemInx!!.intValue = (findTabItemInx(
                    currAppSettings.currTabItemID,
                    _lastTabItems!!
                ))
            }
        }
    }

    /**
     * Platform storage, keyed by the dotted names from GetDsKeyCommon and GetDsKeyPlatform.
     */
    protected abstract suspend fun saveAppSettingsTxtAsync(baseName: String, txtSetting: String?) : Boolean
    protected abstract suspend fun loadAppSettingsTxtAsync(baseName: String): String?

    val coroutineRefCount = CoroutineRefCount()

    /**
     * Registers the account and cloud view models with the user environment through addCloseable.
     */
    init {
        usrPewmEnv.addCloseable(navigationViewModel.accountViewModel)
        usrPewmEnv.addCloseable(navigationViewModel.mitsuCloudViewModel)
    }

    /**
     * Both steps only start asynchronous work that is counted by coroutineRefCount; neither waits
     * for the other.
     */
    fun onStartAsync() {
        loadAppSettingsAsync()
        usrPewmEnv.onStartAsync(coroutineRefCount)
    }

    /**
     * Order matters: the settings save is scheduled before the view models, crypto and user
     * environment close, and WaitForEnd then waits up to CloseAppMillis for all counted
     * coroutines, including that save.
     */
    open fun exitApp(): Boolean { //true if can exit from application
        PewmLog.DBG("PewwApp BEGIN exitApp courotines=" + coroutineRefCount.refCount())
        saveAppSettings()
        navigationViewModel.closeAsync(coroutineRefCount)
        pewmCrypto.closeAsync(coroutineRefCount)
        usrPewmEnv.close()

        WaitForEnd(coroutineRefCount, CloseAppMillis)
        PewmLog.DBG("PewwApp END exitApp courotines=" + coroutineRefCount.refCount())
        return true
    }

    @Composable
    fun getAppTabItemExit(): TabItemInfo {
        return NewTabItemInfo(
            MainTabItemID.NONE,
            Res.string.Exit,
            Res.drawable.tab_exit34x34_1,
            Res.drawable.tab_exit_sel34x34_1,
            { exitApp() },
            false,
            ComposableSingletonsPewmAppKt.emptyPewmAppLambda,
            ComposableSingletonsPewmAppKt.navigationViewExitApp
        )
    }

    @Composable
    fun getAppTabItemDownload(): TabItemInfo {
        return NewTabItemInfo(
            MainTabItemID.DOWNLOAD,
            Res.string.Download,
            Res.drawable.tab_download34x34,
            Res.drawable.tab_download_sel34x34,
            { onTabItemClickEmpty() },
            true,
            ComposableSingletonsPewmAppKt.pewmDownloadsLoad,
            ComposableSingletonsPewmAppKt.navigationViewPewmDownloads
        )
    }
}
