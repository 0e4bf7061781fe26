/*
 * Declares progress and event callbacks with empty default bodies, so implementers override only
 * what they need.
 */
package app.listeners

interface DocumentNavigationListener {
    fun onProgressUpdated(progress:Int?=0, isRunning:Boolean?, isEnded:Boolean?){}

    fun onEventRecorded(eventName:String?, selectedMenu:String?,selectedItem:Long?,timeInMillis: Long?=0, isEndEvent:Boolean?=false ){

    }
}
