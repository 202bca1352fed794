/*
 * filterDigits is expected to drop grouping commas, spaces and letters but keep digits, the
 * decimal point and a leading minus.
 */
package extension

import org.junit.Assert.assertEquals
import org.junit.Test

class TextExtensionsTest {
    @Test
    fun aTypedWeightKeepsItsDigitsAndDecimalPoint() {
        assertEquals("1072.5", "1,072.5".filterDigits())
        assertEquals("72.5", "72.5 kg".filterDigits())
        assertEquals("-0.5", "-0.5".filterDigits())
    }
}
