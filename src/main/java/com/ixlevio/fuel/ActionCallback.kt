/*
 * Declares a single no-argument callback that implementers run through execute.
 */
package com.ixlevio.fuel

interface ActionCallback {
    fun execute()
}
