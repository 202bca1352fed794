package extension

/**
 * Keeps the digits, the first decimal point and a leading minus sign: "1,072.5 kg" gives "1072.5".
 */
fun CharSequence.filterDigits(): String {
    val result = StringBuilder()
    for (c in this) {
        if (c.isDigit() || (c == '.' && '.' !in result) || (c == '-' && result.isEmpty())) {
            result.append(c)
        }
    }
    return result.toString()
}
