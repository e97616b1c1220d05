package giftevents

/**
 * The outcome of a gift purchase started by a page.
 */
class BuyGiftPkgResultEvent(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}
