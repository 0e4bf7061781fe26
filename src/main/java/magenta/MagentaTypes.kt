// Injection targets named only by app.injection2.ComponentInjector; nothing else in the tree uses them,
// so they have no members.
package magenta

class MagentaClient
class MagentaConsumer
class MagentaHolder
class MagentaHost
class MagentaItem
class MagentaMember
class MagentaReceiver
class MagentaTarget
class MagentaUnit
