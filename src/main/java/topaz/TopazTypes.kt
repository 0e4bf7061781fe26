// Injection targets named only by app.injection2.ComponentInjector; nothing else in the tree uses them,
// so they have no members.
package topaz

import dagger.Module
import dagger.Subcomponent

@Module
class TopazModule

/**
 * Lists only the empty TopazModule, so it gets no bindings and declares no methods of its own.
 */
@Subcomponent(modules = [TopazModule::class])
interface TopazSubcomponent
