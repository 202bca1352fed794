package com.meldatro.apps.simpledietnotes.ui.main.main

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import billing.BillingClient
import com.meldatro.apps.simpledietnotes.R
import common.utils.DateUtils

/**
 * The app's one activity: it hosts the navigation graph of the screens, which starts at the
 * month calendar (MainFragment).
 */
class MainActivity : AppCompatActivity() {

    private lateinit var billingClient: BillingClient

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        billingClient = BillingClient { productId, purchased -> onPurchaseResult(productId, purchased) }
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    /**
     * The main screen's menu control: opens the statistics.
     */
    fun onClickSetting(view: View) {
        navController.navigate(R.id.StatisticsFragment)
    }

    fun onClickRemoveAds(view: View) {
        billingClient.launchPurchase(REMOVE_ADS)
    }

    /**
     * A paid ad removal is stored as "remove_ads"; the screens leave out their banners from their
     * next start or resume.
     */
    private fun onPurchaseResult(productId: String, purchased: Boolean) {
        if (productId != REMOVE_ADS) return
        if (purchased) {
            DateUtils.setBoolean(this, REMOVE_ADS, true)
        } else {
            Toast.makeText(this, R.string.message_purchase_incomplete, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val REMOVE_ADS = "remove_ads"
    }
}
