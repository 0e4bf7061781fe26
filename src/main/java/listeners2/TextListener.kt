/*
 * Callback interface that receives the new text whenever text changes.
 */
package listeners2

interface TextListener {
    public fun onTextChanged2(text: String)
}
