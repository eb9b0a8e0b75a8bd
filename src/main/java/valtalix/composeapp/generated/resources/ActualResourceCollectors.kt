/*
 * Exposes, as extension properties on Res, maps from string keys to the app's drawable, string,
 * string-array, plural-string and font resources. Each map sits behind its own lazy delegate, so
 * it is built on the first read of its property and the same map is returned afterwards. The
 * default lazy mode synchronizes that first build across threads. Callers must opt in to
 * ExperimentalResourceApi.
 */
package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesDelegate = lazy {
    val result = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(result)
    result
}

@ExperimentalResourceApi
val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value

private val allStringResourcesDelegate = lazy {
    val result = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(result)
    result
}

@ExperimentalResourceApi
val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value

/**
 * No collector is called here, so this map, like the plural-string map, is always empty.
 */
private val allStringArrayResourcesDelegate = lazy {
    val result = mutableMapOf<String, StringArrayResource>()
    result
}

@ExperimentalResourceApi
val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value

private val allPluralStringResourcesDelegate = lazy {
    val result = mutableMapOf<String, PluralStringResource>()
    result
}

@ExperimentalResourceApi
val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value

private val allFontResourcesDelegate = lazy {
    val result = mutableMapOf<String, FontResource>()
    _collectCommonMainFont0Resources(result)
    result
}

@ExperimentalResourceApi
val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value
