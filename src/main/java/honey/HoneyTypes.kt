// Injection targets named only by app.injection2.ComponentInjector; nothing else in the tree uses them,
// so they have no members.
package honey

/**
 * Empty class: equals and hashCode are Any's, so only identity counts.
 */
class HoneyTarget
