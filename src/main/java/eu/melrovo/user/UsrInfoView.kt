/*
 * Composes a user-account screen that switches among three pages: the account info, a
 * configuration page and a change-password form, chosen by one remembered integer. It asks the
 * view model for the user info and shows a wait cursor while delivery has just started. After that
 * it flags the log for any status other than READY and renders the chosen page. Local composable
 * lambdas build label/value rows and editable rows whose widths follow a width measured after
 * layout. These lambdas and the shared page state are handed to the page helpers, so those helpers
 * can switch pages.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.outlined.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.Ref_2
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.WaitCursor
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Apply
import valtalix.composeapp.generated.resources.Change_password
import valtalix.composeapp.generated.resources.Confirm_password
import valtalix.composeapp.generated.resources.Connection_to_host
import valtalix.composeapp.generated.resources.New_password
import valtalix.composeapp.generated.resources.Old_password

// User info view: shows the account data, the configuration page or the change-password page.
@Composable
fun UsrInfoView(
    pewmApp_: PewmApp,
    usrAccountViewModel: UsrAccountViewModel,
    outShowLog: Ref_2<Boolean>
) {
    // Paired with the END log at the bottom, so every recomposition of this view leaves a matching
    // begin/end pair in the log.
    PewmLog.DBG("BEGIN UsrInfoView")
        val usrPewmEnv = pewmApp_.usrPewmEnv
        val usrLoged_  = usrPewmEnv.usrLoged

        val connection_to_host = Res.string.Connection_to_host
        // The localized connection_to_host format is filled with the logged user's urlMainApi_2;
        // with no logged user the elvis operator passes an empty argument instead of failing on
        // null.
        val connectionStr  = CommonViewModel.i18n_Args(connection_to_host, usrLoged_?.urlMainApi_2 ?: "" )
    val viewContentBackgroundClr = pewmApp_.appMetrix.viewContentBackgroundClr
    val borderClr  = pewmApp_.appMetrix.borderClr
    val textStyle = pewmApp_.GetTxtStyleRegular()

    // Source of every localized label on the password page and of localeUsrInfo, whose null value
    // replaces the password form with an error text.
    val usrAccountDtBnd = usrAccountViewModel.getUsrAccountData()
    val btnSizeDp  = pewmApp_.GetButtonSize()

    // Page shown: 1 = configuration, 2 = change password, otherwise user info
    val stateInt = remember { mutableStateOf(0) }

        val upArrow: VectorPainter
        val txtVertPadding  = pewmApp_.appMetrix.txtVerticalPadding
         // One painter is remembered here and shared by the forward-arrow buttons of all three
         // pages.
         upArrow   = rememberVectorPainter (Icons.AutoMirrored.Filled.ArrowForwardIos)

	 // Fixed width for label columns and password fields; on expanded layouts editable values get
	 // twice this width.
	 val fieldsWidth =  300.dp

	  // Status text handed to the apply handler; once it holds text, the password page adds the
	  // log event box.
	  val  status = remember{ mutableStateOf("") }
    val usrInfo= Ref_1<UsrInfoMitsu?>()
	// Asks the view model for the user info, passing usrInfo as the output reference; the returned
	// DeliveryStatus decides below between the wait cursor and the page content.
	val displayRsrc =  usrAccountViewModel.queryUserInfoAsync(usrPewmEnv, usrInfo)
    val  thisViewText_LogAction = @Composable fun () {
        LogEventBox(pewmApp_)
    }
            // Both flags start false, so the first frame uses the narrow fractional widths until
            // the position callback below has run.
            val isAtLeastMedium =  remember { mutableStateOf(false) }
            val isExpanded =  remember { mutableStateOf(false) }
 // An empty full-width box used only as a probe: once placed, its measured width in dp sets
 // both layout flags, and because they are remembered states the rows recompose with the new width
 // rule. The label column is fixed at fieldsWidth once the row holds two such columns, and the field
 // at twice fieldsWidth once it holds three: a 360 dp phone leaves both false, 1000 dp sets both.
 // Remembering the callback per pewmApp_ keeps the same callback across recompositions.
 Box(modifier = Modifier.fillMaxWidth().onGloballyPositioned(remember(pewmApp_) {
		 fun(coordinates: LayoutCoordinates) {
            val widthDp = pewmApp_.displayScale(coordinates.size.width)
            isAtLeastMedium.value =  widthDp >= fieldsWidth.value * 2
                                    isExpanded.value =  widthDp >= fieldsWidth.value * 3
        }
    })) {
    }

            val shapeOfOutlinedTextField =  pewmApp_.ShapeOfOutlinedTextField()

            // Read-only row with a label column ending in a colon, then the value text. On wide
            // layouts the label column is fixed at fieldsWidth and on narrow ones it takes 40% of
            // the row, so the values line up in both cases.
            val thisViewContent_BarTxtvalue_wideScreen = @Composable fun (text : String, txtvalue:String ) {
				Row(modifier = Modifier.background(viewContentBackgroundClr).padding(horizontal = txtVertPadding, vertical = txtVertPadding),
				    horizontalArrangement =Arrangement.Start,
				    verticalAlignment = Alignment.Top,
				) {
                    // Padding is four times txtVertPadding on three sides but zero at the bottom,
                    // so stacked rows are separated only by the row's own vertical padding.
                    Column(modifier = Modifier.padding(start= txtVertPadding*4, top= txtVertPadding*4, end= txtVertPadding*4, bottom=  0.dp)
                        .then( if(isAtLeastMedium.value) Modifier.width(fieldsWidth)  else Modifier.fillMaxWidth(0.4f))
                        ,    verticalArrangement = Arrangement.Top,
				        horizontalAlignment = Alignment.Start
				    ) {
				        Text(  text+":" , style = textStyle
				      )
				    }
						Spacer(  modifier = Modifier.width(txtVertPadding) )

					  Column(    verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

				        Text(    txtvalue
				         , modifier = Modifier.padding(start= txtVertPadding*4, top= txtVertPadding*4, end= 0.dp, bottom=  0.dp)
							.wrapContentSize()
                        , style = textStyle
                        ) ;
					}
				}
                    }//thisViewContent_BarTxtvalue_wideScreen

           // Editable row with the same label column; its text field keeps its own copy of the
           // text and forwards each edit to onValueChange_ so the caller can store it.
           val  thisViewContent_BarTxtvalue_edieablewideScreen = @Composable fun (label: String, usrInfo: String, onValueChange_: (String) -> Unit, maxLines_:Int ) {
                Row(modifier = Modifier.background(viewContentBackgroundClr).padding(horizontal = txtVertPadding, vertical = txtVertPadding),
                    horizontalArrangement =Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    Column(modifier = Modifier.padding(start= txtVertPadding*4, top= txtVertPadding*4, end= txtVertPadding*4, bottom=  0.dp)
                        .then( if(isAtLeastMedium.value) Modifier.width(fieldsWidth)   else Modifier.fillMaxWidth(0.4f))
                        ,    verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(  label+":" , style = textStyle
                      )
                    }
                    Spacer(  modifier = Modifier.width(txtVertPadding) )

                    Column(   verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                        ) {
                                // Seeded once from usrInfo; because remember has no key, passing a
                                // different usrInfo to this row later does not replace the text
                                // already in the field.
                                val text_State  = remember { mutableStateOf ( usrInfo ) }
                                  val text_value =  text_State.value

                                OutlinedTextField(
                                    value = text_value,
                                    onValueChange = remember (onValueChange_) {
                                        { it: String ->
                                            onValueChange_(it)
                                            // The caller is told first, then the local state
                                            // updates so the field shows the new text on the next
                                            // recomposition.
                                            text_State.value = it
                                        }
                                    },
                                    textStyle = textStyle,
                                    shape = RoundedCornerShape( shapeOfOutlinedTextField),
                                    modifier = Modifier.wrapContentSize().then( if(isExpanded.value) Modifier.width(fieldsWidth*2) else Modifier.fillMaxWidth(1f))
                                    , visualTransformation = VisualTransformation.None
                                    , maxLines = maxLines_
                                    , singleLine = false
                        )
                    }
                }
            }//thisViewContent_BarTxtvalue_edieablewideScreen

                // Change-password page with three password fields and an apply button in a centred
                // column, plus a back icon overlaid at the top-left.
                val thisViewContent_ChangePassword = @Composable fun () {
                    PewmLog.DBG("BEGIN UsrInfo thisViewContent_ChangePassword")

                    val displayAsAboutTerms_ = remember{mutableStateOf(false)}
                    // Localized label strings for the three fields, looked up through
                    // usrAccountDtBnd.
                    val oldPwd = usrAccountDtBnd.get(Res.string.Old_password )
                    val newPwd = usrAccountDtBnd.get(Res.string.New_password )
                    val confirmPwd = usrAccountDtBnd.get(Res.string.Confirm_password )
                    // Each field gets its own remembered focuser, whose focus-change callback sets
                    // displayAsAboutTerms_ to true.
                    val txtFocuser_oldPwd = remember{ TxtFocuser(onChanged = {
                        displayAsAboutTerms_.value=true
                    } ) }
                    val txtFocuser_newPwd = remember{ TxtFocuser(onChanged = {
                        displayAsAboutTerms_.value=true
                    } ) }
                    val txtFocuser_confirmPwd = remember{ TxtFocuser(onChanged = {
                        displayAsAboutTerms_.value=true
                    } ) }
                    val localeUsrInfo = usrAccountDtBnd.localeUsrInfo

                    // Rebuilt only when one of its keys changes. stateInt and status are not keys,
                    // but as remembered states they stay the same objects, so the handler always
                    // reaches the current ones. It also receives 0, the value the final when maps
                    // to the user-info page.
                    val onApplyChanges = remember(localeUsrInfo, txtFocuser_oldPwd, txtFocuser_newPwd, txtFocuser_confirmPwd, pewmApp_,
                        usrAccountDtBnd, usrInfo, usrAccountViewModel, usrPewmEnv) { { onSubmitPassword(
                                localeUsrInfo, txtFocuser_oldPwd, txtFocuser_newPwd, txtFocuser_confirmPwd,
                                      pewmApp_,
                                      usrAccountDtBnd,
                                      usrInfo,
                                      stateInt,
                                      0,
                                      usrAccountViewModel,
                                      usrPewmEnv,
                                      status) } }



                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter,   ) {
            			Column( verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally) {
            				Text(usrAccountDtBnd.get(Res.string.Change_password ) , fontWeight = FontWeight.Bold ,
							    textAlign =  TextAlign.Center,
							    style = textStyle
							)
           						Spacer(  modifier = Modifier.height( txtVertPadding *2  ))


									// Without localeUsrInfo the fields cannot be built, so an
									// error text takes the place of the fields and the button.
									if (localeUsrInfo == null ) {
                                        Text(  "Unresolved resources"  , style = textStyle
                                            , fontWeight = FontWeight.Bold
                                        )
                							}
									else {
								        PewmUsrPassField(pewmApp_, localeUsrInfo, txtFocuser_oldPwd, oldPwd, fieldsWidth)
									    Spacer(  modifier = Modifier.height( txtVertPadding *2  ))
									    PewmUsrPassField(pewmApp_, localeUsrInfo, txtFocuser_newPwd, newPwd, fieldsWidth)
									    Spacer(  modifier = Modifier.height( txtVertPadding *2  ))
									    PewmUsrPassField(pewmApp_, localeUsrInfo, txtFocuser_confirmPwd, confirmPwd, fieldsWidth)
									    Spacer(  modifier = Modifier.height( txtVertPadding *2  ))
                                        PewmButtonImgTxt(
                                            CommonViewModel.i18n(Res.string.Apply )
                                            ,  upArrow, pewmApp_, fieldsWidth,
                                            onButtonClick_ =
                                            remember(onApplyChanges) {{ onApplyChanges() }}, true
                                            ,colors= GetPewmButtonClr_Red()
                                        )
									}
 									// The log box appears only after status holds at least one
 									// character.
 									if ( status.value.length > 0 ) {
										Spacer(  modifier = Modifier.height( txtVertPadding *2  ))
                                        thisViewText_LogAction()
									}

                        }//Column

                        // Aligned within the outer Box rather than the Column, so the back icon
                        // sits top-left while the title stays centred.
                        Box(modifier = Modifier.align(Alignment.TopStart) ) {
                            Row(  horizontalArrangement = Arrangement.Start
                                , verticalAlignment = Alignment.Top
                            ) {
                                                 // A click calls the handler with stateInt and 0, the
                                                 // user-info page value. Its lambda is remembered
                                                 // without keys, which holds because stateInt is
                                                 // itself remembered.
                                                 Icon(Icons.Outlined.ArrowBackIosNew, "Cancel"
                                                          , modifier = Modifier.clickable(onClick = remember {  { setStateInt(stateInt, 0) } } )  )
                                  }
                         }//Box
    				}//Box
                    PewmLog.DBG("END UsrInfo thisViewContent_ChangePassword")
               }

			 // Configuration page built by a helper that receives both row builders, the shared
			 // page state and 0, the value that selects the user-info page.
			 val thisViewContent_Config = @Composable {
				 UsrInfoViewContent(app = pewmApp_, width = btnSizeDp, gap = txtVertPadding,
					 editableRow = thisViewContent_BarTxtvalue_edieablewideScreen, infoRow = thisViewContent_BarTxtvalue_wideScreen,
					 data = usrAccountDtBnd, style = textStyle, model = usrAccountViewModel, ref = usrInfo, index = 0,
					 state = stateInt, painter = upArrow, buttonSize = fieldsWidth, env = usrPewmEnv)
			 }
                // Computed once from the button size and kept across recompositions; with a 48 dp
                // button it starts at 48*2+10 = 106.
                val initialPagePosition =  remember {  mutableIntStateOf(btnSizeDp.value.toInt()*2+10) }
			 // User-info page; besides the row builder and stateInt, it receives 1 and 2, the
			 // values that select the configuration and change-password pages in the final when.
			 val thisViewContent_UsrInfo = @Composable {
		 		UsrInfoViewContent(app = pewmApp_, verticalGap = txtVertPadding.value, headerGap = btnSizeDp,
                    smallGap = txtVertPadding.value, model = usrAccountViewModel, title = connectionStr, textStyle = textStyle,
                    data = usrAccountDtBnd, widthState = initialPagePosition, mitsuRef = usrInfo, gapStandard = btnSizeDp,
                    painter = upArrow, pageState = stateInt, changeIndex = 1, passwordIndex = 2)
		 	}

                Spacer(  modifier = Modifier.height( txtVertPadding *2  ))
            // While delivery has just started only the wait cursor shows; every other status
            // renders a page.
            when (displayRsrc) {
				DeliveryStatus.START_DELIVERING -> { WaitCursor() }
				else -> {
	                // The log is requested for any status other than READY and turned off once the
	                // query reports READY.
	                outShowLog.v2=(displayRsrc != DeliveryStatus.READY)
	                    when (  stateInt.value) {
		                    1  -> {  thisViewContent_Config()  }
	                	    2  -> {  thisViewContent_ChangePassword() }
	            			else    -> {  thisViewContent_UsrInfo() }
        	    		}// when
				}//else
			} //when

    PewmLog.DBG("END UsrInfoView")
}
