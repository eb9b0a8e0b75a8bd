/*
 * Mutable UI state: a show flag and a tab index defaulting to -1.
 */
package eu.melrovo.personal

data class TestUiState(
    var prevShow: Boolean = false,
    var preTabInx: Int = -1,
)
