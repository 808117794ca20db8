package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable

/** Whether an organisation has accepted the data processor agreement, and whether the user may change it. */
@Serializable
data class DataProcessorAgreementSettingDto(
    val orgNum: String,
    val accepted: Boolean = false,
    val changeable: Boolean = false,
)
