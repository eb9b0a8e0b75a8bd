package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(InternalResourceApi::class)
internal object CommonMainFont0 {
  public val JetBrainsMono: FontResource by 
      lazy { init_JetBrainsMono() }

  public val MyriadPro_Regular: FontResource by 
      lazy { init_MyriadPro_Regular() }
}
