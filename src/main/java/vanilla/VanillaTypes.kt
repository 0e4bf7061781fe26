// Injection targets named only by app.injection2.ComponentInjector; nothing else in the tree uses them,
// so they have no members.
package vanilla

import dagger.Module
import dagger.Subcomponent

@Module
class VanillaModule

/**
 * Lists only the empty VanillaModule, so it gets no bindings and declares no methods.
 */
@Subcomponent(modules = [VanillaModule::class])
interface VanillaSubcomponent
