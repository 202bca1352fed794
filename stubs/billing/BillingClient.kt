// Stand-in for the app store's billing service: no store is reached and nothing is paid. Every
// purchase answers unpaid; only completePurchase, called by a test itself, reports one as paid.
package billing

class BillingClient(private val listener: PurchasesUpdatedListener) {

    fun interface PurchasesUpdatedListener {
        fun onPurchasesUpdated(productId: String, purchased: Boolean)
    }

    init {
        synchronized(clients) { clients.add(this) }
    }

    fun launchPurchase(productId: String) {
        listener.onPurchasesUpdated(productId, false)
    }

    fun endConnection() {
        synchronized(clients) { clients.remove(this) }
    }

    companion object {
        private val clients = ArrayList<BillingClient>()

        /**
         * For tests: the open clients hear that the product was paid.
         */
        fun completePurchase(productId: String) {
            synchronized(clients) { clients.toList() }.forEach { it.listener.onPurchasesUpdated(productId, true) }
        }
    }
}
