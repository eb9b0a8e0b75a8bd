/*
 * Wraps a view in a caption, a divider and a one-column lazy grid whose single item draws whatever
 * composable is currently held in onClickEvent, which starts empty. A LaunchedEffect keyed on the
 * user info revision calls PewmView_With_UsrLogin_thisRefreshView and hands it that state, so the
 * grid shows whatever the refresh call puts there. The grid's scroll position is read from the
 * view model's uiState on first composition and written back whenever scrolling starts or stops.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_2
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import eu.melrovo.personal.PewmLog

@Composable
fun <ViewModel : PewmViewModel>
/**
 * The ViewModel type parameter lets viewContent_ receive the caller's own model type unchanged,
 * along with the app and a Ref_2<Boolean> login callback.
 */
PewmView_With_UsrLogin (pewmApp_: PewmApp, usrAccountData: PewmAccountData,
                        viewModel_: ViewModel,
                        viewContent_: @Composable (app: PewmApp, model: ViewModel, onUsrLogin: Ref_2<Boolean>) -> Unit)
{ PewmLog.DBG("PewmView_With_UsrLogin BEGIN")
    val viewBackgroundClr = pewmApp_.appMetrix.viewBackgroundClr
    val viewContentBackgroundClr = pewmApp_.appMetrix.viewContentBackgroundClr
    val borderClr = pewmApp_.appMetrix.borderClr
    val txtHorizontalPadding = pewmApp_.appMetrix.txtHorizontalPadding
    // This holds a composable rather than plain data, so the grid item re-renders as soon as a new
    // lambda is assigned; the initial empty lambda makes the first frame draw nothing inside the
    // content column.
    val onClickEvent  = remember {  mutableStateOf< @Composable (PewmApp)->Unit>( { } ) }
    // With no keys, remember keeps the object from the first composition, and later usrInfoRev
    // objects are ignored; only a change to this object's value restarts the refresh effect below.
    var viewEvent = remember { pewmApp_.getUsrInfoRev() }
    val usrLoged = pewmApp_.getUsrLoged()
    val viewContentWait: @Composable () -> Unit = { }
    // This starts as false and is handed to the refresh call together with the other states.
    val triggeredFromParent = remember {  mutableStateOf(false) }
    // This adapts UsrLoginView to a two-argument lambda, so the refresh call can build the login
    // form without holding pewmApp_ itself; the form returns a pair of strings.
    val UsrLogin_FillingContent: @Composable (LocaleUsrInfo, MutableState<Boolean>) -> Pair <String?,String?> =
        { localeUsrInfo_, showLog_ -> UsrLoginView(pewmApp_, localeUsrInfo_, showLog_) ?: Pair(null, null) }

    // VIEW EVENT BOX
    val u = PewmClrSchema.BACKGROUND_LGI_EVENT_BOX.clr
    val sh = pewmApp_.ShapeOfOutlinedTextField ()
    val shadowDeep = pewmApp_.appMetrix.shadowDeepDP
    // LogEventBox is wrapped in a lambda so it is only composed where the refresh call places it.
    val viewEventBox:  @Composable ()->Unit  = { LogEventBox(pewmApp_) }

    // rebuild the view content whenever the user info revision changes
    LaunchedEffect (viewEvent.value) {
        refreshView(
        usrAccountData, usrLoged, pewmApp_, viewContentWait, onClickEvent, viewContent_, viewModel_, txtHorizontalPadding.value,
        viewEventBox,
        triggeredFromParent, UsrLogin_FillingContent,
        )
    }

    // scroll position of the grid is kept in the view model's ui state
    val gridScrollState = rememberLazyGridState(
        initialFirstVisibleItemIndex = viewModel_.uiState.value.firstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset = viewModel_.uiState.value.firstVisibleItemScrollOffset)
    // isScrollInProgress flips to true when a scroll starts and back to false when it ends, so the
    // effect below saves the position at both points.
    val isScrolling = gridScrollState.isScrollInProgress

    LaunchedEffect(isScrolling) {
        viewModel_.uiState.value.firstVisibleItemIndex = gridScrollState.firstVisibleItemIndex
        viewModel_.uiState.value.firstVisibleItemScrollOffset = gridScrollState.firstVisibleItemScrollOffset
    }

    /** *************************************************************************************************************
     * PewmView_With_UsrLogin VIEW WRAPPER content SECTION
     * ****************************************************************************************************************/
    Column( Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
            //--VIEW---CAPTION-----
            pewmApp_.PewmViewCaption(data_ = viewModel_.viewCaption ) //value of caption for this view

                // The one-pixel divider uses borderClr to separate the caption from the scrolling
                // content.
                HorizontalDivider (thickness = 1.dp, color = borderClr)
                //--- vertical grid viewer / one cell wide grid ---
                pewmApp_.LazyVerticalGridScrolled(columns_=  GridCells.Fixed(1),
                    Modifier
                        .fillMaxWidth()
                        .background(viewBackgroundClr),
                    gridScrollState,
                    content_ =
                        remember(viewContentBackgroundClr, txtHorizontalPadding, pewmApp_) //for improve recomposition
                        {
                            {
                                // GridCells.Fixed(1) gives one column, so this single item spans
                                // the full width; onClickEvent is read inside it, so a new value
                                // still recomposes the item even though the remembered content
                                // lambda is kept.
                                item ( span = { GridItemSpan(1) } )
                                {
                                    Box( modifier = Modifier.fillMaxSize()
                                        .background(viewContentBackgroundClr),
                                        contentAlignment = Alignment.TopCenter)
                                    {   //click -> doesn't matter  bc inside the box could have own click events
                                        // The horizontal padding is applied here inside the
                                        // full-width background, so the side margins keep the
                                        // content colour.
                                        Column (
                                            modifier = Modifier
                                                .fillMaxSize()  //needed this modifier to fill whole
                                                .background(viewContentBackgroundClr)
                                                .padding(horizontal= txtHorizontalPadding ),     //side padding start-end here
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.CenterHorizontally)
                                        {onClickEvent.value(pewmApp_)
                                        } } } } } ) }
// This logs once per composition pass of the wrapper, after the layout has been emitted.
PewmLog.DBG("PewmView_With_UsrLogin END")
}
