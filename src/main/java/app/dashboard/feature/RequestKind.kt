/*
 * Maps each request kind to a fixed integer code and display label; stringFor throws
 * NoSuchElementException when no kind has the given code, including for null.
 */
package app.dashboard.feature

enum class RequestKind constructor(val enumValue: Int, val stringValue: String) {
    REQUEST_KIND_PHONE(0, "Phone"),
    REQUEST_KIND_EMAIL(1, "Email"),
    REQUEST_KIND_MOBILE_DEEP_LINK(2, "Deeplink"),
    REQUEST_KIND_WHATSAPP_LINK(3, "Whatsapp");

    companion object {

        fun stringFor(integer: Int?): String {
            return values().first { it.enumValue == integer }.stringValue
        }
    }
}
