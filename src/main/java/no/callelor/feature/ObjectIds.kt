/*
 * Turns a feature's OBJECTID attribute into text and returns null when that attribute isn't a
 * Long.
 */
package no.callelor.feature

import com.esri.arcgisruntime.data.Feature

fun readObjectId(feature: Feature): String? {
    return try {
        val value = feature.attributes.getOrDefault("OBJECTID", null) as Long?
        value.toString()
    } catch(ex: Exception) {
        null
    }

}
