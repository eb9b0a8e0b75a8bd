/*
 * Declares 138 localized strings for the Compose resources library, each pointing at byte ranges
 * inside a Russian and a default .cvr strings file. For every key, a private init_ function builds
 * the StringResource and a lazy property on CommonMainString0 caches it on first read. A
 * Res.string extension property hands out that same cached value. The collector function copies
 * every cached resource into a map supplied by the caller, under the same key string, which forces
 * all the lazy initializers to run. The map key, property name, id suffix and key field must stay
 * identical, and each item's offset and size must match the bytes actually present in the .cvr
 * file it names.
 */
@file:OptIn(InternalResourceApi::class)

package valtalix.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Fills the given map with one entry per key using MutableMap's set operator. An entry already
 * stored under the same key is replaced, not duplicated, and entries for other keys are left as
 * they are. Each right-hand side reads a lazy property, so one call builds every StringResource in
 * the object at once instead of on demand. The InternalResourceApi marker makes any caller opt in
 * to that API as well. Nothing is returned; the result exists only in the map passed in.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key is the exact text of the property name and of that resource's key field. A lookup
  // by the string "Aborted_usr_connect" therefore yields the same instance as
  // Res.string.Aborted_usr_connect, because both read one lazy property.
  map["Aborted_usr_connect"] = CommonMainString0.Aborted_usr_connect
  map["Abrasion_resistance_of_thermal_head"] = CommonMainString0.Abrasion_resistance_of_thermal_head
  map["Absent"] = CommonMainString0.Absent
  map["Activate_User_Account"] = CommonMainString0.Activate_User_Account
  map["Activation_code"] = CommonMainString0.Activation_code
  map["Activation_error"] = CommonMainString0.Activation_error
  map["Active"] = CommonMainString0.Active
  map["Add"] = CommonMainString0.Add
  map["Apply"] = CommonMainString0.Apply
  map["Autocutter_service_life"] = CommonMainString0.Autocutter_service_life
  map["Build_Systems"] = CommonMainString0.Build_Systems
  map["CPUs"] = CommonMainString0.CPUs
  map["Cancel"] = CommonMainString0.Cancel
  // The assignment wraps onto a second line only because of its length; it is the same kind of put
  // as every other line here.
  map["Cannot_change_password_for_unknown_user"] =
      CommonMainString0.Cannot_change_password_for_unknown_user
  map["Cannot_load_data_disconnected_user"] = CommonMainString0.Cannot_load_data_disconnected_user
  map["Change_data"] = CommonMainString0.Change_data
  map["Change_password"] = CommonMainString0.Change_password
  map["Change_user_info"] = CommonMainString0.Change_user_info
  map["Cloud_Data"] = CommonMainString0.Cloud_Data
  map["Comment"] = CommonMainString0.Comment
  map["Completed"] = CommonMainString0.Completed
  map["Confirm_password"] = CommonMainString0.Confirm_password
  map["Confirm_password_must_be_same"] = CommonMainString0.Confirm_password_must_be_same
  map["Connect"] = CommonMainString0.Connect
  map["Connected_user_to_host"] = CommonMainString0.Connected_user_to_host
  map["Connection_to_host"] = CommonMainString0.Connection_to_host
  map["Connection_type"] = CommonMainString0.Connection_type
  map["Contact"] = CommonMainString0.Contact
  map["CopyRight_Pewm_Arg1"] = CommonMainString0.CopyRight_Pewm_Arg1
  map["Create_Account"] = CommonMainString0.Create_Account
  map["Development_Environmen"] = CommonMainString0.Development_Environmen
  map["Disconnect"] = CommonMainString0.Disconnect
  map["Disconnect_user"] = CommonMainString0.Disconnect_user
  map["Disconnected_user"] = CommonMainString0.Disconnected_user
  map["Dobus_Contact_EMail"] = CommonMainString0.Dobus_Contact_EMail
  map["Dobus_Contact_EMail_HRef"] = CommonMainString0.Dobus_Contact_EMail_HRef
  map["Dobus_Contact_WebSite"] = CommonMainString0.Dobus_Contact_WebSite
  map["Dobus_Contact_WebSite_HRef"] = CommonMainString0.Dobus_Contact_WebSite_HRef
  map["Dobus_PostAdr"] = CommonMainString0.Dobus_PostAdr
  map["Dobus_PostAdr_HRef"] = CommonMainString0.Dobus_PostAdr_HRef
  map["Dobus_Registration"] = CommonMainString0.Dobus_Registration
  map["Dobus_Registration_HRef"] = CommonMainString0.Dobus_Registration_HRef
  map["Download"] = CommonMainString0.Download
  map["Electric_motor"] = CommonMainString0.Electric_motor
  map["Error_loading_user_data"] = CommonMainString0.Error_loading_user_data
  map["Exit"] = CommonMainString0.Exit
  map["Expired"] = CommonMainString0.Expired
  map["FW_versions"] = CommonMainString0.FW_versions
  map["Failed_previous_cmd_in_processing"] =
      CommonMainString0.Failed_previous_cmd_in_processing
  map["Failed_to_load_data_from_server"] = CommonMainString0.Failed_to_load_data_from_server
  map["Failed_to_update_data_on_server"] = CommonMainString0.Failed_to_update_data_on_server
  map["Failed_to_update_usr_info"] = CommonMainString0.Failed_to_update_usr_info
  map["Fiscal_Registrar_MITSU_1_F"] = CommonMainString0.Fiscal_Registrar_MITSU_1_F
  map["Generate_user_license"] = CommonMainString0.Generate_user_license
  map["Generate_user_license_description_3arg"] =
      CommonMainString0.Generate_user_license_description_3arg
  map["Incomplete_user_disconnection"] = CommonMainString0.Incomplete_user_disconnection
  map["Info_Tag"] = CommonMainString0.Info_Tag
  map["Invalid_activation_code"] = CommonMainString0.Invalid_activation_code
  map["Invalid_email_address"] = CommonMainString0.Invalid_email_address
  map["Invalid_license_number"] = CommonMainString0.Invalid_license_number
  map["Invalid_taxpayer_id_3arg"] = CommonMainString0.Invalid_taxpayer_id_3arg
  map["License_start_date"] = CommonMainString0.License_start_date
  map["License_until_"] = CommonMainString0.License_until_
  map["Licenses"] = CommonMainString0.Licenses
  map["List_of_KKT"] = CommonMainString0.List_of_KKT
  map["Loaded_data_from_server"] = CommonMainString0.Loaded_data_from_server
  map["Loaded_user_info"] = CommonMainString0.Loaded_user_info
  map["Logo_Txt_1C"] = CommonMainString0.Logo_Txt_1C
  map["Logo_Txt_1C_HRef"] = CommonMainString0.Logo_Txt_1C_HRef
  map["Logo_Txt_Bifit"] = CommonMainString0.Logo_Txt_Bifit
  map["Logo_Txt_Bifit_HRef"] = CommonMainString0.Logo_Txt_Bifit_HRef
  map["Logo_Txt_IIKO"] = CommonMainString0.Logo_Txt_IIKO
  map["Logo_Txt_IIKO_HRef"] = CommonMainString0.Logo_Txt_IIKO_HRef
  map["Logo_Txt_K5"] = CommonMainString0.Logo_Txt_K5
  map["Logo_Txt_K5_HRef"] = CommonMainString0.Logo_Txt_K5_HRef
  map["Logo_Txt_Microinvest"] = CommonMainString0.Logo_Txt_Microinvest
  map["Logo_Txt_Microinvest_HRef"] = CommonMainString0.Logo_Txt_Microinvest_HRef
  map["Logo_Txt_RKepper"] = CommonMainString0.Logo_Txt_RKepper
  map["Logo_Txt_RKepper_HRef"] = CommonMainString0.Logo_Txt_RKepper_HRef
  map["Logo_Txt_topaz_azs"] = CommonMainString0.Logo_Txt_topaz_azs
  map["Logo_Txt_topaz_azs_HRef"] = CommonMainString0.Logo_Txt_topaz_azs_HRef
  map["Min_Txt_Len_arg"] = CommonMainString0.Min_Txt_Len_arg
  map["Mitsu_1F_ver_1_Description"] = CommonMainString0.Mitsu_1F_ver_1_Description
  map["Mitsu_1F_ver_2_Description"] = CommonMainString0.Mitsu_1F_ver_2_Description
  map["Mitsu_1_F"] = CommonMainString0.Mitsu_1_F
  map["Mitsu_Contact_Telegram"] = CommonMainString0.Mitsu_Contact_Telegram
  map["Mitsu_Contact_Telegram_HRef"] = CommonMainString0.Mitsu_Contact_Telegram_HRef
  map["Mitsu_Software_compatibility"] = CommonMainString0.Mitsu_Software_compatibility
  map["New_password"] = CommonMainString0.New_password
  map["New_password_must_be_different"] = CommonMainString0.New_password_must_be_different
  map["Next"] = CommonMainString0.Next
  map["Number_of_unused_licenses"] = CommonMainString0.Number_of_unused_licenses
  // Map keys are case-sensitive strings, so only this exact upper-case spelling is registered; a
  // lookup with any other casing finds nothing.
  map["OK"] = CommonMainString0.OK
  map["Old_password"] = CommonMainString0.Old_password
  map["Operating_temperature"] = CommonMainString0.Operating_temperature
  map["Order"] = CommonMainString0.Order
  map["Order_Number_of_licenses"] = CommonMainString0.Order_Number_of_licenses
  map["Paper_width"] = CommonMainString0.Paper_width
  map["PewmExitApp"] = CommonMainString0.PewmExitApp
  map["Pewm_Download_Info_Android_Mobile"] = CommonMainString0.Pewm_Download_Info_Android_Mobile
  map["Pewm_Download_Info_Linux"] = CommonMainString0.Pewm_Download_Info_Linux
  map["Pewm_Download_Info_MacOS"] = CommonMainString0.Pewm_Download_Info_MacOS
  map["Pewm_Download_Info_MsWindows"] = CommonMainString0.Pewm_Download_Info_MsWindows
  map["Pewm_Download_Info_iOS_Mobile"] = CommonMainString0.Pewm_Download_Info_iOS_Mobile
  map["Power_supply_Input"] = CommonMainString0.Power_supply_Input
  map["Power_supply_Output"] = CommonMainString0.Power_supply_Output
  map["Printing_resolution"] = CommonMainString0.Printing_resolution
  map["Product_warranty"] = CommonMainString0.Product_warranty
  map["Received_server_key"] = CommonMainString0.Received_server_key
  map["Refresh"] = CommonMainString0.Refresh
  map["Save"] = CommonMainString0.Save
  map["Save_following_changes"] = CommonMainString0.Save_following_changes
  map["Success_account_activation"] = CommonMainString0.Success_account_activation
  map["Success_connect_to_host"] = CommonMainString0.Success_connect_to_host
  map["Tax_Payer_Id"] = CommonMainString0.Tax_Payer_Id
  map["Telemetry"] = CommonMainString0.Telemetry
  map["Thermal_head_warranty"] = CommonMainString0.Thermal_head_warranty
  map["Thermal_printing_speed"] = CommonMainString0.Thermal_printing_speed
  map["Updated_data_on_server"] = CommonMainString0.Updated_data_on_server
  map["Upload"] = CommonMainString0.Upload
  map["User"] = CommonMainString0.User
  map["UserName_Must_be_Len_arg"] = CommonMainString0.UserName_Must_be_Len_arg
  map["UserPassword_Must_be_Len_arg"] = CommonMainString0.UserPassword_Must_be_Len_arg
  map["User_Account"] = CommonMainString0.User_Account
  map["Users"] = CommonMainString0.Users
  map["UsrPassLabel"] = CommonMainString0.UsrPassLabel
  map["UsrType_Admin"] = CommonMainString0.UsrType_Admin
  map["UsrType_Regular"] = CommonMainString0.UsrType_Regular
  map["UsrUIdLabel"] = CommonMainString0.UsrUIdLabel
  // This key and the ones after it begin with a lower-case letter and are listed after every
  // upper-case key, following character-code order. Insertion order does not affect lookups, but
  // keeping it aligned with the object's declarations makes a missing entry easy to spot.
  map["app_name"] = CommonMainString0.app_name
  map["createDate"] = CommonMainString0.createDate
  map["license_order"] = CommonMainString0.license_order
  map["publicName"] = CommonMainString0.publicName
  map["sent_request"] = CommonMainString0.sent_request
  map["usrContacts"] = CommonMainString0.usrContacts
  map["usrDbIdType"] = CommonMainString0.usrDbIdType
  map["usrPhone"] = CommonMainString0.usrPhone
  // This is the last put; after it the map holds all 138 keys declared in CommonMainString0, plus
  // whatever entries the caller had already placed under other keys.
  map["usrUName"] = CommonMainString0.usrUName
}

/**
 * Holds one StringResource per key in a read-only lazily initialized property. Kotlin's lazy
 * defaults to synchronized mode, so even when first reads happen concurrently, each init_
 * function's result is stored once. Every later read, from the collector or from a Res.string
 * extension, gets that stored instance. The members are public, but the object itself is internal,
 * so they are reachable only inside this module. Nothing is allocated until a property is first
 * read.
 */
internal object CommonMainString0 {
  /**
   * The first read calls init_Aborted_usr_connect and keeps the resource it returns. Later reads
   * return that stored value without calling the init function again.
   */
  public val Aborted_usr_connect: StringResource by 
      lazy { init_Aborted_usr_connect() }

  public val Abrasion_resistance_of_thermal_head: StringResource by 
      lazy { init_Abrasion_resistance_of_thermal_head() }

  public val Absent: StringResource by 
      lazy { init_Absent() }

  public val Activate_User_Account: StringResource by 
      lazy { init_Activate_User_Account() }

  public val Activation_code: StringResource by 
      lazy { init_Activation_code() }

  public val Activation_error: StringResource by 
      lazy { init_Activation_error() }

  public val Active: StringResource by 
      lazy { init_Active() }

  public val Add: StringResource by 
      lazy { init_Add() }

  public val Apply: StringResource by 
      lazy { init_Apply() }

  public val Autocutter_service_life: StringResource by 
      lazy { init_Autocutter_service_life() }

  public val Build_Systems: StringResource by 
      lazy { init_Build_Systems() }

  public val CPUs: StringResource by 
      lazy { init_CPUs() }

  public val Cancel: StringResource by 
      lazy { init_Cancel() }

  public val Cannot_change_password_for_unknown_user: StringResource by 
      lazy { init_Cannot_change_password_for_unknown_user() }

  public val Cannot_load_data_disconnected_user: StringResource by 
      lazy { init_Cannot_load_data_disconnected_user() }

  public val Change_data: StringResource by 
      lazy { init_Change_data() }

  public val Change_password: StringResource by 
      lazy { init_Change_password() }

  public val Change_user_info: StringResource by 
      lazy { init_Change_user_info() }

  public val Cloud_Data: StringResource by 
      lazy { init_Cloud_Data() }

  public val Comment: StringResource by 
      lazy { init_Comment() }

  public val Completed: StringResource by 
      lazy { init_Completed() }

  public val Confirm_password: StringResource by 
      lazy { init_Confirm_password() }

  public val Confirm_password_must_be_same: StringResource by 
      lazy { init_Confirm_password_must_be_same() }

  public val Connect: StringResource by 
      lazy { init_Connect() }

  public val Connected_user_to_host: StringResource by 
      lazy { init_Connected_user_to_host() }

  public val Connection_to_host: StringResource by 
      lazy { init_Connection_to_host() }

  public val Connection_type: StringResource by 
      lazy { init_Connection_type() }

  public val Contact: StringResource by 
      lazy { init_Contact() }

  public val CopyRight_Pewm_Arg1: StringResource by 
      lazy { init_CopyRight_Pewm_Arg1() }

  public val Create_Account: StringResource by 
      lazy { init_Create_Account() }

  /**
   * The name is spelled Development_Environmen in the map key, this property, the id and the key
   * field. A spelling change must touch all four together, or lookups by string and by property
   * will disagree.
   */
  public val Development_Environmen: StringResource by 
      lazy { init_Development_Environmen() }

  public val Disconnect: StringResource by 
      lazy { init_Disconnect() }

  public val Disconnect_user: StringResource by 
      lazy { init_Disconnect_user() }

  public val Disconnected_user: StringResource by 
      lazy { init_Disconnected_user() }

  public val Dobus_Contact_EMail: StringResource by 
      lazy { init_Dobus_Contact_EMail() }

  public val Dobus_Contact_EMail_HRef: StringResource by 
      lazy { init_Dobus_Contact_EMail_HRef() }

  public val Dobus_Contact_WebSite: StringResource by 
      lazy { init_Dobus_Contact_WebSite() }

  public val Dobus_Contact_WebSite_HRef: StringResource by 
      lazy { init_Dobus_Contact_WebSite_HRef() }

  public val Dobus_PostAdr: StringResource by 
      lazy { init_Dobus_PostAdr() }

  public val Dobus_PostAdr_HRef: StringResource by 
      lazy { init_Dobus_PostAdr_HRef() }

  public val Dobus_Registration: StringResource by 
      lazy { init_Dobus_Registration() }

  public val Dobus_Registration_HRef: StringResource by 
      lazy { init_Dobus_Registration_HRef() }

  public val Download: StringResource by 
      lazy { init_Download() }

  public val Electric_motor: StringResource by 
      lazy { init_Electric_motor() }

  public val Error_loading_user_data: StringResource by 
      lazy { init_Error_loading_user_data() }

  public val Exit: StringResource by 
      lazy { init_Exit() }

  public val Expired: StringResource by 
      lazy { init_Expired() }

  public val FW_versions: StringResource by 
      lazy { init_FW_versions() }

  public val Failed_previous_cmd_in_processing: StringResource by 
      lazy { init_Failed_previous_cmd_in_processing() }

  public val Failed_to_load_data_from_server: StringResource by 
      lazy { init_Failed_to_load_data_from_server() }

  public val Failed_to_update_data_on_server: StringResource by 
      lazy { init_Failed_to_update_data_on_server() }

  public val Failed_to_update_usr_info: StringResource by 
      lazy { init_Failed_to_update_usr_info() }

  public val Fiscal_Registrar_MITSU_1_F: StringResource by 
      lazy { init_Fiscal_Registrar_MITSU_1_F() }

  public val Generate_user_license: StringResource by 
      lazy { init_Generate_user_license() }

  public val Generate_user_license_description_3arg: StringResource by 
      lazy { init_Generate_user_license_description_3arg() }

  public val Incomplete_user_disconnection: StringResource by 
      lazy { init_Incomplete_user_disconnection() }

  public val Info_Tag: StringResource by 
      lazy { init_Info_Tag() }

  public val Invalid_activation_code: StringResource by 
      lazy { init_Invalid_activation_code() }

  public val Invalid_email_address: StringResource by 
      lazy { init_Invalid_email_address() }

  public val Invalid_license_number: StringResource by 
      lazy { init_Invalid_license_number() }

  public val Invalid_taxpayer_id_3arg: StringResource by 
      lazy { init_Invalid_taxpayer_id_3arg() }

  public val License_start_date: StringResource by 
      lazy { init_License_start_date() }

  /**
   * The trailing underscore is part of the key everywhere it appears: map key, property, id and
   * key field. Dropping it in one place alone breaks lookups by name.
   */
  public val License_until_: StringResource by 
      lazy { init_License_until_() }

  public val Licenses: StringResource by 
      lazy { init_Licenses() }

  public val List_of_KKT: StringResource by 
      lazy { init_List_of_KKT() }

  public val Loaded_data_from_server: StringResource by 
      lazy { init_Loaded_data_from_server() }

  public val Loaded_user_info: StringResource by 
      lazy { init_Loaded_user_info() }

  public val Logo_Txt_1C: StringResource by 
      lazy { init_Logo_Txt_1C() }

  public val Logo_Txt_1C_HRef: StringResource by 
      lazy { init_Logo_Txt_1C_HRef() }

  public val Logo_Txt_Bifit: StringResource by 
      lazy { init_Logo_Txt_Bifit() }

  public val Logo_Txt_Bifit_HRef: StringResource by 
      lazy { init_Logo_Txt_Bifit_HRef() }

  public val Logo_Txt_IIKO: StringResource by 
      lazy { init_Logo_Txt_IIKO() }

  public val Logo_Txt_IIKO_HRef: StringResource by 
      lazy { init_Logo_Txt_IIKO_HRef() }

  public val Logo_Txt_K5: StringResource by 
      lazy { init_Logo_Txt_K5() }

  public val Logo_Txt_K5_HRef: StringResource by 
      lazy { init_Logo_Txt_K5_HRef() }

  public val Logo_Txt_Microinvest: StringResource by 
      lazy { init_Logo_Txt_Microinvest() }

  public val Logo_Txt_Microinvest_HRef: StringResource by 
      lazy { init_Logo_Txt_Microinvest_HRef() }

  public val Logo_Txt_RKepper: StringResource by 
      lazy { init_Logo_Txt_RKepper() }

  public val Logo_Txt_RKepper_HRef: StringResource by 
      lazy { init_Logo_Txt_RKepper_HRef() }

  public val Logo_Txt_topaz_azs: StringResource by 
      lazy { init_Logo_Txt_topaz_azs() }

  public val Logo_Txt_topaz_azs_HRef: StringResource by 
      lazy { init_Logo_Txt_topaz_azs_HRef() }

  public val Min_Txt_Len_arg: StringResource by 
      lazy { init_Min_Txt_Len_arg() }

  public val Mitsu_1F_ver_1_Description: StringResource by 
      lazy { init_Mitsu_1F_ver_1_Description() }

  public val Mitsu_1F_ver_2_Description: StringResource by 
      lazy { init_Mitsu_1F_ver_2_Description() }

  public val Mitsu_1_F: StringResource by 
      lazy { init_Mitsu_1_F() }

  public val Mitsu_Contact_Telegram: StringResource by 
      lazy { init_Mitsu_Contact_Telegram() }

  public val Mitsu_Contact_Telegram_HRef: StringResource by 
      lazy { init_Mitsu_Contact_Telegram_HRef() }

  public val Mitsu_Software_compatibility: StringResource by 
      lazy { init_Mitsu_Software_compatibility() }

  public val New_password: StringResource by 
      lazy { init_New_password() }

  public val New_password_must_be_different: StringResource by 
      lazy { init_New_password_must_be_different() }

  public val Next: StringResource by 
      lazy { init_Next() }

  public val Number_of_unused_licenses: StringResource by 
      lazy { init_Number_of_unused_licenses() }

  /**
   * Like every property here, this one's type is declared explicitly as StringResource, so a
   * change to an init_ function's return type fails to compile at this property rather than in
   * callers.
   */
  public val OK: StringResource by 
      lazy { init_OK() }

  public val Old_password: StringResource by 
      lazy { init_Old_password() }

  public val Operating_temperature: StringResource by 
      lazy { init_Operating_temperature() }

  public val Order: StringResource by 
      lazy { init_Order() }

  public val Order_Number_of_licenses: StringResource by 
      lazy { init_Order_Number_of_licenses() }

  public val Paper_width: StringResource by 
      lazy { init_Paper_width() }

  public val PewmExitApp: StringResource by 
      lazy { init_PewmExitApp() }

  public val Pewm_Download_Info_Android_Mobile: StringResource by 
      lazy { init_Pewm_Download_Info_Android_Mobile() }

  public val Pewm_Download_Info_Linux: StringResource by 
      lazy { init_Pewm_Download_Info_Linux() }

  public val Pewm_Download_Info_MacOS: StringResource by 
      lazy { init_Pewm_Download_Info_MacOS() }

  public val Pewm_Download_Info_MsWindows: StringResource by 
      lazy { init_Pewm_Download_Info_MsWindows() }

  public val Pewm_Download_Info_iOS_Mobile: StringResource by 
      lazy { init_Pewm_Download_Info_iOS_Mobile() }

  public val Power_supply_Input: StringResource by 
      lazy { init_Power_supply_Input() }

  public val Power_supply_Output: StringResource by 
      lazy { init_Power_supply_Output() }

  public val Printing_resolution: StringResource by 
      lazy { init_Printing_resolution() }

  public val Product_warranty: StringResource by 
      lazy { init_Product_warranty() }

  public val Received_server_key: StringResource by 
      lazy { init_Received_server_key() }

  public val Refresh: StringResource by 
      lazy { init_Refresh() }

  public val Save: StringResource by 
      lazy { init_Save() }

  public val Save_following_changes: StringResource by 
      lazy { init_Save_following_changes() }

  public val Success_account_activation: StringResource by 
      lazy { init_Success_account_activation() }

  public val Success_connect_to_host: StringResource by 
      lazy { init_Success_connect_to_host() }

  public val Tax_Payer_Id: StringResource by 
      lazy { init_Tax_Payer_Id() }

  public val Telemetry: StringResource by 
      lazy { init_Telemetry() }

  public val Thermal_head_warranty: StringResource by 
      lazy { init_Thermal_head_warranty() }

  public val Thermal_printing_speed: StringResource by 
      lazy { init_Thermal_printing_speed() }

  public val Updated_data_on_server: StringResource by 
      lazy { init_Updated_data_on_server() }

  public val Upload: StringResource by 
      lazy { init_Upload() }

  public val User: StringResource by 
      lazy { init_User() }

  public val UserName_Must_be_Len_arg: StringResource by 
      lazy { init_UserName_Must_be_Len_arg() }

  public val UserPassword_Must_be_Len_arg: StringResource by 
      lazy { init_UserPassword_Must_be_Len_arg() }

  public val User_Account: StringResource by 
      lazy { init_User_Account() }

  public val Users: StringResource by 
      lazy { init_Users() }

  public val UsrPassLabel: StringResource by 
      lazy { init_UsrPassLabel() }

  public val UsrType_Admin: StringResource by 
      lazy { init_UsrType_Admin() }

  public val UsrType_Regular: StringResource by 
      lazy { init_UsrType_Regular() }

  public val UsrUIdLabel: StringResource by 
      lazy { init_UsrUIdLabel() }

  /**
   * The resource cached here carries a single default item instead of the usual Russian and
   * default pair, so every locale resolves it to the same bytes.
   */
  public val app_name: StringResource by 
      lazy { init_app_name() }

  public val createDate: StringResource by 
      lazy { init_createDate() }

  public val license_order: StringResource by 
      lazy { init_license_order() }

  public val publicName: StringResource by 
      lazy { init_publicName() }

  public val sent_request: StringResource by 
      lazy { init_sent_request() }

  public val usrContacts: StringResource by 
      lazy { init_usrContacts() }

  public val usrDbIdType: StringResource by 
      lazy { init_usrDbIdType() }

  public val usrPhone: StringResource by 
      lazy { init_usrPhone() }

  /**
   * The last property in the object; its initializer, like the others, is a private top-level
   * function further down this file, so the object itself has no other code.
   */
  public val usrUName: StringResource by 
      lazy { init_usrUName() }
}

/**
 * Lets code write Res.string.Aborted_usr_connect. The getter has no backing field and forwards
 * each read to the object's lazy property, so this path and the collected map share one instance.
 */
internal val Res.string.Aborted_usr_connect: StringResource
  get() = CommonMainString0.Aborted_usr_connect

/**
 * Builds the resource from two ResourceItems. Each item gives a qualifier set, a .cvr path inside
 * the packaged resources, and the entry's byte offset and size in that file, in the order the
 * library's ResourceItem takes them. Offset plus size gives the first byte past the entry: for the
 * Russian item, 10 + 91 = 101; for the default item, 10 + 67 = 77. The id is the key prefixed with
 * "string:".
 */
private fun init_Aborted_usr_connect(): StringResource = StringResource(
  id = "string:Aborted_usr_connect", 
  key = "Aborted_usr_connect", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10, 91),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 10, 67),
  )
)

/**
 * An extension with only a getter adds no storage to Res.string; repeated reads keep returning the
 * object's single cached StringResource.
 */
internal val Res.string.Abrasion_resistance_of_thermal_head: StringResource
  get() = CommonMainString0.Abrasion_resistance_of_thermal_head

/**
 * The Russian entry starts at 102, one byte past the previous end of 101, and runs 131 bytes to
 * 233. The default entry starts at 78, one past 77, and ends at 169. This one-byte step between
 * neighbouring entries recurs throughout both files.
 */
private fun init_Abrasion_resistance_of_thermal_head(): StringResource = StringResource(
  id = "string:Abrasion_resistance_of_thermal_head", 
  key = "Abrasion_resistance_of_thermal_head", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 102, 131),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 78, 91),
  )
)

internal val Res.string.Absent: StringResource
  get() = CommonMainString0.Absent

/**
 * Russian 234 + 46 ends at 280 and default 170 + 22 ends at 192. The two sizes are stored
 * separately for each file and need not be related.
 */
private fun init_Absent(): StringResource = StringResource(
  id = "string:Absent", 
  key = "Absent", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 234, 46),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 170, 22),
  )
)

internal val Res.string.Activate_User_Account: StringResource
  get() = CommonMainString0.Activate_User_Account

/**
 * Russian 281 + 93 = 374 and default 193 + 57 = 250. Changing the text of any entry in one .cvr
 * file shifts every later offset in that file only, so the items must be regenerated together with
 * the file they point into.
 */
private fun init_Activate_User_Account(): StringResource = StringResource(
  id = "string:Activate_User_Account", 
  key = "Activate_User_Account", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 281, 93),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 193, 57),
  )
)

internal val Res.string.Activation_code: StringResource
  get() = CommonMainString0.Activation_code

/**
 * Russian 375 + 59 = 434 and default 251 + 43 = 294. The empty qualifier set marks the default
 * item, which the library falls back to when no language qualifier matches the current locale.
 */
private fun init_Activation_code(): StringResource = StringResource(
  id = "string:Activation_code", 
  key = "Activation_code", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 375, 59),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 251, 43),
  )
)

internal val Res.string.Activation_error: StringResource
  get() = CommonMainString0.Activation_error

/**
 * The Russian range is 435 to 503 (68 bytes) and the default range is 295 to 343 (48 bytes); each
 * begins one byte after Activation_code's entry in the same file.
 */
private fun init_Activation_error(): StringResource = StringResource(
  id = "string:Activation_error", 
  key = "Activation_error", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 435, 68),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 295, 48),
  )
)

internal val Res.string.Active: StringResource
  get() = CommonMainString0.Active

/**
 * Russian 504 + 34 = 538 and default 344 + 22 = 366. setOf keeps insertion order, so the Russian
 * item comes first when the set is iterated.
 */
private fun init_Active(): StringResource = StringResource(
  id = "string:Active", 
  key = "Active", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 504, 34),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 344, 22),
  )
)

internal val Res.string.Add: StringResource
  get() = CommonMainString0.Add

/**
 * At 15 bytes, 367 to 382, the default item is among the smallest in this file; the Russian item
 * is 35 bytes, 539 to 574.
 */
private fun init_Add(): StringResource = StringResource(
  id = "string:Add", 
  key = "Add", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 539, 35),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 367, 15),
  )
)

internal val Res.string.Apply: StringResource
  get() = CommonMainString0.Apply

/**
 * The Russian entry runs from 575 to 612 (37 bytes); the default entry runs from 383 to 404 (21
 * bytes).
 */
private fun init_Apply(): StringResource = StringResource(
  id = "string:Apply", 
  key = "Apply", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 575, 37),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 383, 21),
  )
)

internal val Res.string.Autocutter_service_life: StringResource
  get() = CommonMainString0.Autocutter_service_life

/**
 * A longer entry: Russian 613 + 143 = 756 and default 405 + 87 = 492. Offset and size together
 * bound what is read, so a stale size would take in too few or too many bytes.
 */
private fun init_Autocutter_service_life(): StringResource = StringResource(
  id = "string:Autocutter_service_life", 
  key = "Autocutter_service_life", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 613, 143),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 405, 87),
  )
)

internal val Res.string.Build_Systems: StringResource
  get() = CommonMainString0.Build_Systems

/**
 * Russian 757 + 57 = 814; default 493 + 41 = 534.
 */
private fun init_Build_Systems(): StringResource = StringResource(
  id = "string:Build_Systems", 
  key = "Build_Systems", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 757, 57),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 493, 41),
  )
)

internal val Res.string.CPUs: StringResource
  get() = CommonMainString0.CPUs

/**
 * Russian 815 to 855 (40 bytes) and default 535 to 555 (20 bytes). There is no fixed ratio between
 * the two files' sizes; compare Add's 35 and 15.
 */
private fun init_CPUs(): StringResource = StringResource(
  id = "string:CPUs", 
  key = "CPUs", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 815, 40),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 535, 20),
  )
)

internal val Res.string.Cancel: StringResource
  get() = CommonMainString0.Cancel

/**
 * Russian 856 + 30 = 886; default 556 + 22 = 578.
 */
private fun init_Cancel(): StringResource = StringResource(
  id = "string:Cancel", 
  key = "Cancel", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 856, 30),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 556, 22),
  )
)

/**
 * The declaration is split across two lines only because of its length; the getter still forwards
 * straight to the object's property.
 */
internal val Res.string.Cannot_change_password_for_unknown_user: StringResource
  get() = CommonMainString0.Cannot_change_password_for_unknown_user

/**
 * Russian 887 + 191 = 1078 and default 579 + 99 = 678; the Russian entry here is nearly twice the
 * size of the default one.
 */
private fun init_Cannot_change_password_for_unknown_user(): StringResource = StringResource(
  id = "string:Cannot_change_password_for_unknown_user", 
  key = "Cannot_change_password_for_unknown_user", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 887, 191),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 579, 99),
  )
)

internal val Res.string.Cannot_load_data_disconnected_user: StringResource
  get() = CommonMainString0.Cannot_load_data_disconnected_user

/**
 * Russian 1079 + 170 = 1249 and default 679 + 90 = 769, each starting one byte after the previous
 * key's end in its file.
 */
private fun init_Cannot_load_data_disconnected_user(): StringResource = StringResource(
  id = "string:Cannot_load_data_disconnected_user", 
  key = "Cannot_load_data_disconnected_user", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1079, 170),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 679, 90),
  )
)

internal val Res.string.Change_data: StringResource
  get() = CommonMainString0.Change_data

/**
 * Russian 1250 + 59 = 1309; default 770 + 35 = 805.
 */
private fun init_Change_data(): StringResource = StringResource(
  id = "string:Change_data", 
  key = "Change_data", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1250, 59),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 770, 35),
  )
)

internal val Res.string.Change_password: StringResource
  get() = CommonMainString0.Change_password

/**
 * Russian 1310 + 63 = 1373; default 806 + 43 = 849.
 */
private fun init_Change_password(): StringResource = StringResource(
  id = "string:Change_password", 
  key = "Change_password", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1310, 63),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 806, 43),
  )
)

internal val Res.string.Change_user_info: StringResource
  get() = CommonMainString0.Change_user_info

/**
 * Russian 1374 + 112 = 1486; default 850 + 48 = 898.
 */
private fun init_Change_user_info(): StringResource = StringResource(
  id = "string:Change_user_info", 
  key = "Change_user_info", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1374, 112),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 850, 48),
  )
)

internal val Res.string.Cloud_Data: StringResource
  get() = CommonMainString0.Cloud_Data

/**
 * Russian 1487 + 34 = 1521; default 899 + 26 = 925.
 */
private fun init_Cloud_Data(): StringResource = StringResource(
  id = "string:Cloud_Data", 
  key = "Cloud_Data", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1487, 34),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 899, 26),
  )
)

internal val Res.string.Comment: StringResource
  get() = CommonMainString0.Comment

/**
 * Russian 1522 + 47 = 1569; default 926 + 27 = 953.
 */
private fun init_Comment(): StringResource = StringResource(
  id = "string:Comment", 
  key = "Comment", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1522, 47),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 926, 27),
  )
)

internal val Res.string.Completed: StringResource
  get() = CommonMainString0.Completed

/**
 * Russian 1570 + 41 = 1611 and default 954 + 29 = 983. The entry that follows these ends in each
 * file belongs to Confirm_password_must_be_same, not to Confirm_password, which is declared next.
 */
private fun init_Completed(): StringResource = StringResource(
  id = "string:Completed", 
  key = "Completed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1570, 41),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 954, 29),
  )
)

internal val Res.string.Confirm_password: StringResource
  get() = CommonMainString0.Confirm_password

/**
 * These bytes come after those of the longer sibling key. The Russian entry, 1766 + 72 = 1838,
 * follows Confirm_password_must_be_same's end at 1765, and the default entry, 1078 + 48 = 1126,
 * follows 1077. Offsets therefore do not follow declaration order and must not be renumbered by
 * position.
 */
private fun init_Confirm_password(): StringResource = StringResource(
  id = "string:Confirm_password", 
  key = "Confirm_password", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1766, 72),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1078, 48),
  )
)

/**
 * Both this extension and Confirm_password's return separate resources even though one key is a
 * prefix of the other; the library matches keys by full text.
 */
internal val Res.string.Confirm_password_must_be_same: StringResource
  get() = CommonMainString0.Confirm_password_must_be_same

/**
 * Russian 1612 + 153 = 1765 and default 984 + 93 = 1077, directly after Completed's ends at 1611
 * and 983.
 */
private fun init_Confirm_password_must_be_same(): StringResource = StringResource(
  id = "string:Confirm_password_must_be_same", 
  key = "Confirm_password_must_be_same", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1612, 153),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 984, 93),
  )
)

internal val Res.string.Connect: StringResource
  get() = CommonMainString0.Connect

/**
 * Another key that is a prefix of others and is stored after them. The Russian entry, 2081 + 31 =
 * 2112, comes after Connection_type's end at 2080, and the default entry, 1301 + 27 = 1328, comes
 * after 1300.
 */
private fun init_Connect(): StringResource = StringResource(
  id = "string:Connect", 
  key = "Connect", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2081, 31),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1301, 27),
  )
)

internal val Res.string.Connected_user_to_host: StringResource
  get() = CommonMainString0.Connected_user_to_host

/**
 * Russian 1839 + 110 = 1949 and default 1127 + 74 = 1201, picking up right after
 * Confirm_password's entries.
 */
private fun init_Connected_user_to_host(): StringResource = StringResource(
  id = "string:Connected_user_to_host", 
  key = "Connected_user_to_host", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1839, 110),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1127, 74),
  )
)

internal val Res.string.Connection_to_host: StringResource
  get() = CommonMainString0.Connection_to_host

/**
 * Russian 1950 + 66 = 2016; default 1202 + 54 = 1256.
 */
private fun init_Connection_to_host(): StringResource = StringResource(
  id = "string:Connection_to_host", 
  key = "Connection_to_host", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 1950, 66),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1202, 54),
  )
)

internal val Res.string.Connection_type: StringResource
  get() = CommonMainString0.Connection_type

/**
 * Russian 2017 + 63 = 2080 and default 1257 + 43 = 1300; these are the last entries before
 * Connect's in each file.
 */
private fun init_Connection_type(): StringResource = StringResource(
  id = "string:Connection_type", 
  key = "Connection_type", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2017, 63),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1257, 43),
  )
)

internal val Res.string.Contact: StringResource
  get() = CommonMainString0.Contact

/**
 * Russian 2113 + 39 = 2152; default 1329 + 27 = 1356.
 */
private fun init_Contact(): StringResource = StringResource(
  id = "string:Contact", 
  key = "Contact", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2113, 39),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1329, 27),
  )
)

internal val Res.string.CopyRight_Pewm_Arg1: StringResource
  get() = CommonMainString0.CopyRight_Pewm_Arg1

/**
 * Russian 2153 + 99 = 2252; default 1357 + 79 = 1436.
 */
private fun init_CopyRight_Pewm_Arg1(): StringResource = StringResource(
  id = "string:CopyRight_Pewm_Arg1", 
  key = "CopyRight_Pewm_Arg1", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2153, 99),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1357, 79),
  )
)

internal val Res.string.Create_Account: StringResource
  get() = CommonMainString0.Create_Account

/**
 * Russian 2253 + 54 = 2307; default 1437 + 42 = 1479.
 */
private fun init_Create_Account(): StringResource = StringResource(
  id = "string:Create_Account", 
  key = "Create_Account", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2253, 54),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1437, 42),
  )
)

internal val Res.string.Development_Environmen: StringResource
  get() = CommonMainString0.Development_Environmen

/**
 * Russian 2308 + 74 = 2382; default 1480 + 62 = 1542.
 */
private fun init_Development_Environmen(): StringResource = StringResource(
  id = "string:Development_Environmen", 
  key = "Development_Environmen", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2308, 74),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1480, 62),
  )
)

internal val Res.string.Disconnect: StringResource
  get() = CommonMainString0.Disconnect

/**
 * This entry is stored after Disconnect_user and Disconnected_user: Russian 2569 + 34 = 2603 and
 * default 1657 + 34 = 1691. Both files give it the same 34-byte size.
 */
private fun init_Disconnect(): StringResource = StringResource(
  id = "string:Disconnect", 
  key = "Disconnect", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2569, 34),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1657, 34),
  )
)

internal val Res.string.Disconnect_user: StringResource
  get() = CommonMainString0.Disconnect_user

/**
 * Russian 2383 + 95 = 2478; default 1543 + 55 = 1598.
 */
private fun init_Disconnect_user(): StringResource = StringResource(
  id = "string:Disconnect_user", 
  key = "Disconnect_user", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2383, 95),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1543, 55),
  )
)

internal val Res.string.Disconnected_user: StringResource
  get() = CommonMainString0.Disconnected_user

/**
 * Russian 2479 + 89 = 2568 and default 1599 + 57 = 1656, just before Disconnect's entries.
 */
private fun init_Disconnected_user(): StringResource = StringResource(
  id = "string:Disconnected_user", 
  key = "Disconnected_user", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2479, 89),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1599, 57),
  )
)

internal val Res.string.Dobus_Contact_EMail: StringResource
  get() = CommonMainString0.Dobus_Contact_EMail

/**
 * Russian 2801 + 47 = 2848 and default 1829 + 47 = 1876, equal sizes in both files. The matching
 * _HRef key's bytes sit immediately before this entry in each file.
 */
private fun init_Dobus_Contact_EMail(): StringResource = StringResource(
  id = "string:Dobus_Contact_EMail", 
  key = "Dobus_Contact_EMail", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2801, 47),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1829, 47),
  )
)

internal val Res.string.Dobus_Contact_EMail_HRef: StringResource
  get() = CommonMainString0.Dobus_Contact_EMail_HRef

/**
 * Russian 2604 + 196 = 2800 and default 1692 + 136 = 1828. This is the only _HRef key in the set
 * whose two sizes differ.
 */
private fun init_Dobus_Contact_EMail_HRef(): StringResource = StringResource(
  id = "string:Dobus_Contact_EMail_HRef", 
  key = "Dobus_Contact_EMail_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2604, 196),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1692, 136),
  )
)

internal val Res.string.Dobus_Contact_WebSite: StringResource
  get() = CommonMainString0.Dobus_Contact_WebSite

/**
 * Russian 2912 + 45 = 2957 and default 1940 + 45 = 1985, placed after the _HRef companion in both
 * files.
 */
private fun init_Dobus_Contact_WebSite(): StringResource = StringResource(
  id = "string:Dobus_Contact_WebSite", 
  key = "Dobus_Contact_WebSite", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2912, 45),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1940, 45),
  )
)

internal val Res.string.Dobus_Contact_WebSite_HRef: StringResource
  get() = CommonMainString0.Dobus_Contact_WebSite_HRef

/**
 * Russian 2849 + 62 = 2911 and default 1877 + 62 = 1939; both files use the same size.
 */
private fun init_Dobus_Contact_WebSite_HRef(): StringResource = StringResource(
  id = "string:Dobus_Contact_WebSite_HRef", 
  key = "Dobus_Contact_WebSite_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2849, 62),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1877, 62),
  )
)

internal val Res.string.Dobus_PostAdr: StringResource
  get() = CommonMainString0.Dobus_PostAdr

/**
 * Russian 3013 + 217 = 3230 and default 2041 + 153 = 2194, following the _HRef entry that ends at
 * 3012 and 2040.
 */
private fun init_Dobus_PostAdr(): StringResource = StringResource(
  id = "string:Dobus_PostAdr", 
  key = "Dobus_PostAdr", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3013, 217),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2041, 153),
  )
)

internal val Res.string.Dobus_PostAdr_HRef: StringResource
  get() = CommonMainString0.Dobus_PostAdr_HRef

/**
 * Russian 2958 + 54 = 3012; default 1986 + 54 = 2040.
 */
private fun init_Dobus_PostAdr_HRef(): StringResource = StringResource(
  id = "string:Dobus_PostAdr_HRef", 
  key = "Dobus_PostAdr_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 2958, 54),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 1986, 54),
  )
)

internal val Res.string.Dobus_Registration: StringResource
  get() = CommonMainString0.Dobus_Registration

/**
 * Russian 3307 + 50 = 3357; default 2271 + 46 = 2317.
 */
private fun init_Dobus_Registration(): StringResource = StringResource(
  id = "string:Dobus_Registration", 
  key = "Dobus_Registration", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3307, 50),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2271, 46),
  )
)

internal val Res.string.Dobus_Registration_HRef: StringResource
  get() = CommonMainString0.Dobus_Registration_HRef

/**
 * Russian 3231 + 75 = 3306 and default 2195 + 75 = 2270, again the same size in both files.
 */
private fun init_Dobus_Registration_HRef(): StringResource = StringResource(
  id = "string:Dobus_Registration_HRef", 
  key = "Dobus_Registration_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3231, 75),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2195, 75),
  )
)

internal val Res.string.Download: StringResource
  get() = CommonMainString0.Download

/**
 * Russian 3358 + 36 = 3394; default 2318 + 28 = 2346.
 */
private fun init_Download(): StringResource = StringResource(
  id = "string:Download", 
  key = "Download", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3358, 36),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2318, 28),
  )
)

internal val Res.string.Electric_motor: StringResource
  get() = CommonMainString0.Electric_motor

/**
 * Russian 3395 + 106 = 3501; default 2347 + 66 = 2413.
 */
private fun init_Electric_motor(): StringResource = StringResource(
  id = "string:Electric_motor", 
  key = "Electric_motor", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3395, 106),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2347, 66),
  )
)

internal val Res.string.Error_loading_user_data: StringResource
  get() = CommonMainString0.Error_loading_user_data

/**
 * Russian 3502 + 123 = 3625; default 2414 + 63 = 2477.
 */
private fun init_Error_loading_user_data(): StringResource = StringResource(
  id = "string:Error_loading_user_data", 
  key = "Error_loading_user_data", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3502, 123),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2414, 63),
  )
)

internal val Res.string.Exit: StringResource
  get() = CommonMainString0.Exit

/**
 * Russian 3626 + 32 = 3658; default 2478 + 20 = 2498.
 */
private fun init_Exit(): StringResource = StringResource(
  id = "string:Exit", 
  key = "Exit", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3626, 32),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2478, 20),
  )
)

internal val Res.string.Expired: StringResource
  get() = CommonMainString0.Expired

/**
 * Russian 3659 + 39 = 3698; default 2499 + 27 = 2526.
 */
private fun init_Expired(): StringResource = StringResource(
  id = "string:Expired", 
  key = "Expired", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3659, 39),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2499, 27),
  )
)

internal val Res.string.FW_versions: StringResource
  get() = CommonMainString0.FW_versions

/**
 * Russian 3699 + 39 = 3738 and default 2527 + 35 = 2562. The upper-case W sorts before lower-case
 * letters, which is why this key precedes the Failed_ keys in both the declarations and the files.
 */
private fun init_FW_versions(): StringResource = StringResource(
  id = "string:FW_versions", 
  key = "FW_versions", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3699, 39),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2527, 35),
  )
)

/**
 * A plain forwarding getter, so adding or removing a key means changing the map entry, the object
 * property, this extension and the init function together.
 */
internal val Res.string.Failed_previous_cmd_in_processing: StringResource
  get() = CommonMainString0.Failed_previous_cmd_in_processing

/**
 * Russian 3739 + 161 = 3900; default 2563 + 101 = 2664.
 */
private fun init_Failed_previous_cmd_in_processing(): StringResource = StringResource(
  id = "string:Failed_previous_cmd_in_processing", 
  key = "Failed_previous_cmd_in_processing", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3739, 161),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2563, 101),
  )
)

internal val Res.string.Failed_to_load_data_from_server: StringResource
  get() = CommonMainString0.Failed_to_load_data_from_server

/**
 * Russian 3901 + 139 = 4040; default 2665 + 91 = 2756.
 */
private fun init_Failed_to_load_data_from_server(): StringResource = StringResource(
  id = "string:Failed_to_load_data_from_server", 
  key = "Failed_to_load_data_from_server", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 3901, 139),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2665, 91),
  )
)

internal val Res.string.Failed_to_update_data_on_server: StringResource
  get() = CommonMainString0.Failed_to_update_data_on_server

/**
 * Russian 4041 + 131 = 4172; default 2757 + 87 = 2844.
 */
private fun init_Failed_to_update_data_on_server(): StringResource = StringResource(
  id = "string:Failed_to_update_data_on_server", 
  key = "Failed_to_update_data_on_server", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 4041, 131),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2757, 87),
  )
)

internal val Res.string.Failed_to_update_usr_info: StringResource
  get() = CommonMainString0.Failed_to_update_usr_info

/**
 * Russian 4173 + 149 = 4322; default 2845 + 69 = 2914.
 */
private fun init_Failed_to_update_usr_info(): StringResource = StringResource(
  id = "string:Failed_to_update_usr_info", 
  key = "Failed_to_update_usr_info", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 4173, 149),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2845, 69),
  )
)

internal val Res.string.Fiscal_Registrar_MITSU_1_F: StringResource
  get() = CommonMainString0.Fiscal_Registrar_MITSU_1_F

/**
 * Here the default entry is the larger one: default 2915 + 70 = 2985 against Russian 4323 + 54 =
 * 4377.
 */
private fun init_Fiscal_Registrar_MITSU_1_F(): StringResource = StringResource(
  id = "string:Fiscal_Registrar_MITSU_1_F", 
  key = "Fiscal_Registrar_MITSU_1_F", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 4323, 54),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2915, 70),
  )
)

internal val Res.string.Generate_user_license: StringResource
  get() = CommonMainString0.Generate_user_license

/**
 * Stored after the _3arg variant in both files: Russian 4769 + 81 = 4850 and default 3269 + 61 =
 * 3330.
 */
private fun init_Generate_user_license(): StringResource = StringResource(
  id = "string:Generate_user_license", 
  key = "Generate_user_license", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 4769, 81),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3269, 61),
  )
)

internal val Res.string.Generate_user_license_description_3arg: StringResource
  get() = CommonMainString0.Generate_user_license_description_3arg

/**
 * These are the largest entries of this set in both files: Russian 4378 + 390 = 4768 and default
 * 2986 + 282 = 3268.
 */
private fun init_Generate_user_license_description_3arg(): StringResource = StringResource(
  id = "string:Generate_user_license_description_3arg", 
  key = "Generate_user_license_description_3arg", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 4378, 390),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 2986, 282),
  )
)

internal val Res.string.Incomplete_user_disconnection: StringResource
  get() = CommonMainString0.Incomplete_user_disconnection

/**
 * Russian 4851 + 129 = 4980; default 3331 + 85 = 3416.
 */
private fun init_Incomplete_user_disconnection(): StringResource = StringResource(
  id = "string:Incomplete_user_disconnection", 
  key = "Incomplete_user_disconnection", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 4851, 129),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3331, 85),
  )
)

internal val Res.string.Info_Tag: StringResource
  get() = CommonMainString0.Info_Tag

/**
 * Russian 4981 + 36 = 5017; default 3417 + 24 = 3441.
 */
private fun init_Info_Tag(): StringResource = StringResource(
  id = "string:Info_Tag", 
  key = "Info_Tag", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 4981, 36),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3417, 24),
  )
)

internal val Res.string.Invalid_activation_code: StringResource
  get() = CommonMainString0.Invalid_activation_code

/**
 * Russian 5018 + 87 = 5105; default 3442 + 63 = 3505.
 */
private fun init_Invalid_activation_code(): StringResource = StringResource(
  id = "string:Invalid_activation_code", 
  key = "Invalid_activation_code", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5018, 87),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3442, 63),
  )
)

internal val Res.string.Invalid_email_address: StringResource
  get() = CommonMainString0.Invalid_email_address

/**
 * Russian 5106 + 137 = 5243; default 3506 + 69 = 3575.
 */
private fun init_Invalid_email_address(): StringResource = StringResource(
  id = "string:Invalid_email_address", 
  key = "Invalid_email_address", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5106, 137),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3506, 69),
  )
)

internal val Res.string.Invalid_license_number: StringResource
  get() = CommonMainString0.Invalid_license_number

/**
 * Russian 5244 + 198 = 5442; default 3576 + 114 = 3690.
 */
private fun init_Invalid_license_number(): StringResource = StringResource(
  id = "string:Invalid_license_number", 
  key = "Invalid_license_number", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5244, 198),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3576, 114),
  )
)

internal val Res.string.Invalid_taxpayer_id_3arg: StringResource
  get() = CommonMainString0.Invalid_taxpayer_id_3arg

/**
 * Russian 5443 + 164 = 5607; default 3691 + 104 = 3795.
 */
private fun init_Invalid_taxpayer_id_3arg(): StringResource = StringResource(
  id = "string:Invalid_taxpayer_id_3arg", 
  key = "Invalid_taxpayer_id_3arg", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5443, 164),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3691, 104),
  )
)

internal val Res.string.License_start_date: StringResource
  get() = CommonMainString0.License_start_date

/**
 * Russian 5608 + 78 = 5686; default 3796 + 50 = 3846.
 */
private fun init_License_start_date(): StringResource = StringResource(
  id = "string:License_start_date", 
  key = "License_start_date", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5608, 78),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3796, 50),
  )
)

/**
 * The getter name keeps the trailing underscore, so callers must write it exactly as declared
 * here.
 */
internal val Res.string.License_until_: StringResource
  get() = CommonMainString0.License_until_

/**
 * Russian 5687 + 90 = 5777; default 3847 + 66 = 3913.
 */
private fun init_License_until_(): StringResource = StringResource(
  id = "string:License_until_", 
  key = "License_until_", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5687, 90),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3847, 66),
  )
)

internal val Res.string.Licenses: StringResource
  get() = CommonMainString0.Licenses

/**
 * Russian 5778 + 40 = 5818; default 3914 + 28 = 3942.
 */
private fun init_Licenses(): StringResource = StringResource(
  id = "string:Licenses", 
  key = "Licenses", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5778, 40),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3914, 28),
  )
)

internal val Res.string.List_of_KKT: StringResource
  get() = CommonMainString0.List_of_KKT

/**
 * Russian 5819 + 43 = 5862 and default 3943 + 43 = 3986, the same size in both files.
 */
private fun init_List_of_KKT(): StringResource = StringResource(
  id = "string:List_of_KKT", 
  key = "List_of_KKT", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5819, 43),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3943, 43),
  )
)

internal val Res.string.Loaded_data_from_server: StringResource
  get() = CommonMainString0.Loaded_data_from_server

/**
 * Russian 5863 + 99 = 5962; default 3987 + 67 = 4054.
 */
private fun init_Loaded_data_from_server(): StringResource = StringResource(
  id = "string:Loaded_data_from_server", 
  key = "Loaded_data_from_server", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5863, 99),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 3987, 67),
  )
)

internal val Res.string.Loaded_user_info: StringResource
  get() = CommonMainString0.Loaded_user_info

/**
 * Russian 5963 + 128 = 6091; default 4055 + 56 = 4111.
 */
private fun init_Loaded_user_info(): StringResource = StringResource(
  id = "string:Loaded_user_info", 
  key = "Loaded_user_info", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 5963, 128),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4055, 56),
  )
)

internal val Res.string.Logo_Txt_1C: StringResource
  get() = CommonMainString0.Logo_Txt_1C

/**
 * Russian 6165 + 23 = 6188 and default 4185 + 23 = 4208, each placed right after this key's _HRef
 * entry.
 */
private fun init_Logo_Txt_1C(): StringResource = StringResource(
  id = "string:Logo_Txt_1C", 
  key = "Logo_Txt_1C", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6165, 23),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4185, 23),
  )
)

internal val Res.string.Logo_Txt_1C_HRef: StringResource
  get() = CommonMainString0.Logo_Txt_1C_HRef

/**
 * Russian 6092 + 72 = 6164 and default 4112 + 72 = 4184. Every Logo_Txt_ _HRef entry in this set
 * has the same size in both files.
 */
private fun init_Logo_Txt_1C_HRef(): StringResource = StringResource(
  id = "string:Logo_Txt_1C_HRef", 
  key = "Logo_Txt_1C_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6092, 72),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4112, 72),
  )
)

internal val Res.string.Logo_Txt_Bifit: StringResource
  get() = CommonMainString0.Logo_Txt_Bifit

/**
 * Russian 6249 + 50 = 6299; default 4269 + 50 = 4319.
 */
private fun init_Logo_Txt_Bifit(): StringResource = StringResource(
  id = "string:Logo_Txt_Bifit", 
  key = "Logo_Txt_Bifit", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6249, 50),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4269, 50),
  )
)

internal val Res.string.Logo_Txt_Bifit_HRef: StringResource
  get() = CommonMainString0.Logo_Txt_Bifit_HRef

/**
 * Russian 6189 + 59 = 6248; default 4209 + 59 = 4268.
 */
private fun init_Logo_Txt_Bifit_HRef(): StringResource = StringResource(
  id = "string:Logo_Txt_Bifit_HRef", 
  key = "Logo_Txt_Bifit_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6189, 59),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4209, 59),
  )
)

internal val Res.string.Logo_Txt_IIKO: StringResource
  get() = CommonMainString0.Logo_Txt_IIKO

/**
 * Russian 6351 + 29 = 6380; default 4371 + 29 = 4400.
 */
private fun init_Logo_Txt_IIKO(): StringResource = StringResource(
  id = "string:Logo_Txt_IIKO", 
  key = "Logo_Txt_IIKO", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6351, 29),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4371, 29),
  )
)

internal val Res.string.Logo_Txt_IIKO_HRef: StringResource
  get() = CommonMainString0.Logo_Txt_IIKO_HRef

/**
 * Russian 6300 + 50 = 6350; default 4320 + 50 = 4370.
 */
private fun init_Logo_Txt_IIKO_HRef(): StringResource = StringResource(
  id = "string:Logo_Txt_IIKO_HRef", 
  key = "Logo_Txt_IIKO_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6300, 50),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4320, 50),
  )
)

internal val Res.string.Logo_Txt_K5: StringResource
  get() = CommonMainString0.Logo_Txt_K5

/**
 * Unlike its _HRef partner, this entry differs in size between the files: Russian 6438 + 39 = 6477
 * and default 4458 + 31 = 4489.
 */
private fun init_Logo_Txt_K5(): StringResource = StringResource(
  id = "string:Logo_Txt_K5", 
  key = "Logo_Txt_K5", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6438, 39),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4458, 31),
  )
)

internal val Res.string.Logo_Txt_K5_HRef: StringResource
  get() = CommonMainString0.Logo_Txt_K5_HRef

/**
 * Russian 6381 + 56 = 6437; default 4401 + 56 = 4457.
 */
private fun init_Logo_Txt_K5_HRef(): StringResource = StringResource(
  id = "string:Logo_Txt_K5_HRef", 
  key = "Logo_Txt_K5_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6381, 56),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4401, 56),
  )
)

internal val Res.string.Logo_Txt_Microinvest: StringResource
  get() = CommonMainString0.Logo_Txt_Microinvest

/**
 * Russian 6560 + 60 = 6620; default 4572 + 44 = 4616.
 */
private fun init_Logo_Txt_Microinvest(): StringResource = StringResource(
  id = "string:Logo_Txt_Microinvest", 
  key = "Logo_Txt_Microinvest", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6560, 60),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4572, 44),
  )
)

internal val Res.string.Logo_Txt_Microinvest_HRef: StringResource
  get() = CommonMainString0.Logo_Txt_Microinvest_HRef

/**
 * Russian 6478 + 81 = 6559; default 4490 + 81 = 4571.
 */
private fun init_Logo_Txt_Microinvest_HRef(): StringResource = StringResource(
  id = "string:Logo_Txt_Microinvest_HRef", 
  key = "Logo_Txt_Microinvest_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6478, 81),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4490, 81),
  )
)

internal val Res.string.Logo_Txt_RKepper: StringResource
  get() = CommonMainString0.Logo_Txt_RKepper

/**
 * Russian 6679 + 36 = 6715; default 4675 + 36 = 4711.
 */
private fun init_Logo_Txt_RKepper(): StringResource = StringResource(
  id = "string:Logo_Txt_RKepper", 
  key = "Logo_Txt_RKepper", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6679, 36),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4675, 36),
  )
)

internal val Res.string.Logo_Txt_RKepper_HRef: StringResource
  get() = CommonMainString0.Logo_Txt_RKepper_HRef

/**
 * Russian 6621 + 57 = 6678; default 4617 + 57 = 4674.
 */
private fun init_Logo_Txt_RKepper_HRef(): StringResource = StringResource(
  id = "string:Logo_Txt_RKepper_HRef", 
  key = "Logo_Txt_RKepper_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6621, 57),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4617, 57),
  )
)

internal val Res.string.Logo_Txt_topaz_azs: StringResource
  get() = CommonMainString0.Logo_Txt_topaz_azs

/**
 * Russian 6788 + 50 = 6838 and default 4784 + 38 = 4822. The lower-case t puts this key after the
 * upper-case-initial keys in the Logo_Txt_ group.
 */
private fun init_Logo_Txt_topaz_azs(): StringResource = StringResource(
  id = "string:Logo_Txt_topaz_azs", 
  key = "Logo_Txt_topaz_azs", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6788, 50),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4784, 38),
  )
)

internal val Res.string.Logo_Txt_topaz_azs_HRef: StringResource
  get() = CommonMainString0.Logo_Txt_topaz_azs_HRef

/**
 * Russian 6716 + 71 = 6787; default 4712 + 71 = 4783.
 */
private fun init_Logo_Txt_topaz_azs_HRef(): StringResource = StringResource(
  id = "string:Logo_Txt_topaz_azs_HRef", 
  key = "Logo_Txt_topaz_azs_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6716, 71),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4712, 71),
  )
)

internal val Res.string.Min_Txt_Len_arg: StringResource
  get() = CommonMainString0.Min_Txt_Len_arg

/**
 * Russian 6839 + 71 = 6910; default 4823 + 51 = 4874.
 */
private fun init_Min_Txt_Len_arg(): StringResource = StringResource(
  id = "string:Min_Txt_Len_arg", 
  key = "Min_Txt_Len_arg", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6839, 71),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4823, 51),
  )
)

internal val Res.string.Mitsu_1F_ver_1_Description: StringResource
  get() = CommonMainString0.Mitsu_1F_ver_1_Description

/**
 * Russian 6911 + 282 = 7193; default 4875 + 246 = 5121.
 */
private fun init_Mitsu_1F_ver_1_Description(): StringResource = StringResource(
  id = "string:Mitsu_1F_ver_1_Description", 
  key = "Mitsu_1F_ver_1_Description", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 6911, 282),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 4875, 246),
  )
)

internal val Res.string.Mitsu_1F_ver_2_Description: StringResource
  get() = CommonMainString0.Mitsu_1F_ver_2_Description

/**
 * Russian 7194 + 278 = 7472 and default 5122 + 242 = 5364, each four bytes shorter than the ver_1
 * entry in the same file.
 */
private fun init_Mitsu_1F_ver_2_Description(): StringResource = StringResource(
  id = "string:Mitsu_1F_ver_2_Description", 
  key = "Mitsu_1F_ver_2_Description", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7194, 278),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5122, 242),
  )
)

internal val Res.string.Mitsu_1_F: StringResource
  get() = CommonMainString0.Mitsu_1_F

/**
 * Russian 7473 + 37 = 7510; default 5365 + 29 = 5394.
 */
private fun init_Mitsu_1_F(): StringResource = StringResource(
  id = "string:Mitsu_1_F", 
  key = "Mitsu_1_F", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7473, 37),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5365, 29),
  )
)

internal val Res.string.Mitsu_Contact_Telegram: StringResource
  get() = CommonMainString0.Mitsu_Contact_Telegram

/**
 * Russian 7587 + 58 = 7645 and default 5471 + 58 = 5529, stored after the _HRef entry.
 */
private fun init_Mitsu_Contact_Telegram(): StringResource = StringResource(
  id = "string:Mitsu_Contact_Telegram", 
  key = "Mitsu_Contact_Telegram", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7587, 58),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5471, 58),
  )
)

internal val Res.string.Mitsu_Contact_Telegram_HRef: StringResource
  get() = CommonMainString0.Mitsu_Contact_Telegram_HRef

/**
 * Russian 7511 + 75 = 7586; default 5395 + 75 = 5470.
 */
private fun init_Mitsu_Contact_Telegram_HRef(): StringResource = StringResource(
  id = "string:Mitsu_Contact_Telegram_HRef", 
  key = "Mitsu_Contact_Telegram_HRef", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7511, 75),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5395, 75),
  )
)

internal val Res.string.Mitsu_Software_compatibility: StringResource
  get() = CommonMainString0.Mitsu_Software_compatibility

/**
 * Russian 7646 + 140 = 7786; default 5530 + 68 = 5598.
 */
private fun init_Mitsu_Software_compatibility(): StringResource = StringResource(
  id = "string:Mitsu_Software_compatibility", 
  key = "Mitsu_Software_compatibility", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7646, 140),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5530, 68),
  )
)

internal val Res.string.New_password: StringResource
  get() = CommonMainString0.New_password

/**
 * Stored after New_password_must_be_different in both files: Russian 7930 + 52 = 7982 and default
 * 5706 + 36 = 5742.
 */
private fun init_New_password(): StringResource = StringResource(
  id = "string:New_password", 
  key = "New_password", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7930, 52),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5706, 36),
  )
)

internal val Res.string.New_password_must_be_different: StringResource
  get() = CommonMainString0.New_password_must_be_different

/**
 * Russian 7787 + 142 = 7929; default 5599 + 106 = 5705.
 */
private fun init_New_password_must_be_different(): StringResource = StringResource(
  id = "string:New_password_must_be_different", 
  key = "New_password_must_be_different", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7787, 142),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5599, 106),
  )
)

internal val Res.string.Next: StringResource
  get() = CommonMainString0.Next

/**
 * Russian 7983 + 40 = 8023; default 5743 + 20 = 5763.
 */
private fun init_Next(): StringResource = StringResource(
  id = "string:Next", 
  key = "Next", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 7983, 40),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5743, 20),
  )
)

internal val Res.string.Number_of_unused_licenses: StringResource
  get() = CommonMainString0.Number_of_unused_licenses

/**
 * The default entry is larger here: 5764 + 69 = 5833 against Russian 8024 + 49 = 8073.
 */
private fun init_Number_of_unused_licenses(): StringResource = StringResource(
  id = "string:Number_of_unused_licenses", 
  key = "Number_of_unused_licenses", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8024, 49),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5764, 69),
  )
)

/**
 * Callers reach this one as Res.string.OK; the name is used exactly as declared.
 */
internal val Res.string.OK: StringResource
  get() = CommonMainString0.OK

/**
 * These are the smallest entries in both files: Russian 8074 + 18 = 8092 and default 5834 + 14 =
 * 5848.
 */
private fun init_OK(): StringResource = StringResource(
  id = "string:OK", 
  key = "OK", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8074, 18),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5834, 14),
  )
)

internal val Res.string.Old_password: StringResource
  get() = CommonMainString0.Old_password

/**
 * Russian 8093 + 56 = 8149; default 5849 + 36 = 5885.
 */
private fun init_Old_password(): StringResource = StringResource(
  id = "string:Old_password", 
  key = "Old_password", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8093, 56),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5849, 36),
  )
)

internal val Res.string.Operating_temperature: StringResource
  get() = CommonMainString0.Operating_temperature

/**
 * Russian 8150 + 81 = 8231; default 5886 + 57 = 5943.
 */
private fun init_Operating_temperature(): StringResource = StringResource(
  id = "string:Operating_temperature", 
  key = "Operating_temperature", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8150, 81),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5886, 57),
  )
)

internal val Res.string.Order: StringResource
  get() = CommonMainString0.Order

/**
 * Stored after Order_Number_of_licenses in both files: Russian 8317 + 37 = 8354 and default 6001 +
 * 21 = 6022.
 */
private fun init_Order(): StringResource = StringResource(
  id = "string:Order", 
  key = "Order", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8317, 37),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6001, 21),
  )
)

internal val Res.string.Order_Number_of_licenses: StringResource
  get() = CommonMainString0.Order_Number_of_licenses

/**
 * Russian 8232 + 84 = 8316; default 5944 + 56 = 6000.
 */
private fun init_Order_Number_of_licenses(): StringResource = StringResource(
  id = "string:Order_Number_of_licenses", 
  key = "Order_Number_of_licenses", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8232, 84),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 5944, 56),
  )
)

internal val Res.string.Paper_width: StringResource
  get() = CommonMainString0.Paper_width

/**
 * Russian 8355 + 55 = 8410; default 6023 + 35 = 6058.
 */
private fun init_Paper_width(): StringResource = StringResource(
  id = "string:Paper_width", 
  key = "Paper_width", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8355, 55),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6023, 35),
  )
)

internal val Res.string.PewmExitApp: StringResource
  get() = CommonMainString0.PewmExitApp

/**
 * Russian 8411 + 67 = 8478; default 6059 + 43 = 6102.
 */
private fun init_PewmExitApp(): StringResource = StringResource(
  id = "string:PewmExitApp", 
  key = "PewmExitApp", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8411, 67),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6059, 43),
  )
)

internal val Res.string.Pewm_Download_Info_Android_Mobile: StringResource
  get() = CommonMainString0.Pewm_Download_Info_Android_Mobile

/**
 * Russian 8479 + 101 = 8580; default 6103 + 89 = 6192.
 */
private fun init_Pewm_Download_Info_Android_Mobile(): StringResource = StringResource(
  id = "string:Pewm_Download_Info_Android_Mobile", 
  key = "Pewm_Download_Info_Android_Mobile", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8479, 101),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6103, 89),
  )
)

internal val Res.string.Pewm_Download_Info_Linux: StringResource
  get() = CommonMainString0.Pewm_Download_Info_Linux

/**
 * Russian 8581 + 108 = 8689; default 6193 + 100 = 6293.
 */
private fun init_Pewm_Download_Info_Linux(): StringResource = StringResource(
  id = "string:Pewm_Download_Info_Linux", 
  key = "Pewm_Download_Info_Linux", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8581, 108),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6193, 100),
  )
)

internal val Res.string.Pewm_Download_Info_MacOS: StringResource
  get() = CommonMainString0.Pewm_Download_Info_MacOS

/**
 * Russian 8690 + 112 = 8802; default 6294 + 96 = 6390.
 */
private fun init_Pewm_Download_Info_MacOS(): StringResource = StringResource(
  id = "string:Pewm_Download_Info_MacOS", 
  key = "Pewm_Download_Info_MacOS", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8690, 112),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6294, 96),
  )
)

internal val Res.string.Pewm_Download_Info_MsWindows: StringResource
  get() = CommonMainString0.Pewm_Download_Info_MsWindows

/**
 * Russian 8803 + 116 = 8919; default 6391 + 104 = 6495.
 */
private fun init_Pewm_Download_Info_MsWindows(): StringResource = StringResource(
  id = "string:Pewm_Download_Info_MsWindows", 
  key = "Pewm_Download_Info_MsWindows", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8803, 116),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6391, 104),
  )
)

internal val Res.string.Pewm_Download_Info_iOS_Mobile: StringResource
  get() = CommonMainString0.Pewm_Download_Info_iOS_Mobile

/**
 * This key is declared last among the Pewm_Download_Info_ keys because lower-case i follows the
 * upper-case letters. Russian 8920 + 89 = 9009 and default 6496 + 73 = 6569.
 */
private fun init_Pewm_Download_Info_iOS_Mobile(): StringResource = StringResource(
  id = "string:Pewm_Download_Info_iOS_Mobile", 
  key = "Pewm_Download_Info_iOS_Mobile", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 8920, 89),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6496, 73),
  )
)

internal val Res.string.Power_supply_Input: StringResource
  get() = CommonMainString0.Power_supply_Input

/**
 * Russian 9010 + 78 = 9088; default 6570 + 54 = 6624.
 */
private fun init_Power_supply_Input(): StringResource = StringResource(
  id = "string:Power_supply_Input", 
  key = "Power_supply_Input", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9010, 78),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6570, 54),
  )
)

internal val Res.string.Power_supply_Output: StringResource
  get() = CommonMainString0.Power_supply_Output

/**
 * Russian 9089 + 83 = 9172; default 6625 + 55 = 6680.
 */
private fun init_Power_supply_Output(): StringResource = StringResource(
  id = "string:Power_supply_Output", 
  key = "Power_supply_Output", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9089, 83),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6625, 55),
  )
)

internal val Res.string.Printing_resolution: StringResource
  get() = CommonMainString0.Printing_resolution

/**
 * Russian 9173 + 71 = 9244; default 6681 + 55 = 6736.
 */
private fun init_Printing_resolution(): StringResource = StringResource(
  id = "string:Printing_resolution", 
  key = "Printing_resolution", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9173, 71),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6681, 55),
  )
)

internal val Res.string.Product_warranty: StringResource
  get() = CommonMainString0.Product_warranty

/**
 * Russian 9245 + 96 = 9341; default 6737 + 60 = 6797.
 */
private fun init_Product_warranty(): StringResource = StringResource(
  id = "string:Product_warranty", 
  key = "Product_warranty", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9245, 96),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6737, 60),
  )
)

internal val Res.string.Received_server_key: StringResource
  get() = CommonMainString0.Received_server_key

/**
 * Russian 9342 + 79 = 9421; default 6798 + 55 = 6853.
 */
private fun init_Received_server_key(): StringResource = StringResource(
  id = "string:Received_server_key", 
  key = "Received_server_key", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9342, 79),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6798, 55),
  )
)

internal val Res.string.Refresh: StringResource
  get() = CommonMainString0.Refresh

/**
 * Russian 9422 + 39 = 9461; default 6854 + 27 = 6881.
 */
private fun init_Refresh(): StringResource = StringResource(
  id = "string:Refresh", 
  key = "Refresh", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9422, 39),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6854, 27),
  )
)

internal val Res.string.Save: StringResource
  get() = CommonMainString0.Save

/**
 * Stored after Save_following_changes in both files: Russian 9585 + 36 = 9621 and default 6957 +
 * 20 = 6977.
 */
private fun init_Save(): StringResource = StringResource(
  id = "string:Save", 
  key = "Save", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9585, 36),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6957, 20),
  )
)

internal val Res.string.Save_following_changes: StringResource
  get() = CommonMainString0.Save_following_changes

/**
 * Russian 9462 + 122 = 9584; default 6882 + 74 = 6956.
 */
private fun init_Save_following_changes(): StringResource = StringResource(
  id = "string:Save_following_changes", 
  key = "Save_following_changes", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9462, 122),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6882, 74),
  )
)

internal val Res.string.Success_account_activation: StringResource
  get() = CommonMainString0.Success_account_activation

/**
 * Russian 9622 + 130 = 9752; default 6978 + 78 = 7056.
 */
private fun init_Success_account_activation(): StringResource = StringResource(
  id = "string:Success_account_activation", 
  key = "Success_account_activation", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9622, 130),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 6978, 78),
  )
)

internal val Res.string.Success_connect_to_host: StringResource
  get() = CommonMainString0.Success_connect_to_host

/**
 * Russian 9753 + 95 = 9848; default 7057 + 63 = 7120.
 */
private fun init_Success_connect_to_host(): StringResource = StringResource(
  id = "string:Success_connect_to_host", 
  key = "Success_connect_to_host", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9753, 95),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7057, 63),
  )
)

internal val Res.string.Tax_Payer_Id: StringResource
  get() = CommonMainString0.Tax_Payer_Id

/**
 * Russian 9849 + 60 = 9909; default 7121 + 40 = 7161.
 */
private fun init_Tax_Payer_Id(): StringResource = StringResource(
  id = "string:Tax_Payer_Id", 
  key = "Tax_Payer_Id", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9849, 60),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7121, 40),
  )
)

internal val Res.string.Telemetry: StringResource
  get() = CommonMainString0.Telemetry

/**
 * Russian 9910 + 45 = 9955; default 7162 + 29 = 7191.
 */
private fun init_Telemetry(): StringResource = StringResource(
  id = "string:Telemetry", 
  key = "Telemetry", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9910, 45),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7162, 29),
  )
)

internal val Res.string.Thermal_head_warranty: StringResource
  get() = CommonMainString0.Thermal_head_warranty

/**
 * Russian 9956 + 117 = 10073; default 7192 + 73 = 7265.
 */
private fun init_Thermal_head_warranty(): StringResource = StringResource(
  id = "string:Thermal_head_warranty", 
  key = "Thermal_head_warranty", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 9956, 117),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7192, 73),
  )
)

internal val Res.string.Thermal_printing_speed: StringResource
  get() = CommonMainString0.Thermal_printing_speed

/**
 * Russian 10074 + 82 = 10156 and default 7266 + 62 = 7328. Offsets now pass 10000, but as plain
 * Int arguments they remain far below Int's limit.
 */
private fun init_Thermal_printing_speed(): StringResource = StringResource(
  id = "string:Thermal_printing_speed", 
  key = "Thermal_printing_speed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10074, 82),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7266, 62),
  )
)

internal val Res.string.Updated_data_on_server: StringResource
  get() = CommonMainString0.Updated_data_on_server

/**
 * Russian 10157 + 122 = 10279; default 7329 + 66 = 7395.
 */
private fun init_Updated_data_on_server(): StringResource = StringResource(
  id = "string:Updated_data_on_server", 
  key = "Updated_data_on_server", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10157, 122),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7329, 66),
  )
)

internal val Res.string.Upload: StringResource
  get() = CommonMainString0.Upload

/**
 * Russian 10280 + 38 = 10318; default 7396 + 22 = 7418.
 */
private fun init_Upload(): StringResource = StringResource(
  id = "string:Upload", 
  key = "Upload", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10280, 38),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7396, 22),
  )
)

internal val Res.string.User: StringResource
  get() = CommonMainString0.User

/**
 * Stored after every other key beginning with User. The Russian entry, 10784 + 44 = 10828, follows
 * Users' end at 10783, and the default entry, 7684 + 20 = 7704, follows 7683.
 */
private fun init_User(): StringResource = StringResource(
  id = "string:User", 
  key = "User", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10784, 44),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7684, 20),
  )
)

internal val Res.string.UserName_Must_be_Len_arg: StringResource
  get() = CommonMainString0.UserName_Must_be_Len_arg

/**
 * Russian 10319 + 156 = 10475; default 7419 + 96 = 7515.
 */
private fun init_UserName_Must_be_Len_arg(): StringResource = StringResource(
  id = "string:UserName_Must_be_Len_arg", 
  key = "UserName_Must_be_Len_arg", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10319, 156),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7419, 96),
  )
)

internal val Res.string.UserPassword_Must_be_Len_arg: StringResource
  get() = CommonMainString0.UserPassword_Must_be_Len_arg

/**
 * Russian 10476 + 168 = 10644; default 7516 + 108 = 7624.
 */
private fun init_UserPassword_Must_be_Len_arg(): StringResource = StringResource(
  id = "string:UserPassword_Must_be_Len_arg", 
  key = "UserPassword_Must_be_Len_arg", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10476, 168),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7516, 108),
  )
)

internal val Res.string.User_Account: StringResource
  get() = CommonMainString0.User_Account

/**
 * Russian 10645 + 92 = 10737; default 7625 + 36 = 7661.
 */
private fun init_User_Account(): StringResource = StringResource(
  id = "string:User_Account", 
  key = "User_Account", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10645, 92),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7625, 36),
  )
)

internal val Res.string.Users: StringResource
  get() = CommonMainString0.Users

/**
 * Russian 10738 + 45 = 10783; default 7662 + 21 = 7683.
 */
private fun init_Users(): StringResource = StringResource(
  id = "string:Users", 
  key = "Users", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10738, 45),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7662, 21),
  )
)

internal val Res.string.UsrPassLabel: StringResource
  get() = CommonMainString0.UsrPassLabel

/**
 * Russian 10829 + 36 = 10865; default 7705 + 32 = 7737.
 */
private fun init_UsrPassLabel(): StringResource = StringResource(
  id = "string:UsrPassLabel", 
  key = "UsrPassLabel", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10829, 36),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7705, 32),
  )
)

internal val Res.string.UsrType_Admin: StringResource
  get() = CommonMainString0.UsrType_Admin

/**
 * Russian 10866 + 37 = 10903; default 7738 + 29 = 7767.
 */
private fun init_UsrType_Admin(): StringResource = StringResource(
  id = "string:UsrType_Admin", 
  key = "UsrType_Admin", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10866, 37),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7738, 29),
  )
)

internal val Res.string.UsrType_Regular: StringResource
  get() = CommonMainString0.UsrType_Regular

/**
 * Russian 10904 + 43 = 10947; default 7768 + 35 = 7803.
 */
private fun init_UsrType_Regular(): StringResource = StringResource(
  id = "string:UsrType_Regular", 
  key = "UsrType_Regular", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10904, 43),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7768, 35),
  )
)

internal val Res.string.UsrUIdLabel: StringResource
  get() = CommonMainString0.UsrUIdLabel

/**
 * Russian 10948 + 27 = 10975 and default 7804 + 27 = 7831, the same size in both files.
 */
private fun init_UsrUIdLabel(): StringResource = StringResource(
  id = "string:UsrUIdLabel", 
  key = "UsrUIdLabel", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10948, 27),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7804, 27),
  )
)

/**
 * This getter works like the others even though the underlying resource has only one item; callers
 * do not need to handle a missing translation.
 */
internal val Res.string.app_name: StringResource
  get() = CommonMainString0.app_name

/**
 * The only resource in this set with a single item: default 7832 + 24 = 7856, with an empty
 * qualifier set, so a Russian locale also resolves to these bytes. The Russian file leaves no gap
 * for this key: createDate's entry starts at 10976, right after UsrUIdLabel's ends at 10975.
 */
private fun init_app_name(): StringResource = StringResource(
  id = "string:app_name", 
  key = "app_name", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7832, 24),
  )
)

/**
 * Lower-case-initial keys get extension names in the same casing, so this reads as
 * Res.string.createDate.
 */
internal val Res.string.createDate: StringResource
  get() = CommonMainString0.createDate

/**
 * Russian 10976 + 50 = 11026; default 7857 + 34 = 7891.
 */
private fun init_createDate(): StringResource = StringResource(
  id = "string:createDate", 
  key = "createDate", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 10976, 50),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7857, 34),
  )
)

internal val Res.string.license_order: StringResource
  get() = CommonMainString0.license_order

/**
 * Russian 11027 + 57 = 11084; default 7892 + 41 = 7933.
 */
private fun init_license_order(): StringResource = StringResource(
  id = "string:license_order", 
  key = "license_order", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 11027, 57),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7892, 41),
  )
)

internal val Res.string.publicName: StringResource
  get() = CommonMainString0.publicName

/**
 * The default entry is larger here: 7934 + 30 = 7964 against Russian 11085 + 26 = 11111.
 */
private fun init_publicName(): StringResource = StringResource(
  id = "string:publicName", 
  key = "publicName", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 11085, 26),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7934, 30),
  )
)

internal val Res.string.sent_request: StringResource
  get() = CommonMainString0.sent_request

/**
 * Russian 11112 + 64 = 11176; default 7965 + 36 = 8001.
 */
private fun init_sent_request(): StringResource = StringResource(
  id = "string:sent_request", 
  key = "sent_request", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 11112, 64),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 7965, 36),
  )
)

internal val Res.string.usrContacts: StringResource
  get() = CommonMainString0.usrContacts

/**
 * Russian 11177 + 43 = 11220; default 8002 + 39 = 8041.
 */
private fun init_usrContacts(): StringResource = StringResource(
  id = "string:usrContacts", 
  key = "usrContacts", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 11177, 43),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 8002, 39),
  )
)

internal val Res.string.usrDbIdType: StringResource
  get() = CommonMainString0.usrDbIdType

/**
 * The default entry is larger again: 8042 + 39 = 8081 against Russian 11221 + 35 = 11256.
 */
private fun init_usrDbIdType(): StringResource = StringResource(
  id = "string:usrDbIdType", 
  key = "usrDbIdType", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 11221, 35),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 8042, 39),
  )
)

internal val Res.string.usrPhone: StringResource
  get() = CommonMainString0.usrPhone

/**
 * Russian 11257 + 36 = 11293; default 8082 + 32 = 8114.
 */
private fun init_usrPhone(): StringResource = StringResource(
  id = "string:usrPhone", 
  key = "usrPhone", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 11257, 36),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 8082, 32),
  )
)

/**
 * The last extension in the file; like the rest, it only forwards to CommonMainString0.usrUName.
 */
internal val Res.string.usrUName: StringResource
  get() = CommonMainString0.usrUName

/**
 * These are the highest offsets this set uses in both files: Russian 11294 + 32 = 11326 and
 * default 8115 + 32 = 8147, equal sizes in each.
 */
private fun init_usrUName(): StringResource = StringResource(
  id = "string:usrUName", 
  key = "usrUName", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/valtalix.composeapp.generated.resources/values-ru/strings_ru.commonMain.cvr", 11294, 32),
    ResourceItem(setOf(), "composeResources/valtalix.composeapp.generated.resources/values/strings.commonMain.cvr", 8115, 32),
  )
)
