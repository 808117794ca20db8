/*
 * InfoContent case carrying a form's ids plus an ordered list of key-value pairs.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class FormReadOnly(
    val globalId: String,
    val collectionName: String,
    val orderId: String,
    val infoMapAsBackup: List<Pair<String, String>>
) : InfoContent()
