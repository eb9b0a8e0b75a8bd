package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.StringResource

/**
 * Each property holds one string resource and is built only on first read, so entries never used
 * by a screen never allocate a StringResource. Kotlin's lazy delegate defaults to synchronized
 * mode, so concurrent first reads from several threads still run each init function once and every
 * caller sees the same instance.
 */
public object CommonMainString0 {
  /**
   * The property name is the lookup key callers pass to stringResource or getString; renaming it
   * breaks every call site, while the text itself is resolved per locale at read time, not here.
   */
  public val Aborted_usr_connect: StringResource by lazy { init_Aborted_usr_connect() }

  /**
   * Names that are long enough to wrap keep the same lazy pattern; the line break changes nothing
   * about when init runs.
   */
  public val Abrasion_resistance_of_thermal_head: StringResource by lazy {
      init_Abrasion_resistance_of_thermal_head()
  }

  public val Absent: StringResource by lazy { init_Absent() }

  public val Activate_User_Account: StringResource by lazy { init_Activate_User_Account() }

  public val Activation_code: StringResource by lazy { init_Activation_code() }

  public val Activation_error: StringResource by lazy { init_Activation_error() }

  public val Active: StringResource by lazy { init_Active() }

  public val Add: StringResource by lazy { init_Add() }

  public val Apply: StringResource by lazy { init_Apply() }

  public val Autocutter_service_life: StringResource by lazy { init_Autocutter_service_life() }

  public val Build_Systems: StringResource by lazy { init_Build_Systems() }

  public val CPUs: StringResource by lazy { init_CPUs() }

  public val Cancel: StringResource by lazy { init_Cancel() }

  public val Cannot_change_password_for_unknown_user: StringResource by lazy {
      init_Cannot_change_password_for_unknown_user()
  }

  public val Cannot_load_data_disconnected_user: StringResource by lazy {
      init_Cannot_load_data_disconnected_user()
  }

  public val Change_data: StringResource by lazy { init_Change_data() }

  public val Change_password: StringResource by lazy { init_Change_password() }

  public val Change_user_info: StringResource by lazy { init_Change_user_info() }

  public val Cloud_Data: StringResource by lazy { init_Cloud_Data() }

  public val Comment: StringResource by lazy { init_Comment() }

  public val Completed: StringResource by lazy { init_Completed() }

  public val Confirm_password: StringResource by lazy { init_Confirm_password() }

  public val Confirm_password_must_be_same: StringResource by lazy {
      init_Confirm_password_must_be_same()
  }

  public val Connect: StringResource by lazy { init_Connect() }

  public val Connected_user_to_host: StringResource by lazy { init_Connected_user_to_host() }

  public val Connection_to_host: StringResource by lazy { init_Connection_to_host() }

  public val Connection_type: StringResource by lazy { init_Connection_type() }

  public val Contact: StringResource by lazy { init_Contact() }

  /**
   * The Arg1 suffix marks a string with one format placeholder, so callers must supply exactly one
   * argument when resolving it or the placeholder is left unfilled.
   */
  public val CopyRight_Pewm_Arg1: StringResource by lazy { init_CopyRight_Pewm_Arg1() }

  public val Create_Account: StringResource by lazy { init_Create_Account() }

  /**
   * The key is spelled Development_Environmen here, and the property must match its init function
   * letter for letter; correcting only one side stops the file from compiling.
   */
  public val Development_Environmen: StringResource by lazy { init_Development_Environmen() }

  public val Disconnect: StringResource by lazy { init_Disconnect() }

  public val Disconnect_user: StringResource by lazy { init_Disconnect_user() }

  public val Disconnected_user: StringResource by lazy { init_Disconnected_user() }

  public val Dobus_Contact_EMail: StringResource by lazy { init_Dobus_Contact_EMail() }

  /**
   * Entries ending in HRef pair with the entry of the same stem, which suggests the plain one is
   * display text and the HRef one a link target; the shown code only proves they are separate
   * resources.
   */
  public val Dobus_Contact_EMail_HRef: StringResource by lazy { init_Dobus_Contact_EMail_HRef() }

  public val Dobus_Contact_WebSite: StringResource by lazy { init_Dobus_Contact_WebSite() }

  public val Dobus_Contact_WebSite_HRef: StringResource by lazy { init_Dobus_Contact_WebSite_HRef() }

  public val Dobus_PostAdr: StringResource by lazy { init_Dobus_PostAdr() }

  public val Dobus_PostAdr_HRef: StringResource by lazy { init_Dobus_PostAdr_HRef() }

  public val Dobus_Registration: StringResource by lazy { init_Dobus_Registration() }

  public val Dobus_Registration_HRef: StringResource by lazy { init_Dobus_Registration_HRef() }

  public val Download: StringResource by lazy { init_Download() }

  public val Electric_motor: StringResource by lazy { init_Electric_motor() }

  public val Error_loading_user_data: StringResource by lazy { init_Error_loading_user_data() }

  public val Exit: StringResource by lazy { init_Exit() }

  public val Expired: StringResource by lazy { init_Expired() }

  public val FW_versions: StringResource by lazy { init_FW_versions() }

  public val Failed_previous_cmd_in_processing: StringResource by lazy {
      init_Failed_previous_cmd_in_processing()
  }

  public val Failed_to_load_data_from_server: StringResource by lazy {
      init_Failed_to_load_data_from_server()
  }

  public val Failed_to_update_data_on_server: StringResource by lazy {
      init_Failed_to_update_data_on_server()
  }

  public val Failed_to_update_usr_info: StringResource by lazy {
      init_Failed_to_update_usr_info()
  }

  public val Fiscal_Registrar_MITSU_1_F: StringResource by lazy {
      init_Fiscal_Registrar_MITSU_1_F()
  }

  public val Generate_user_license: StringResource by lazy { init_Generate_user_license() }

  /**
   * A 3arg suffix means three placeholders; the arguments are matched by position, so their order
   * at the call site matters.
   */
  public val Generate_user_license_description_3arg: StringResource by lazy {
      init_Generate_user_license_description_3arg()
  }

  public val Incomplete_user_disconnection: StringResource by lazy {
      init_Incomplete_user_disconnection()
  }

  public val Info_Tag: StringResource by lazy { init_Info_Tag() }

  public val Invalid_activation_code: StringResource by lazy { init_Invalid_activation_code() }

  public val Invalid_email_address: StringResource by lazy { init_Invalid_email_address() }

  public val Invalid_license_number: StringResource by lazy { init_Invalid_license_number() }

  /**
   * Same three-argument rule as the license description: callers pass three values in placeholder
   * order.
   */
  public val Invalid_taxpayer_id_3arg: StringResource by lazy { init_Invalid_taxpayer_id_3arg() }

  public val License_start_date: StringResource by lazy { init_License_start_date() }

  /**
   * The trailing underscore is part of the key, so License_until_ and a name without it would be
   * different resources.
   */
  public val License_until_: StringResource by lazy { init_License_until_() }

  public val Licenses: StringResource by lazy { init_Licenses() }

  public val List_of_KKT: StringResource by lazy { init_List_of_KKT() }

  public val Loaded_data_from_server: StringResource by lazy { init_Loaded_data_from_server() }

  public val Loaded_user_info: StringResource by lazy { init_Loaded_user_info() }

  public val Logo_Txt_1C: StringResource by lazy { init_Logo_Txt_1C() }

  public val Logo_Txt_1C_HRef: StringResource by lazy { init_Logo_Txt_1C_HRef() }

  public val Logo_Txt_Bifit: StringResource by lazy { init_Logo_Txt_Bifit() }

  public val Logo_Txt_Bifit_HRef: StringResource by lazy { init_Logo_Txt_Bifit_HRef() }

  public val Logo_Txt_IIKO: StringResource by lazy { init_Logo_Txt_IIKO() }

  public val Logo_Txt_IIKO_HRef: StringResource by lazy { init_Logo_Txt_IIKO_HRef() }

  public val Logo_Txt_K5: StringResource by lazy { init_Logo_Txt_K5() }

  public val Logo_Txt_K5_HRef: StringResource by lazy { init_Logo_Txt_K5_HRef() }

  public val Logo_Txt_Microinvest: StringResource by lazy { init_Logo_Txt_Microinvest() }

  public val Logo_Txt_Microinvest_HRef: StringResource by lazy {
      init_Logo_Txt_Microinvest_HRef()
  }

  public val Logo_Txt_RKepper: StringResource by lazy { init_Logo_Txt_RKepper() }

  public val Logo_Txt_RKepper_HRef: StringResource by lazy { init_Logo_Txt_RKepper_HRef() }

  public val Logo_Txt_topaz_azs: StringResource by lazy { init_Logo_Txt_topaz_azs() }

  public val Logo_Txt_topaz_azs_HRef: StringResource by lazy { init_Logo_Txt_topaz_azs_HRef() }

  /**
   * Names ending in _arg carry one placeholder for a length value, supplied by the caller when the
   * text is resolved.
   */
  public val Min_Txt_Len_arg: StringResource by lazy { init_Min_Txt_Len_arg() }

  public val Mitsu_1F_ver_1_Description: StringResource by lazy {
      init_Mitsu_1F_ver_1_Description()
  }

  public val Mitsu_1F_ver_2_Description: StringResource by lazy {
      init_Mitsu_1F_ver_2_Description()
  }

  public val Mitsu_1_F: StringResource by lazy { init_Mitsu_1_F() }

  public val Mitsu_Contact_Telegram: StringResource by lazy { init_Mitsu_Contact_Telegram() }

  public val Mitsu_Contact_Telegram_HRef: StringResource by lazy {
      init_Mitsu_Contact_Telegram_HRef()
  }

  public val Mitsu_Software_compatibility: StringResource by lazy {
      init_Mitsu_Software_compatibility()
  }

  public val New_password: StringResource by lazy { init_New_password() }

  public val New_password_must_be_different: StringResource by lazy {
      init_New_password_must_be_different()
  }

  public val Next: StringResource by lazy { init_Next() }

  public val Number_of_unused_licenses: StringResource by lazy { init_Number_of_unused_licenses() }

  public val OK: StringResource by lazy { init_OK() }

  public val Old_password: StringResource by lazy { init_Old_password() }

  public val Operating_temperature: StringResource by lazy { init_Operating_temperature() }

  public val Order: StringResource by lazy { init_Order() }

  public val Order_Number_of_licenses: StringResource by lazy {
      init_Order_Number_of_licenses()
  }

  public val Paper_width: StringResource by lazy { init_Paper_width() }

  public val PewmExitApp: StringResource by lazy { init_PewmExitApp() }

  public val Pewm_Download_Info_Android_Mobile: StringResource by lazy {
      init_Pewm_Download_Info_Android_Mobile()
  }

  public val Pewm_Download_Info_Linux: StringResource by lazy { init_Pewm_Download_Info_Linux() }

  public val Pewm_Download_Info_MacOS: StringResource by lazy { init_Pewm_Download_Info_MacOS() }

  public val Pewm_Download_Info_MsWindows: StringResource by lazy {
      init_Pewm_Download_Info_MsWindows()
  }

  public val Pewm_Download_Info_iOS_Mobile: StringResource by lazy {
      init_Pewm_Download_Info_iOS_Mobile()
  }

  public val Power_supply_Input: StringResource by lazy { init_Power_supply_Input() }

  public val Power_supply_Output: StringResource by lazy { init_Power_supply_Output() }

  public val Printing_resolution: StringResource by lazy { init_Printing_resolution() }

  public val Product_warranty: StringResource by lazy { init_Product_warranty() }

  public val Received_server_key: StringResource by lazy { init_Received_server_key() }

  public val Refresh: StringResource by lazy { init_Refresh() }

  public val Save: StringResource by lazy { init_Save() }

  public val Save_following_changes: StringResource by lazy { init_Save_following_changes() }

  public val Success_account_activation: StringResource by lazy {
      init_Success_account_activation()
  }

  public val Success_connect_to_host: StringResource by lazy { init_Success_connect_to_host() }

  public val Tax_Payer_Id: StringResource by lazy { init_Tax_Payer_Id() }

  public val Telemetry: StringResource by lazy { init_Telemetry() }

  public val Thermal_head_warranty: StringResource by lazy { init_Thermal_head_warranty() }

  public val Thermal_printing_speed: StringResource by lazy { init_Thermal_printing_speed() }

  public val Updated_data_on_server: StringResource by lazy { init_Updated_data_on_server() }

  public val Upload: StringResource by lazy { init_Upload() }

  public val User: StringResource by lazy { init_User() }

  /**
   * Same single length placeholder as Min_Txt_Len_arg, kept as its own key so the wording can
   * differ for user names.
   */
  public val UserName_Must_be_Len_arg: StringResource by lazy {
      init_UserName_Must_be_Len_arg()
  }

  /**
   * Password length text is a separate key from the user name one, though both take one argument.
   */
  public val UserPassword_Must_be_Len_arg: StringResource by lazy {
      init_UserPassword_Must_be_Len_arg()
  }

  public val User_Account: StringResource by lazy { init_User_Account() }

  public val Users: StringResource by lazy { init_Users() }

  public val UsrPassLabel: StringResource by lazy { init_UsrPassLabel() }

  public val UsrType_Admin: StringResource by lazy { init_UsrType_Admin() }

  public val UsrType_Regular: StringResource by lazy { init_UsrType_Regular() }

  public val UsrUIdLabel: StringResource by lazy { init_UsrUIdLabel() }

  /**
   * Lower-case keys sit after the upper-case ones because the entries are ordered by character
   * code, where capitals sort before lower case; new keys should keep that order so this block
   * lines up with its init functions.
   */
  public val app_name: StringResource by lazy { init_app_name() }

  public val createDate: StringResource by lazy { init_createDate() }

  public val license_order: StringResource by lazy { init_license_order() }

  public val publicName: StringResource by lazy { init_publicName() }

  public val sent_request: StringResource by lazy { init_sent_request() }

  public val usrContacts: StringResource by lazy { init_usrContacts() }

  public val usrDbIdType: StringResource by lazy { init_usrDbIdType() }

  public val usrPhone: StringResource by lazy { init_usrPhone() }

  /**
   * Last entry; the object has no other state, so reading any property touches only its own lazy
   * holder and never forces the others.
   */
  public val usrUName: StringResource by lazy { init_usrUName() }
}
