/*
 * Phone-number login that never counts as sign-up, records nothing in requestOtp and hands country
 * code and number to validateNumber.
 */
package login.viewmodel

class PhoneLoginViewModel() : BaseLoginViewModel() {


    override fun isSignUp(): Boolean {
       return false
    }

    override fun requestOtp(loginId: String) {

    }

    fun sendPhoneOtp(
        countryCode: String,
        phoneNumber: String) {
        loginHttpApiService.validateNumber(countryCode, phoneNumber)
    }
}
