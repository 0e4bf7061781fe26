/*
 * Keeps a map from each item's unique id to the item, which subclasses fill through updateAllData
 * or updateData and read through getDataObject or allData.
 */
package com.ixlevio.common.manager

import identity.UniqueIdentifiable
import java.util.AbstractMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

abstract class BaseDataManager<T : UniqueIdentifiable> : ManagerDependency() {

    protected val myDataMap: AbstractMap<String, T> = prepareDataMap()

    private fun prepareDataMap(): AbstractMap<String, T> {
        return ConcurrentHashMap()
    }

    abstract fun getAndFetch(id: String): T?

    protected val allData: Collection<T>
        get() {
            // This is the map's live values view, not a copy, so it reflects later updates.
            return myDataMap.values
        }

    protected open fun getDataObject(uniqueId: String): T? {
        return myDataMap[uniqueId]
    }

    // Updates all data to the ones provided
    @Synchronized protected open fun updateAllData(dataObjects: Collection<T>) {
        // Example: map holds A and B, input holds B and C; B is replaced, C added, and retainAll
        // then drops A. An empty input empties the map, and items with a null id are skipped.
        val foundIds: HashSet<String> = HashSet()
        dataObjects?.forEach {
            it?.let {
                it.uniqueId?.let { vehId ->
                    foundIds.add(vehId)
                    myDataMap[vehId] = it
                }
            }
        }
        myDataMap.keys.retainAll(foundIds)
    }

    protected open fun updateData(dataObject: T?) {
        // A null object or a null unique id throws, because of the non-null assertions.
        myDataMap[dataObject!!.uniqueId!!] = dataObject
    }

    protected open fun updateData(dataObjects: Collection<T>) {
        dataObjects.forEach {
            // Unlike updateAllData, a null unique id here throws, and keys absent from the input
            // are kept.
            myDataMap[it.uniqueId!!] = it
        }
    }

    abstract fun destroyManager()
}
