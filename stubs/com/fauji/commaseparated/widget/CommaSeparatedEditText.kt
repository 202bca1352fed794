// Stand-in for a number field library's CommaSeparatedEditText, written for this app: an edit
// text that groups the whole part of the number typed into it by thousands, as 1,072.5.
package com.fauji.commaseparated.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class CommaSeparatedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val plain = s.toString().replace(",", "")
                if (!plain.matches(Regex("-?\\d+(\\.\\d*)?"))) return
                val sign = if (plain.startsWith("-")) "-" else ""
                val whole = plain.removePrefix(sign).substringBefore('.')
                val fraction = plain.substring(sign.length + whole.length)
                val grouped = sign + whole.reversed().chunked(3).joinToString(",").reversed() + fraction
                if (grouped != s.toString()) {
                    removeTextChangedListener(this)
                    s.replace(0, s.length, grouped)
                    addTextChangedListener(this)
                }
            }
        })
    }
}
