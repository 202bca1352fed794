package constants

object Constants {
    /**
     * Result key of the tab to show, sent back when the statistics screen closes.
     */
    fun getTabIndexKey() = "tab_index"
}
