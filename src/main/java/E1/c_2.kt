package E1

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.message.DialogMessageSettings

/**
 * A MaterialDialog under short names: m message, q positive, t negative and o neutral button.
 */
class c_2(context: Context) {
    private val dialog = MaterialDialog(context)

    fun m(@StringRes res: Int?, text: CharSequence?, applySettings: (DialogMessageSettings.() -> Unit)?) =
        apply { dialog.message(res, text, applySettings) }

    fun q(@StringRes res: Int?, text: CharSequence?, click: ((MaterialDialog) -> Unit)?) =
        apply { dialog.positiveButton(res, text, click) }

    fun t(@StringRes res: Int?, text: CharSequence?, click: ((MaterialDialog) -> Unit)?) =
        apply { dialog.negativeButton(res, text, click) }

    fun o(@StringRes res: Int?, text: CharSequence?, click: ((MaterialDialog) -> Unit)?) =
        apply { dialog.neutralButton(res, text, click) }

    fun show() = dialog.show()
}
