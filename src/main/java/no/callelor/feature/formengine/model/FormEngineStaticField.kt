package no.callelor.feature.formengine.model

import kotlinx.serialization.Serializable

/** A feature's fields shown read-only. */
@Serializable
data class FormEngineStaticField(val globalId: String, val collectionName: String) :
    FormEngineTypes(hasImageAttachment = false, mapImageAttachment = false, applySignature = false, readOnlyMode = true)
