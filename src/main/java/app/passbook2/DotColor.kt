/*
 * The three constants are declared TEAL, IDLE, RED, so their ordinals are 0, 1 and 2.
 */
package app.passbook2

/**
 * Colour of the dot beside a passbook event: teal for movement, a dark red for idling, red for
 * alerts and stops.
 */
enum class DotColor {
    TEAL, IDLE, RED
}
