/*
 * Lists the states and union territories in a fixed order, each with the name shown to the user.
 */
package com.ixlevio.taltazo_new.model

/**
 * The states and union territories an address can be in; the ordinal is the id sent as "state".
 */
enum class CountryStateEnum(val stateName: String) {
    /**
     * First entry, so its ordinal, and thus its id, is 0.
     */
    ANDAMAN_AND_NICOBAR_ISLANDS("Andaman and Nicobar Islands"),
    /**
     * Inserting, removing or reordering an entry shifts the ordinal of every entry after it, and
     * with it the id of any address already saved with that state.
     */
    ANDHRA_PRADESH("Andhra Pradesh"),
    ARUNACHAL_PRADESH("Arunachal Pradesh"),
    ASSAM("Assam"),
    BIHAR("Bihar"),
    CHANDIGARH("Chandigarh"),
    CHHATTISGARH("Chhattisgarh"),
    DADRA_AND_NAGAR_HAVELI_AND_DAMAN_AND_DIU("Dadra and Nagar Haveli and Daman and Diu"),
    DELHI("Delhi"),
    GOA("Goa"),
    GUJARAT("Gujarat"),
    HARYANA("Haryana"),
    HIMACHAL_PRADESH("Himachal Pradesh"),
    JAMMU_AND_KASHMIR("Jammu and Kashmir"),
    JHARKHAND("Jharkhand"),
    KARNATAKA("Karnataka"),
    KERALA("Kerala"),
    LADAKH("Ladakh"),
    LAKSHADWEEP("Lakshadweep"),
    MADHYA_PRADESH("Madhya Pradesh"),
    MAHARASHTRA("Maharashtra"),
    MANIPUR("Manipur"),
    MEGHALAYA("Meghalaya"),
    MIZORAM("Mizoram"),
    NAGALAND("Nagaland"),
    ODISHA("Odisha"),
    PUDUCHERRY("Puducherry"),
    PUNJAB("Punjab"),
    RAJASTHAN("Rajasthan"),
    SIKKIM("Sikkim"),
    TAMIL_NADU("Tamil Nadu"),
    TELANGANA("Telangana"),
    TRIPURA("Tripura"),
    UTTAR_PRADESH("Uttar Pradesh"),
    UTTARAKHAND("Uttarakhand"),
    /**
     * Last of 36 entries, so its ordinal is 35; an entry added after it leaves the existing ids
     * unchanged.
     */
    WEST_BENGAL("West Bengal")
}
