/*
 * InfoContent case holding ordered key-value pairs, where the same key may appear more than once.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class KeyValue(
    val infoMap: List<Pair<String, String>>
) : InfoContent()
