/*
 * Maps each image file in the drawable folder to a single DrawableResource and offers it in three
 * ways: as a lazily built property of CommonMainDrawable0, as a public extension property on
 * Res.drawable that reads that property, and as an entry in a name-keyed map filled by
 * _collectCommonMainDrawable0Resources. Every path ends at one private init_ function per image,
 * which builds the resource from a "drawable:" id and one ResourceItem pointing at the file.
 * Because the object caches each value on its first read, all three paths return the same
 * instance, and they need no particular call order.
 */
package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Holds the 62 cached resources. The object is created once, on first access, and since its
 * properties are lazy, creating it runs none of the init_ functions. Each property has a map entry
 * and an extension property of the same name, and these must be kept in step: a new image needs a
 * property here, a map.put line, and a getter with an init_ function below.
 */
internal object CommonMainDrawable0 {
  /**
   * by lazy uses the default synchronized mode, so if two threads read this property for the first
   * time at once, the initializer still runs only once and both threads get the same
   * DrawableResource. Every later read returns the cached value without calling the initializer.
   */
  public val android_logo_120x19: DrawableResource by 
      lazy { init_android_logo_120x19() }

  /**
   * Properties appear in ASCII order of their names, so an underscore or digit sorts before
   * lower-case letters: connect_34x28_1 comes before connect_not_34x28_1 because '3' precedes 'n'.
   * The map.put lines and the extension properties below follow the same order, so the three lists
   * can be compared entry by entry.
   */
  public val connect_34x28_1: DrawableResource by 
      lazy { init_connect_34x28_1() }

  public val connect_not_34x28_1: DrawableResource by 
      lazy { init_connect_not_34x28_1() }

  /**
   * Two names that differ only in the number pair after connect_not_ each get their own property,
   * map key, id and file; nothing in this code merges or relates resources with similar names.
   */
  public val connect_not_34x30_1: DrawableResource by 
      lazy { init_connect_not_34x30_1() }

  public val email_42x42_1: DrawableResource by 
      lazy { init_email_42x42_1() }

  public val fw_24x24_1: DrawableResource by 
      lazy { init_fw_24x24_1() }

  /**
   * Each property name must be a valid Kotlin identifier and unique within the object. The same
   * text is reused as the map key and after the "drawable:" prefix of the id, so a clash of names
   * here would also be a clash in the map.
   */
  public val ic_launcher: DrawableResource by 
      lazy { init_ic_launcher() }

  public val ic_pewm_logo: DrawableResource by 
      lazy { init_ic_pewm_logo() }

  public val ios_logo_2017_60x30: DrawableResource by 
      lazy { init_ios_logo_2017_60x30() }

  public val kkt_24x24_1: DrawableResource by 
      lazy { init_kkt_24x24_1() }

  public val license_24x24_1: DrawableResource by 
      lazy { init_license_24x24_1() }

  public val linux_logo_60x71: DrawableResource by 
      lazy { init_linux_logo_60x71() }

  /**
   * Entries are independent. Reading this property builds only this one resource, and neighbouring
   * properties such as log_info_24x24 stay unbuilt until they are read themselves.
   */
  public val log_err_24x24: DrawableResource by 
      lazy { init_log_err_24x24() }

  public val log_info_24x24: DrawableResource by 
      lazy { init_log_info_24x24() }

  public val log_warn_24x24_1: DrawableResource by 
      lazy { init_log_warn_24x24_1() }

  /**
   * log_warn_24x24_1 sorts before this name because its fourth character '_' has a lower code than
   * 'o'. Keep that ordering rule when inserting new names near here.
   */
  public val logo_1c_1: DrawableResource by 
      lazy { init_logo_1c_1() }

  public val logo_bifit_1: DrawableResource by 
      lazy { init_logo_bifit_1() }

  public val logo_iiko_1: DrawableResource by 
      lazy { init_logo_iiko_1() }

  public val logo_k5_1: DrawableResource by 
      lazy { init_logo_k5_1() }

  public val logo_microinvest_1: DrawableResource by 
      lazy { init_logo_microinvest_1() }

  public val logo_mitsu_1: DrawableResource by 
      lazy { init_logo_mitsu_1() }

  public val logo_rkeeper_1: DrawableResource by 
      lazy { init_logo_rkeeper_1() }

  public val logo_topaz_azs_1: DrawableResource by 
      lazy { init_logo_topaz_azs_1() }

  public val macos_logo_120x28: DrawableResource by 
      lazy { init_macos_logo_120x28() }

  public val mitsu_1f_ver_1_1: DrawableResource by 
      lazy { init_mitsu_1f_ver_1_1() }

  public val mitsu_1f_ver_2_1: DrawableResource by 
      lazy { init_mitsu_1f_ver_2_1() }

  public val ms_windows_logo_2021_120x25: DrawableResource by 
      lazy { init_ms_windows_logo_2021_120x25() }

  public val ok_26x20_1: DrawableResource by 
      lazy { init_ok_26x20_1() }

  /**
   * Three properties share the pewm_logo prefix. The plain name sorts first because it is a prefix
   * of the other two, and pewm_logo79x32 precedes pewm_logo839x345 because '7' is lower than '8'.
   */
  public val pewm_logo: DrawableResource by 
      lazy { init_pewm_logo() }

  public val pewm_logo79x32: DrawableResource by 
      lazy { init_pewm_logo79x32() }

  public val pewm_logo839x345: DrawableResource by 
      lazy { init_pewm_logo839x345() }

  public val post_address_42x42_1: DrawableResource by 
      lazy { init_post_address_42x42_1() }

  public val record_42x42_1: DrawableResource by 
      lazy { init_record_42x42_1() }

  public val revert_1: DrawableResource by 
      lazy { init_revert_1() }

  public val tab_contact34x34_1: DrawableResource by 
      lazy { init_tab_contact34x34_1() }

  public val tab_contact_sel34x34_1: DrawableResource by 
      lazy { init_tab_contact_sel34x34_1() }

  public val tab_download34x34: DrawableResource by 
      lazy { init_tab_download34x34() }

  public val tab_download_sel34x34: DrawableResource by 
      lazy { init_tab_download_sel34x34() }

  public val tab_enterprise34x34_1: DrawableResource by 
      lazy { init_tab_enterprise34x34_1() }

  public val tab_enterprise_sel34x34_1: DrawableResource by 
      lazy { init_tab_enterprise_sel34x34_1() }

  public val tab_exit34x34_1: DrawableResource by 
      lazy { init_tab_exit34x34_1() }

  public val tab_exit_sel34x34_1: DrawableResource by 
      lazy { init_tab_exit_sel34x34_1() }

  /**
   * tab_phone_34x34, tab_phone_on34x34 and tab_phone_sel34x34 are three separate resources. The
   * code attaches no state or relation among them, so any choice between them is made by whoever
   * reads these properties.
   */
  public val tab_phone_34x34: DrawableResource by 
      lazy { init_tab_phone_34x34() }

  public val tab_phone_on34x34: DrawableResource by 
      lazy { init_tab_phone_on34x34() }

  public val tab_phone_sel34x34: DrawableResource by 
      lazy { init_tab_phone_sel34x34() }

  public val tab_products34x34_1: DrawableResource by 
      lazy { init_tab_products34x34_1() }

  public val tab_products_sel34x34_1: DrawableResource by 
      lazy { init_tab_products_sel34x34_1() }

  public val tab_services34x34: DrawableResource by 
      lazy { init_tab_services34x34() }

  public val tab_services_sel34x34: DrawableResource by 
      lazy { init_tab_services_sel34x34() }

  public val tab_user_34x34_1: DrawableResource by 
      lazy { init_tab_user_34x34_1() }

  public val tab_user_loged_34x34_1: DrawableResource by 
      lazy { init_tab_user_loged_34x34_1() }

  public val tab_user_sel34x34_1: DrawableResource by 
      lazy { init_tab_user_sel34x34_1() }

  public val telegram_logo_42x42_1: DrawableResource by 
      lazy { init_telegram_logo_42x42_1() }

  public val upload_file_24x24_1: DrawableResource by 
      lazy { init_upload_file_24x24_1() }

  public val user_name_24x24_1: DrawableResource by 
      lazy { init_user_name_24x24_1() }

  public val user_new_24x24_1: DrawableResource by 
      lazy { init_user_new_24x24_1() }

  /**
   * The hidden and visible pair are two unrelated values as far as this code goes; switching
   * between them is left entirely to the reader of these properties.
   */
  public val user_pass_hidden_24x24_1: DrawableResource by 
      lazy { init_user_pass_hidden_24x24_1() }

  public val user_pass_visible_24x24_1: DrawableResource by 
      lazy { init_user_pass_visible_24x24_1() }

  public val videocam_40x40: DrawableResource by 
      lazy { init_videocam_40x40() }

  public val videocam_not_40x40: DrawableResource by 
      lazy { init_videocam_not_40x40() }

  public val warn_40x36: DrawableResource by 
      lazy { init_warn_40x36() }

  /**
   * website_42x42_1 ends the list only because it sorts last. A new name goes at its ASCII
   * position rather than at the end, matching the order of the map.put block and the extension
   * section.
   */
  public val website_42x42_1: DrawableResource by 
      lazy { init_website_42x42_1() }
}

/**
 * Puts all 62 resources into the caller's map, keyed by the bare name without the "drawable:"
 * prefix, so a lookup of "warn_40x36" returns the same instance as Res.drawable.warn_40x36.
 * Reading each property here forces every lazy initializer in CommonMainDrawable0 to run, so after
 * one call all 62 resources are built. The map is changed in place and nothing is returned.
 * Entries with these keys are replaced, and other entries are left as they are. Because of the
 * InternalResourceApi annotation, callers must opt in.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // map.put returns the previous value for the key, and that value is discarded here. A key
  // already present, for example from an earlier call with the same map, is overwritten with the
  // same cached instance, so a second call leaves the map as it was.
  map.put("android_logo_120x19", CommonMainDrawable0.android_logo_120x19)
  map.put("connect_34x28_1", CommonMainDrawable0.connect_34x28_1)
  map.put("connect_not_34x28_1", CommonMainDrawable0.connect_not_34x28_1)
  map.put("connect_not_34x30_1", CommonMainDrawable0.connect_not_34x30_1)
  map.put("email_42x42_1", CommonMainDrawable0.email_42x42_1)
  map.put("fw_24x24_1", CommonMainDrawable0.fw_24x24_1)
  map.put("ic_launcher", CommonMainDrawable0.ic_launcher)
  // Keys in this block are unique. A repeated key would keep only the value from the later put,
  // and one resource would be lost without any error.
  map.put("ic_pewm_logo", CommonMainDrawable0.ic_pewm_logo)
  map.put("ios_logo_2017_60x30", CommonMainDrawable0.ios_logo_2017_60x30)
  map.put("kkt_24x24_1", CommonMainDrawable0.kkt_24x24_1)
  map.put("license_24x24_1", CommonMainDrawable0.license_24x24_1)
  map.put("linux_logo_60x71", CommonMainDrawable0.linux_logo_60x71)
  map.put("log_err_24x24", CommonMainDrawable0.log_err_24x24)
  map.put("log_info_24x24", CommonMainDrawable0.log_info_24x24)
  map.put("log_warn_24x24_1", CommonMainDrawable0.log_warn_24x24_1)
  map.put("logo_1c_1", CommonMainDrawable0.logo_1c_1)
  map.put("logo_bifit_1", CommonMainDrawable0.logo_bifit_1)
  map.put("logo_iiko_1", CommonMainDrawable0.logo_iiko_1)
  map.put("logo_k5_1", CommonMainDrawable0.logo_k5_1)
  map.put("logo_microinvest_1", CommonMainDrawable0.logo_microinvest_1)
  map.put("logo_mitsu_1", CommonMainDrawable0.logo_mitsu_1)
  map.put("logo_rkeeper_1", CommonMainDrawable0.logo_rkeeper_1)
  map.put("logo_topaz_azs_1", CommonMainDrawable0.logo_topaz_azs_1)
  map.put("macos_logo_120x28", CommonMainDrawable0.macos_logo_120x28)
  map.put("mitsu_1f_ver_1_1", CommonMainDrawable0.mitsu_1f_ver_1_1)
  map.put("mitsu_1f_ver_2_1", CommonMainDrawable0.mitsu_1f_ver_2_1)
  map.put("ms_windows_logo_2021_120x25", CommonMainDrawable0.ms_windows_logo_2021_120x25)
  map.put("ok_26x20_1", CommonMainDrawable0.ok_26x20_1)
  // The key is the underscore form of the property name even though the file behind it is
  // pewm-logo.webp, so code that builds keys from file names would not find this entry; the same
  // holds for "pewm_logo79x32".
  map.put("pewm_logo", CommonMainDrawable0.pewm_logo)
  map.put("pewm_logo79x32", CommonMainDrawable0.pewm_logo79x32)
  map.put("pewm_logo839x345", CommonMainDrawable0.pewm_logo839x345)
  map.put("post_address_42x42_1", CommonMainDrawable0.post_address_42x42_1)
  map.put("record_42x42_1", CommonMainDrawable0.record_42x42_1)
  map.put("revert_1", CommonMainDrawable0.revert_1)
  map.put("tab_contact34x34_1", CommonMainDrawable0.tab_contact34x34_1)
  map.put("tab_contact_sel34x34_1", CommonMainDrawable0.tab_contact_sel34x34_1)
  map.put("tab_download34x34", CommonMainDrawable0.tab_download34x34)
  map.put("tab_download_sel34x34", CommonMainDrawable0.tab_download_sel34x34)
  map.put("tab_enterprise34x34_1", CommonMainDrawable0.tab_enterprise34x34_1)
  map.put("tab_enterprise_sel34x34_1", CommonMainDrawable0.tab_enterprise_sel34x34_1)
  map.put("tab_exit34x34_1", CommonMainDrawable0.tab_exit34x34_1)
  map.put("tab_exit_sel34x34_1", CommonMainDrawable0.tab_exit_sel34x34_1)
  map.put("tab_phone_34x34", CommonMainDrawable0.tab_phone_34x34)
  map.put("tab_phone_on34x34", CommonMainDrawable0.tab_phone_on34x34)
  map.put("tab_phone_sel34x34", CommonMainDrawable0.tab_phone_sel34x34)
  map.put("tab_products34x34_1", CommonMainDrawable0.tab_products34x34_1)
  map.put("tab_products_sel34x34_1", CommonMainDrawable0.tab_products_sel34x34_1)
  map.put("tab_services34x34", CommonMainDrawable0.tab_services34x34)
  map.put("tab_services_sel34x34", CommonMainDrawable0.tab_services_sel34x34)
  map.put("tab_user_34x34_1", CommonMainDrawable0.tab_user_34x34_1)
  map.put("tab_user_loged_34x34_1", CommonMainDrawable0.tab_user_loged_34x34_1)
  map.put("tab_user_sel34x34_1", CommonMainDrawable0.tab_user_sel34x34_1)
  map.put("telegram_logo_42x42_1", CommonMainDrawable0.telegram_logo_42x42_1)
  map.put("upload_file_24x24_1", CommonMainDrawable0.upload_file_24x24_1)
  map.put("user_name_24x24_1", CommonMainDrawable0.user_name_24x24_1)
  map.put("user_new_24x24_1", CommonMainDrawable0.user_new_24x24_1)
  map.put("user_pass_hidden_24x24_1", CommonMainDrawable0.user_pass_hidden_24x24_1)
  map.put("user_pass_visible_24x24_1", CommonMainDrawable0.user_pass_visible_24x24_1)
  map.put("videocam_40x40", CommonMainDrawable0.videocam_40x40)
  map.put("videocam_not_40x40", CommonMainDrawable0.videocam_not_40x40)
  map.put("warn_40x36", CommonMainDrawable0.warn_40x36)
  // The last put mirrors the last object property. The put lines and the properties must match in
  // number (62 each), or a resource is reachable through Res.drawable but absent from the
  // collected map, or the other way round.
  map.put("website_42x42_1", CommonMainDrawable0.website_42x42_1)
}

/**
 * This public extension getter has no storage of its own and returns the cached object property on
 * every read, so Res.drawable.android_logo_120x19 and CommonMainDrawable0.android_logo_120x19 are
 * always the same instance. The extension properties are the only public members in this file,
 * since the object and the collect function are internal and the init_ functions are private.
 */
public val Res.drawable.android_logo_120x19: DrawableResource
  get() = CommonMainDrawable0.android_logo_120x19

/**
 * Private, and called only from the lazy block of the matching object property, so it runs once
 * per process. It builds the id by putting "drawable:" before the name, and it wraps a single
 * ResourceItem with an empty qualifier set in a set, so this file is the only variant offered. The
 * path is relative: composeResources/, then the package name, then drawable/ and the file name.
 * The trailing -1 arguments are the same in every init_ function.
 */
private fun init_android_logo_120x19(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:android_logo_120x19", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/android_logo_120x19.webp", -1, -1),
    ))

public val Res.drawable.connect_34x28_1: DrawableResource
  get() = CommonMainDrawable0.connect_34x28_1

/**
 * Tracing Res.drawable.connect_34x28_1: the getter reads CommonMainDrawable0.connect_34x28_1, and
 * on the first read the lazy block calls this function. It returns a DrawableResource with id
 * "drawable:connect_34x28_1" and one item whose path ends in drawable/connect_34x28_1.webp. Later
 * reads skip this function entirely.
 */
private fun init_connect_34x28_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:connect_34x28_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/connect_34x28_1.webp", -1, -1),
    ))

public val Res.drawable.connect_not_34x28_1: DrawableResource
  get() = CommonMainDrawable0.connect_not_34x28_1

/**
 * The arguments continue on the next line, but this is still the same four-argument ResourceItem
 * call (qualifier set, path, -1, -1) as in the entries written on one line.
 */
private fun init_connect_not_34x28_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:connect_not_34x28_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/connect_not_34x28_1.webp",
    -1, -1),
    ))

public val Res.drawable.connect_not_34x30_1: DrawableResource
  get() = CommonMainDrawable0.connect_not_34x30_1

private fun init_connect_not_34x30_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:connect_not_34x30_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/connect_not_34x30_1.webp",
    -1, -1),
    ))

public val Res.drawable.email_42x42_1: DrawableResource
  get() = CommonMainDrawable0.email_42x42_1

private fun init_email_42x42_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:email_42x42_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/email_42x42_1.webp", -1, -1),
    ))

public val Res.drawable.fw_24x24_1: DrawableResource
  get() = CommonMainDrawable0.fw_24x24_1

private fun init_fw_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:fw_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/fw_24x24_1.webp", -1, -1),
    ))

public val Res.drawable.ic_launcher: DrawableResource
  get() = CommonMainDrawable0.ic_launcher

/**
 * The id and the path are literal strings and are not derived from the function name at run time.
 * Renaming this function or its property therefore changes neither the id nor the file that is
 * read, and both strings must be edited by hand.
 */
private fun init_ic_launcher(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:ic_launcher", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/ic_launcher.webp", -1, -1),
    ))

public val Res.drawable.ic_pewm_logo: DrawableResource
  get() = CommonMainDrawable0.ic_pewm_logo

/**
 * This is the only item in the file whose path ends in .ico rather than .webp. The id keeps the
 * underscore form "drawable:ic_pewm_logo" while the file name has a hyphen, so the id and the path
 * must be checked separately whenever either one changes.
 */
private fun init_ic_pewm_logo(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:ic_pewm_logo", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/ic_pewm-logo.ico", -1, -1),
    ))

public val Res.drawable.ios_logo_2017_60x30: DrawableResource
  get() = CommonMainDrawable0.ios_logo_2017_60x30

private fun init_ios_logo_2017_60x30(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:ios_logo_2017_60x30", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/ios_logo_2017_60x30.webp",
    -1, -1),
    ))

public val Res.drawable.kkt_24x24_1: DrawableResource
  get() = CommonMainDrawable0.kkt_24x24_1

private fun init_kkt_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:kkt_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/kkt_24x24_1.webp", -1, -1),
    ))

public val Res.drawable.license_24x24_1: DrawableResource
  get() = CommonMainDrawable0.license_24x24_1

private fun init_license_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:license_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/license_24x24_1.webp", -1, -1),
    ))

public val Res.drawable.linux_logo_60x71: DrawableResource
  get() = CommonMainDrawable0.linux_logo_60x71

private fun init_linux_logo_60x71(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:linux_logo_60x71", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/linux_logo_60x71.webp", -1, -1),
    ))

public val Res.drawable.log_err_24x24: DrawableResource
  get() = CommonMainDrawable0.log_err_24x24

private fun init_log_err_24x24(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:log_err_24x24", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/log_err_24x24.webp", -1, -1),
    ))

public val Res.drawable.log_info_24x24: DrawableResource
  get() = CommonMainDrawable0.log_info_24x24

private fun init_log_info_24x24(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:log_info_24x24", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/log_info_24x24.webp", -1, -1),
    ))

public val Res.drawable.log_warn_24x24_1: DrawableResource
  get() = CommonMainDrawable0.log_warn_24x24_1

private fun init_log_warn_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:log_warn_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/log_warn_24x24_1.webp", -1, -1),
    ))

public val Res.drawable.logo_1c_1: DrawableResource
  get() = CommonMainDrawable0.logo_1c_1

/**
 * A digit right after an underscore is allowed in the identifier because the name starts with a
 * letter; the id string and the path carry the same text with no such constraint.
 */
private fun init_logo_1c_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_1c_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_1c_1.webp", -1, -1),
    ))

public val Res.drawable.logo_bifit_1: DrawableResource
  get() = CommonMainDrawable0.logo_bifit_1

private fun init_logo_bifit_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_bifit_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_bifit_1.webp", -1, -1),
    ))

public val Res.drawable.logo_iiko_1: DrawableResource
  get() = CommonMainDrawable0.logo_iiko_1

private fun init_logo_iiko_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_iiko_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_iiko_1.webp", -1, -1),
    ))

public val Res.drawable.logo_k5_1: DrawableResource
  get() = CommonMainDrawable0.logo_k5_1

private fun init_logo_k5_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_k5_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_k5_1.webp", -1, -1),
    ))

public val Res.drawable.logo_microinvest_1: DrawableResource
  get() = CommonMainDrawable0.logo_microinvest_1

private fun init_logo_microinvest_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_microinvest_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_microinvest_1.webp",
    -1, -1),
    ))

public val Res.drawable.logo_mitsu_1: DrawableResource
  get() = CommonMainDrawable0.logo_mitsu_1

private fun init_logo_mitsu_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_mitsu_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_mitsu_1.webp", -1, -1),
    ))

public val Res.drawable.logo_rkeeper_1: DrawableResource
  get() = CommonMainDrawable0.logo_rkeeper_1

private fun init_logo_rkeeper_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_rkeeper_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_rkeeper_1.webp", -1, -1),
    ))

public val Res.drawable.logo_topaz_azs_1: DrawableResource
  get() = CommonMainDrawable0.logo_topaz_azs_1

private fun init_logo_topaz_azs_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:logo_topaz_azs_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/logo_topaz_azs_1.webp",
    -1, -1),
    ))

public val Res.drawable.macos_logo_120x28: DrawableResource
  get() = CommonMainDrawable0.macos_logo_120x28

private fun init_macos_logo_120x28(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:macos_logo_120x28", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/macos_logo_120x28.webp",
    -1, -1),
    ))

public val Res.drawable.mitsu_1f_ver_1_1: DrawableResource
  get() = CommonMainDrawable0.mitsu_1f_ver_1_1

/**
 * Each init_ function builds its own set through setOf, and no set is shared between resources, so
 * editing the items of one function affects only its own resource.
 */
private fun init_mitsu_1f_ver_1_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:mitsu_1f_ver_1_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/mitsu_1f_ver_1_1.webp", -1, -1),
    ))

public val Res.drawable.mitsu_1f_ver_2_1: DrawableResource
  get() = CommonMainDrawable0.mitsu_1f_ver_2_1

private fun init_mitsu_1f_ver_2_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:mitsu_1f_ver_2_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/mitsu_1f_ver_2_1.webp", -1, -1),
    ))

public val Res.drawable.ms_windows_logo_2021_120x25: DrawableResource
  get() = CommonMainDrawable0.ms_windows_logo_2021_120x25

/**
 * This is the longest path, so it continues onto the next line. No hyphen is involved, so the id,
 * the file name and the map key "ms_windows_logo_2021_120x25" all match the property name exactly.
 */
private fun init_ms_windows_logo_2021_120x25(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:ms_windows_logo_2021_120x25", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/ms_windows_logo_2021_120x25.webp",
    -1, -1),
    ))

public val Res.drawable.ok_26x20_1: DrawableResource
  get() = CommonMainDrawable0.ok_26x20_1

private fun init_ok_26x20_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:ok_26x20_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/ok_26x20_1.webp", -1, -1),
    ))

public val Res.drawable.pewm_logo: DrawableResource
  get() = CommonMainDrawable0.pewm_logo

/**
 * The file pewm-logo.webp has a hyphen where the id and the property have an underscore, and
 * pewm-logo79x32.webp below does the same, while pewm_logo839x345.webp keeps underscores. File
 * names in this group cannot be inferred from their ids.
 */
private fun init_pewm_logo(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:pewm_logo", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/pewm-logo.webp", -1, -1),
    ))

public val Res.drawable.pewm_logo79x32: DrawableResource
  get() = CommonMainDrawable0.pewm_logo79x32

private fun init_pewm_logo79x32(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:pewm_logo79x32", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/pewm-logo79x32.webp", -1, -1),
    ))

public val Res.drawable.pewm_logo839x345: DrawableResource
  get() = CommonMainDrawable0.pewm_logo839x345

private fun init_pewm_logo839x345(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:pewm_logo839x345", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/pewm_logo839x345.webp",
    -1, -1),
    ))

public val Res.drawable.post_address_42x42_1: DrawableResource
  get() = CommonMainDrawable0.post_address_42x42_1

private fun init_post_address_42x42_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:post_address_42x42_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/post_address_42x42_1.webp",
    -1, -1),
    ))

public val Res.drawable.record_42x42_1: DrawableResource
  get() = CommonMainDrawable0.record_42x42_1

private fun init_record_42x42_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:record_42x42_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/record_42x42_1.webp", -1, -1),
    ))

public val Res.drawable.revert_1: DrawableResource
  get() = CommonMainDrawable0.revert_1

/**
 * The name has no number pair, only the _1 suffix. Nothing in this code needs a name to carry
 * dimensions; the path string alone decides which file is used.
 */
private fun init_revert_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:revert_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/revert_1.webp", -1, -1),
    ))

public val Res.drawable.tab_contact34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_contact34x34_1

private fun init_tab_contact34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_contact34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_contact34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_contact_sel34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_contact_sel34x34_1

private fun init_tab_contact_sel34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_contact_sel34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_contact_sel34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_download34x34: DrawableResource
  get() = CommonMainDrawable0.tab_download34x34

private fun init_tab_download34x34(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_download34x34", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_download34x34.webp",
    -1, -1),
    ))

public val Res.drawable.tab_download_sel34x34: DrawableResource
  get() = CommonMainDrawable0.tab_download_sel34x34

private fun init_tab_download_sel34x34(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_download_sel34x34", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_download_sel34x34.webp",
    -1, -1),
    ))

public val Res.drawable.tab_enterprise34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_enterprise34x34_1

private fun init_tab_enterprise34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_enterprise34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_enterprise34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_enterprise_sel34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_enterprise_sel34x34_1

private fun init_tab_enterprise_sel34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_enterprise_sel34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_enterprise_sel34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_exit34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_exit34x34_1

private fun init_tab_exit34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_exit34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_exit34x34_1.webp", -1, -1),
    ))

public val Res.drawable.tab_exit_sel34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_exit_sel34x34_1

private fun init_tab_exit_sel34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_exit_sel34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_exit_sel34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_phone_34x34: DrawableResource
  get() = CommonMainDrawable0.tab_phone_34x34

private fun init_tab_phone_34x34(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_phone_34x34", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_phone_34x34.webp", -1, -1),
    ))

public val Res.drawable.tab_phone_on34x34: DrawableResource
  get() = CommonMainDrawable0.tab_phone_on34x34

private fun init_tab_phone_on34x34(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_phone_on34x34", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_phone_on34x34.webp", -1, -1),
    ))

public val Res.drawable.tab_phone_sel34x34: DrawableResource
  get() = CommonMainDrawable0.tab_phone_sel34x34

private fun init_tab_phone_sel34x34(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_phone_sel34x34", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_phone_sel34x34.webp", -1, -1),
    ))

public val Res.drawable.tab_products34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_products34x34_1

private fun init_tab_products34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_products34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_products34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_products_sel34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_products_sel34x34_1

private fun init_tab_products_sel34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_products_sel34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_products_sel34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_services34x34: DrawableResource
  get() = CommonMainDrawable0.tab_services34x34

private fun init_tab_services34x34(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_services34x34", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_services34x34.webp", -1, -1),
    ))

public val Res.drawable.tab_services_sel34x34: DrawableResource
  get() = CommonMainDrawable0.tab_services_sel34x34

private fun init_tab_services_sel34x34(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_services_sel34x34", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_services_sel34x34.webp",
    -1, -1),
    ))

public val Res.drawable.tab_user_34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_user_34x34_1

private fun init_tab_user_34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_user_34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_user_34x34_1.webp", -1, -1),
    ))

public val Res.drawable.tab_user_loged_34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_user_loged_34x34_1

/**
 * The text tab_user_loged_34x34_1 appears identically in the property, the map key, the id and the
 * path. Editing it in only some of these places breaks the link between the key and the property,
 * or between the id and the file.
 */
private fun init_tab_user_loged_34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_user_loged_34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_user_loged_34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.tab_user_sel34x34_1: DrawableResource
  get() = CommonMainDrawable0.tab_user_sel34x34_1

private fun init_tab_user_sel34x34_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:tab_user_sel34x34_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/tab_user_sel34x34_1.webp",
    -1, -1),
    ))

public val Res.drawable.telegram_logo_42x42_1: DrawableResource
  get() = CommonMainDrawable0.telegram_logo_42x42_1

private fun init_telegram_logo_42x42_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:telegram_logo_42x42_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/telegram_logo_42x42_1.webp",
    -1, -1),
    ))

public val Res.drawable.upload_file_24x24_1: DrawableResource
  get() = CommonMainDrawable0.upload_file_24x24_1

private fun init_upload_file_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:upload_file_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/upload_file_24x24_1.webp",
    -1, -1),
    ))

public val Res.drawable.user_name_24x24_1: DrawableResource
  get() = CommonMainDrawable0.user_name_24x24_1

private fun init_user_name_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:user_name_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/user_name_24x24_1.webp", -1, -1),
    ))

public val Res.drawable.user_new_24x24_1: DrawableResource
  get() = CommonMainDrawable0.user_new_24x24_1

private fun init_user_new_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:user_new_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/user_new_24x24_1.webp", -1, -1),
    ))

public val Res.drawable.user_pass_hidden_24x24_1: DrawableResource
  get() = CommonMainDrawable0.user_pass_hidden_24x24_1

private fun init_user_pass_hidden_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:user_pass_hidden_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/user_pass_hidden_24x24_1.webp",
    -1, -1),
    ))

public val Res.drawable.user_pass_visible_24x24_1: DrawableResource
  get() = CommonMainDrawable0.user_pass_visible_24x24_1

private fun init_user_pass_visible_24x24_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:user_pass_visible_24x24_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/user_pass_visible_24x24_1.webp",
    -1, -1),
    ))

/**
 * videocam_40x40 and videocam_not_40x40 have no _1 suffix, unlike many of their neighbours. The
 * suffix is simply part of each name, and the code gives it no special handling.
 */
public val Res.drawable.videocam_40x40: DrawableResource
  get() = CommonMainDrawable0.videocam_40x40

private fun init_videocam_40x40(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:videocam_40x40", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/videocam_40x40.webp", -1, -1),
    ))

public val Res.drawable.videocam_not_40x40: DrawableResource
  get() = CommonMainDrawable0.videocam_not_40x40

private fun init_videocam_not_40x40(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:videocam_not_40x40", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/videocam_not_40x40.webp", -1, -1),
    ))

/**
 * When all the names agree, one string ties everything together: the key "warn_40x36" in the
 * collected map, this getter, the id "drawable:warn_40x36" and the file warn_40x36.webp. Where a
 * file name differs, as with the hyphenated files, only the id and the key follow the property
 * name.
 */
public val Res.drawable.warn_40x36: DrawableResource
  get() = CommonMainDrawable0.warn_40x36

private fun init_warn_40x36(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:warn_40x36", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/warn_40x36.webp", -1, -1),
    ))

public val Res.drawable.website_42x42_1: DrawableResource
  get() = CommonMainDrawable0.website_42x42_1

/**
 * Like every init_ function, this one takes no parameters and only allocates a DrawableResource,
 * so each direct call would produce a new, distinct instance. Going through the lazy property is
 * what keeps one instance per image, and making these functions private keeps callers outside this
 * file on that path.
 */
private fun init_website_42x42_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:website_42x42_1", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/valtalix.composeapp.generated.resources/drawable/website_42x42_1.webp", -1, -1),
    ))
