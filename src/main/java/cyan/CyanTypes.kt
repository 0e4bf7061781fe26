// Injection targets named only by app.injection2.ComponentInjector; nothing else in the tree uses them,
// so they have no members.
package cyan

/**
 * All ten classes have only Kotlin's implicit public no-argument constructor and hold no state.
 */
class CyanClient
class CyanConsumer
class CyanEntry
class CyanHolder
class CyanHost
class CyanItem
class CyanMember
class CyanReceiver
class CyanTarget
class CyanUnit
