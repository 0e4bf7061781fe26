/*
 * Keeps the language screen's state across view recreation: the loaded list, the starting language
 * code and the Continue enabled flag. The repository is injected at construction. Every read of
 * languagesLiveData asks the repository to fetch again, and saving delegates to
 * updateUserLanguage, which takes no arguments.
 */
package app.vehicle.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import com.ixlevio.language.model.LanguageResponseModel
import javax.inject.Inject
import language.settings.LanguageRepository

class LanguageViewModel : ViewModel() {

   @Inject
   lateinit var languageRepository : LanguageRepository

    init {
        AppComponentHolder.instance.viewModelComponent.inject(this)
    }

    var languages: List<LanguageResponseModel> = emptyList()
    var selectedLanguageCode: String? = null
    val buttonEnabled = MutableLiveData(false)

    /**
     * Returns null when no language has the stored code, which includes an empty list or a null
     * code that no entry matches.
     */
    fun getSelectedLanguage(): LanguageResponseModel? =
        languages.find { it.languageCode == selectedLanguageCode }

    val languagesLiveData: LiveData<ResultHolder<List<LanguageResponseModel>>> get() = languageRepository.fetchLanguages()

    fun saveSelectedLanguage() {
        languageRepository.updateUserLanguage()
    }
}
