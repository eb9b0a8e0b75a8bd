/*
 * Declares two font resources, each built on first access by its init function and cached by a
 * lazy property in CommonMainFont0. The Res.font extension properties return those cached values,
 * and _collectCommonMainFont0Resources puts both into a caller-supplied map keyed by font name.
 */
package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@OptIn(InternalResourceApi::class)
internal object CommonMainFont0 {
  public val JetBrainsMono: FontResource by 
      lazy { init_JetBrainsMono() }

  public val MyriadPro_Regular: FontResource by 
      lazy { init_MyriadPro_Regular() }
}

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Reading each property here forces its lazy initializer, so collecting builds both FontResource
  // objects.
  map.put("JetBrainsMono", CommonMainFont0.JetBrainsMono)
  map.put("MyriadPro_Regular", CommonMainFont0.MyriadPro_Regular)
}

internal val Res.font.JetBrainsMono: FontResource
  get() = CommonMainFont0.JetBrainsMono

internal fun init_JetBrainsMono(): FontResource = FontResource(
  "font:JetBrainsMono",
    setOf(
      ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/font/JetBrainsMono.ttf", -1, -1),
    )
)

internal val Res.font.MyriadPro_Regular: FontResource
  get() = CommonMainFont0.MyriadPro_Regular

/**
 * The map key and the font name use an underscore, while the packaged file name uses a hyphen.
 */
internal fun init_MyriadPro_Regular(): FontResource = FontResource(
  "font:MyriadPro_Regular",
    setOf(
      ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/font/MyriadPro-Regular.otf", -1, -1),
    )
)
