/*
 * Chainable extensions on Result: each runs its block only when the receiver is its own variant
 * and returns the receiver unchanged, so result.onSuccess { }.onFailure { }.onRandomFailure { }
 * fires just the block that matches that result.
 */
package app.report.viewmodel

import app.network.Result

/**
 * Runs the block for a success and hands the result on, so the three outcomes can be chained.
 * Inline, so a block may call suspend functions where the chain runs in a coroutine.
 */
inline fun <T> Result<T>.onSuccess(block: (T) -> Unit): Result<T> {
    if (this is Result.Success) block(value)
    return this
}

/**
 * Runs the block with the server's message for a server failure.
 */
inline fun <T> Result<T>.onFailure(block: (String?) -> Unit): Result<T> {
    if (this is Result.ServerFailure) block(message)
    return this
}

/**
 * Runs the block with the message resource for any other failure.
 */
inline fun <T> Result<T>.onRandomFailure(block: (Int?) -> Unit): Result<T> {
    // The Int is passed on as stored, so a null message reaches the block as null.
    if (this is Result.RandomFailure) block(message)
    return this
}
