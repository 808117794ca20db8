package no.callelor.feltlogger.features.machine.addfeltboks.model

import kotlinx.serialization.Serializable

/** SSID and password used when adding a feltboks. */
@Serializable
data class AddFeltBoksArguments(
    val ssid: String,
    val password: String,
) : java.io.Serializable
