// Injection targets named only by app.injection2.ComponentInjector; nothing else in the tree uses them,
// so they have no members.
package violet

import dagger.Module
import dagger.Subcomponent

@Module
class VioletModule

/**
 * Dagger builds this subcomponent with VioletModule as its only module, and it declares no
 * injection methods.
 */
@Subcomponent(modules = [VioletModule::class])
interface VioletSubcomponent
