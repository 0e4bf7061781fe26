/*
 * Collects the limit's fields through setters into one CreateLimitModel and posts them with the
 * injected service on submit. The model is reused, so a later submit sends whatever values were
 * last set.
 */
package app.taltazo.limit

import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import javax.inject.Inject

/**
 * Holds the new limit's taltazo, amount and name; submit sends them, and the result comes back as
 * a LimitingTaltazoEvent.
 */
class NewLimitViewModel : ViewModel() {

    @Inject
    lateinit var limitingTaltazoApiService: LimitingTaltazoService

    private var taltazoId: String? = null
    private val createLimitModel = CreateLimitModel()

    init {
        // Injection runs in the constructor, so the lateinit service is set before any setter or
        // submit can be called.
        AppComponentHolder.instance.viewModelComponent.inject(this)
    }

    fun setTaltazoId(taltazoId: String?) {
        this.taltazoId = taltazoId
    }

    fun setAmount(amount: Float) {
        createLimitModel.limitAmount = amount
    }

    fun setName(name: String) {
        createLimitModel.limitName = name
    }

    /**
     * Nothing is sent without a taltazo id.
     */
    fun submit() {
        taltazoId?.let { limitingTaltazoApiService.createLimit(it, createLimitModel) }
    }
}
