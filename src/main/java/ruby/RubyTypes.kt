// Injection targets named only by app.injection2.ComponentInjector; nothing else in the tree uses them,
// so they have no members.
package ruby

import dagger.Module
import dagger.Subcomponent

@Module
class RubyModule

@Subcomponent(modules = [RubyModule::class])
interface RubySubcomponent
