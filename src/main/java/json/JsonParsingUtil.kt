/*
 * Walks the top-level values of a JSON object and turns each object into a model of the caller's
 * type with Gson. An array's object elements each become a model as well. Values of any other kind
 * add nothing.
 */
package json

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads models out of a JSON object whose shape varies: each value that is an object is one
 * model, each value that is an array holds models.
 */
object JsonParsingUtil {

    /**
     * Public because the public inline function below uses it, and inline bodies may not use
     * private members.
     */
    val gson = Gson()

    /**
     * reified keeps T at the call site, which T::class.java needs for Gson.
     */
    inline fun <reified T> getParsedModelFromJson(jsonObject: JSONObject): List<T> {
        val models = ArrayList<T>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            // Strings, numbers, booleans and JSON nulls match neither branch and are skipped.
            when (val value = jsonObject.get(keys.next())) {
                is JSONObject -> models.add(gson.fromJson(value.toString(), T::class.java))
                is JSONArray -> for (i in 0 until value.length()) {
                    // Elements that are not objects, nested arrays among them, are skipped.
                    val item = value.opt(i)
                    if (item is JSONObject) models.add(gson.fromJson(item.toString(), T::class.java))
                }
            }
        }
        return models
    }
}
