/*
 * Carries one page of items together with the isFirstCall flag, which may be null.
 */
package com.ixlevio.common.base

data class PaginatedResponse<T> (
    val isFirstCall: Boolean?,
    val responseList: List<T>
)
