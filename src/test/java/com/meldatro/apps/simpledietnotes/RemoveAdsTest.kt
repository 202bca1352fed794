/*
 * Checks the remove-ads purchase against BillingClient, which answers unpaid until the test calls
 * completePurchase. Before the purchase, the main screen keeps one banner in mainContainer. After
 * the purchase and a pause and resume, the banner and the purchase control are gone, while month
 * paging still works.
 */
package com.meldatro.apps.simpledietnotes

import android.view.View
import app.databinding.FragmentMainBindingImpl
import billing.BillingClient
import common.utils.DateUtils
import com.meldatro.apps.simpledietnotes.ui.main.statistics.StatisticsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    @Test
    fun theStoreAnswersUnpaidUntilATestMarksThePurchase() {
        val controller = Screens.launch()
        val activity = controller.get()
        val main = Screens.main(activity) as FragmentMainBindingImpl
        // Going by the toast and the flag checked below, nextMonthButton is the purchase control.
        // mboundView1 and previousMonthButton page the month.
        val removeAds = main.nextMonthButton

        removeAds.performClick()
        assertEquals(activity.getString(R.string.message_purchase_incomplete), ShadowToast.getTextOfLatestToast())
        assertFalse(DateUtils.getBoolean(activity, "remove_ads", false))
        controller.pause().resume()
        assertEquals(View.VISIBLE, main.mainContainer.visibility)
        assertEquals(1, main.mainContainer.childCount)

        // Every open client hears that the product was paid. The flag is already set when the next
        // line reads it, so the update runs synchronously.
        BillingClient.completePurchase("remove_ads")
        assertTrue(DateUtils.getBoolean(activity, "remove_ads", false))
        controller.pause().resume()
        assertEquals(View.GONE, main.mainContainer.visibility)
        assertEquals(View.GONE, removeAds.visibility)

        main.mboundView1.performClick()
        val next = DateTimeFormatter.ofPattern("MMMM yyyy").format(YearMonth.now().plusMonths(1))
        // The subtitle names the month in MMMM yyyy form, here the next month.
        Screens.settle { main.subtitleText.text == next }
        assertEquals(next, main.subtitleText.text)
        main.previousMonthButton.performClick()
        Screens.settle { main.subtitleText.text != next }
        assertEquals(DateTimeFormatter.ofPattern("MMMM yyyy").format(YearMonth.now()), main.subtitleText.text)

        // The other screens leave their banner out.
        main.menuButton.performClick()
        Screens.settle { Screens.current(activity) is StatisticsFragment }
        assertEquals(0, (Screens.current(activity) as StatisticsFragment).binding!!.mContainer.childCount)
    }
}
