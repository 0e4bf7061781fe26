/*
 * Gives a file's name with its extension text removed, so "report.pdf" becomes "report".
 */
package app.extensions

import java.io.File

fun File.getNameWithoutExtension(): String {
    return this.name.replace(".${this.extension}", "")
}
