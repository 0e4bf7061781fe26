package com.ixlevio.cards.model

/**
 * The card request a card action created, as CardDetailResponse carries it; the app reads no
 * field of it.
 */
class Request
