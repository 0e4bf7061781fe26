/*
 * Bus event with an empty message and no payload object.
 */
package com.ixlevio.common.eventbus

class EmptyEvent protected constructor() : BusEvent("")
