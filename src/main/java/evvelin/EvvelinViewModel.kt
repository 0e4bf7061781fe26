package evvelin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.evvelin.EvvelinRepository
import com.ixlevio.vehicle1.evvelin.model.RequestEvvelinResponse
import javax.inject.Inject

class EvvelinViewModel : ViewModel() {

    /**
     * Exposed as read-only LiveData; requestEvvelin casts it back to MutableLiveData to publish each
     * result.
     */
    val requestEvvelinData: LiveData<ResultHolder<RequestEvvelinResponse>> = MutableLiveData()

    init {
        // Injection runs in init, so evvelinRepository is set before any caller can reach
        // requestEvvelin.
        AppComponentHolder.instance.appComponent().inject(this)
    }

    @Inject
    lateinit var evvelinRepository: EvvelinRepository

    fun requestEvvelin(id: Int, evvelinPassword: String) {
        evvelinRepository.requestEvvelin(id, evvelinPassword) {
            (requestEvvelinData as? MutableLiveData<ResultHolder<RequestEvvelinResponse>>)?.postValue(it)
        }
    }

}
