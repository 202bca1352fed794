/*
 * Callback for a keyboard height change, with the visible frame's top.
 */
package keyboard

interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int, statusBarHeight: Int)
}
