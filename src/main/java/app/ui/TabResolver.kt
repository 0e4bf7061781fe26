package app.ui

/**
 * Finds which tab a name belongs to in a tab-id-to-name map.
 */
class TabResolver {

    /**
     * The first key whose value equals the given one, or null when none does.
     */
    fun <K, V> findKey(map: Map<K, V>, value: V?): K? = map.entries.firstOrNull { it.value == value }?.key
}
