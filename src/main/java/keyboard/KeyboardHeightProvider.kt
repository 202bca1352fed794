package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Measures the soft keyboard from the window: the part of the screen below the visible frame.
 * After start(), each layout of the window that changes the height is reported to the listener.
 */
class KeyboardHeightProvider(private val activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {
    private var listener: KeyboardHeightListener? = null
    private var lastHeight = -1

    fun setListener(listener: KeyboardHeightListener?) {
        this.listener = listener
    }

    fun start() {
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun close() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        listener = null
    }

    override fun onGlobalLayout() {
        val decorView = activity?.window?.decorView ?: return
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        val height = decorView.rootView.height - frame.bottom
        if (height != lastHeight) {
            lastHeight = height
            listener?.onKeyboardHeightChanged(height, frame.top)
        }
    }
}
