/*
 * Backs a distance-unit picker. The caller loads the list via getUnitsList and hands its items to
 * setUnits. selectUnit then compares the pick with the stored distance_unit preference, and
 * getUnitChangeResult sends the picked value to UserRepository.
 */
package usersettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.user.UserRepository
import com.ixlevio.user.data.model.UnitChangeResponse
import com.ixlevio.user.data.model.UnitsItem
import com.ixlevio.user.data.model.UnitsListModel
import preferences.PreferenceManager
import javax.inject.Inject

class UnitSettingsViewModel : ViewModel() {
    private val unitsChanged = MutableLiveData<Boolean>(false)
    private var selectedUnitValue: Int? = null
    /**
     * Empty until setUnits runs, so name lookups find nothing and getSelectedUnitName returns the
     * empty string.
     */
    private var units: List<UnitsItem> = emptyList()
    @Inject
    lateinit var userHttpApiService: UserRepository

    init {
        AppComponentHolder.getInstance().getAppComponent().injectUnitSettingsViewModel(this)
    }

    private fun findUnitByName(name: String): UnitsItem? {
        return units.firstOrNull { it.name == name }
    }

    /**
     * If no unit was selected, or the chosen name had no match, this sends 0.
     */
    fun getUnitChangeResult(): LiveData<ResultHolder<UnitChangeResponse>> =
        userHttpApiService.changeUnit(selectedUnitValue ?: 0)

    fun getDistanceUnit(): String? =
        PreferenceManager.getInstance()
            .getString("distance_unit", null)

    fun getSelectedUnitName(): String =
        units.firstOrNull { it.abbrv == getDistanceUnit() }?.name ?: ""

    fun getUnitsChanged(): MutableLiveData<Boolean> = unitsChanged
    fun getUnitNames(): List<String> = units.mapNotNull { it.name }
    fun getUnitsList(): LiveData<ResultHolder<UnitsListModel>> =
        userHttpApiService.fetchUnits()

    fun selectUnit(unit: String) {
        val selectedUnit = findUnitByName(unit)
        // Example: with "km" stored and a pick whose abbrv is "mi", this sets true. A name not in
        // units gives a null abbrv, which also counts as changed whenever a preference is stored.
        unitsChanged.value = getDistanceUnit() != selectedUnit?.abbrv
        selectedUnitValue = selectedUnit?.value
    }

    fun setUnits(unitsList: List<UnitsItem>) {
        units = unitsList
    }

}
