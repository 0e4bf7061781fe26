/*
 * Maps each input kind to its string value, with CLICKABLE_SPINNER stored as "select".
 */
package alerts

enum class InputType(val value: String) {
    TEXT("text"),
    NUMBER("number"),
    TIME("time"),
    CLICKABLE_SPINNER("select")
}
