package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable

/**
 * Holds all info relevant for contacting the server..
 */
 @Serializable
data class GOOrganizationClientDto(
    val credential: Credential,
    val endpoint: Endpoint
) {
    /**
     * Holds all credential data for accessing the server.
     */
    @Serializable
    data class Credential(
            val username: String,
            val password: String,
            val orgnum: String
    )

    /**
     * Holds all endpoint data, for accessing the server.
     */
    @Serializable
    data class Endpoint(
            val endpointUrl: String,
            val clientName: String,
            val orgNum: String,
            val appEnvironment: String,
            val shortName: String? = null,
            val type: Int = 0
    )
}
