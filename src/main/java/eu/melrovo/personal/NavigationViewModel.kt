/*
 * Creates one instance of each tab's view model together, so all of them share this object's
 * lifetime.
 */
package eu.melrovo.personal

import eu.melrovo.user.MitsuCloudViewModel
import eu.melrovo.user.UsrAccountViewModel

class NavigationViewModel {

    val enterPriceViewModel = EnterpriceViewModel()
    val pewmInfoViewModel = PewmTabInfoViewModel()
    val pewmContactsViewModel = PewmContactsViewModel()
    val pewmDownloadsViewModel = PewmDownloadsViewModel()
    val accountViewModel : UsrAccountViewModel = UsrAccountViewModel()
    /**
     * Declared after accountViewModel because it takes that already-built instance, which would
     * not yet be set if the order were swapped.
     */
    val mitsuCloudViewModel : MitsuCloudViewModel = MitsuCloudViewModel(accountViewModel)

    fun closeAsync(appRefCount_: CoroutineRefCount) {


    }
}
