/*
 * Res prefixes a relative path with the generated composeResources directory, then reads its bytes
 * or builds its URI through the Compose resources library. The nested empty objects are receivers
 * for per-type extensions such as Res.font.JetBrainsMono.
 */
package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  @ExperimentalResourceApi
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/valtalix.composeapp.generated.resources/" + path)

  @ExperimentalResourceApi
  public fun getUri(path: String): String =
      getResourceUri("composeResources/valtalix.composeapp.generated.resources/" + path)

  public object drawable

  public object array

  public object string

  public object font

  public object plurals
}
