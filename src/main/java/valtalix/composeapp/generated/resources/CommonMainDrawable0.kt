package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(InternalResourceApi::class)
internal object CommonMainDrawable0 {
  /**
   * The init functions named in these delegates are not in this object. Renaming an image file
   * changes both the property and its init function, so callers that use the old name stop
   * compiling.
   */
  public val android_logo_120x19: DrawableResource by 
      lazy { init_android_logo_120x19() }

  public val connect_34x28_1: DrawableResource by 
      lazy { init_connect_34x28_1() }

  public val connect_not_34x28_1: DrawableResource by 
      lazy { init_connect_not_34x28_1() }

  public val connect_not_34x30_1: DrawableResource by 
      lazy { init_connect_not_34x30_1() }

  public val email_42x42_1: DrawableResource by 
      lazy { init_email_42x42_1() }

  public val fw_24x24_1: DrawableResource by 
      lazy { init_fw_24x24_1() }

  /**
   * Names without a size suffix, like this one, are used as they are. The suffix digits are part
   * of the identifier, and nothing here reads them as dimensions.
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

  public val log_err_24x24: DrawableResource by 
      lazy { init_log_err_24x24() }

  public val log_info_24x24: DrawableResource by 
      lazy { init_log_info_24x24() }

  public val log_warn_24x24_1: DrawableResource by 
      lazy { init_log_warn_24x24_1() }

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

  /**
   * The two mitsu_1f_ver properties differ only by their version digit and are separate resources,
   * so each keeps its own lazy instance.
   */
  public val mitsu_1f_ver_1_1: DrawableResource by 
      lazy { init_mitsu_1f_ver_1_1() }

  public val mitsu_1f_ver_2_1: DrawableResource by 
      lazy { init_mitsu_1f_ver_2_1() }

  public val ms_windows_logo_2021_120x25: DrawableResource by 
      lazy { init_ms_windows_logo_2021_120x25() }

  public val ok_26x20_1: DrawableResource by 
      lazy { init_ok_26x20_1() }

  public val pewm_logo: DrawableResource by 
      lazy { init_pewm_logo() }

  public val pewm_logo79x32: DrawableResource by 
      lazy { init_pewm_logo79x32() }

  /**
   * The pewm_logo variants stand side by side as separate properties. Choosing one over another is
   * up to the caller, since nothing in this object relates them.
   */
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

  public val website_42x42_1: DrawableResource by 
      lazy { init_website_42x42_1() }
}
