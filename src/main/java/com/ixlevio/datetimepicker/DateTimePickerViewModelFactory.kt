/*
 * Builds the view model by reflection. create finds a public constructor of the requested class
 * taking TimeFormatter, Resources and String, then passes in the stored values. A class without
 * that constructor makes getConstructor throw.
 */
package com.ixlevio.datetimepicker

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class DateTimePickerViewModelFactory(
    val timeFormatter: TimeFormatter,
    val resources: Resources,
    val userTimezone: String,

    ) : ViewModelProvider.Factory {

    override fun <DateTimePickerViewModel : ViewModel> create(modelClass: Class<DateTimePickerViewModel>): DateTimePickerViewModel {
        val constructor = modelClass.getConstructor(
            TimeFormatter::class.java,
            Resources::class.java,
            userTimezone::class.java
        )
        return constructor.newInstance(timeFormatter, resources, userTimezone)
    }
}
