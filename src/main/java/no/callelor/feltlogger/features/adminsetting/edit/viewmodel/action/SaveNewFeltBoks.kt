package no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action

import no.callelor.common.model.form.WifiField

/**
 * As a data class, equals and hashCode still compare the real password; only toString masks it.
 */
data class SaveNewFeltBoks(
    val orgNum: String,
    val ssid: WifiField,
    val password: WifiField,
    val alias: WifiField,
    val machineType: MachineType
) : EditAction() {

    // The password is masked so it never ends up in logs.
    override fun toString(): String =
        "SaveNewFeltBoks(orgNum=$orgNum, ssid=$ssid, password=***, alias=$alias, machineType=$machineType)"
}
