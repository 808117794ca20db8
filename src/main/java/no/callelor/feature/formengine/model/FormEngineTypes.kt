/*
 * A sealed, serializable set of types describes the ways a form can be opened. Each subclass
 * carries its own arguments and fixes the shared flags it passes to the base constructor. Callers
 * can match on the subclass to get its specific fields, or read the base properties the same way
 * for every type.
 */
package no.callelor.feature.formengine.model

import kotlinx.serialization.Serializable

@Serializable
sealed class FormEngineTypes(
    val hasImageAttachment: Boolean,
    val mapImageAttachment: Boolean,
    val applySignature: Boolean,
    val readOnlyMode: Boolean = false,
    val organizationNumber: String? = null,
    val contractorOrderId: String? = null,
    val saveEnabledText: String? = null,
    val saveDisabledText: String? = null
) {


    /**
     * This is the only type whose read-only mode and image-attachment flag come from its own
     * arguments. currentTime is set to the clock time when the object is built, unless a value is
     * supplied.
     */
    @Serializable
    data class MapFeature(
        val globalId: String? = null,
        val collectionName: String,
        val templateName: String,
        val orderId: String,
        val readOnly: Boolean = false,
        val saveFeatureInFormEngine: Boolean = false,
        val currentTime: Long = System.currentTimeMillis(),
        val defaultValues: Map<String, String> = mapOf(),
        val imageAttachments: Boolean = false

    ) : FormEngineTypes(
        hasImageAttachment = imageAttachments,
        mapImageAttachment = false,
        applySignature = false,
        readOnlyMode = readOnly
    )



    /**
     * It carries a single string argument, and every base flag stays false.
     */
    @Serializable
    data class FromViewModel(
        val viewModelArgument : String
    ) : FormEngineTypes(
        hasImageAttachment = false,
        mapImageAttachment = false,
        applySignature = false
    )

    /** A feature of a job, opened from its order. */
    @Serializable
    data class Feature(
        val orgNum: String,
        val orderId: String,
        val globalId: String,
        val collectionName: String,
        val isNewOrder: Boolean = false,
    ) : FormEngineTypes(
        hasImageAttachment = false,
        mapImageAttachment = false,
        applySignature = false,
        organizationNumber = orgNum,
        contractorOrderId = orderId
    )

    /** Self-check forms: the feature [globalId] of [collectionName], created first unless [featureExist]. */
    @Serializable
    data class Deviation(val globalId: String, val collectionName: String, val featureExist: Boolean = true) :
        FormEngineTypes(hasImageAttachment = true, mapImageAttachment = false, applySignature = false)

    /**
     * It has the same fields as Deviation, but it turns image attachments off.
     */
    @Serializable
    data class ForestFire(val globalId: String, val collectionName: String, val featureExist: Boolean = true) :
        FormEngineTypes(hasImageAttachment = false, mapImageAttachment = false, applySignature = false)

    /**
     * It has the same fields as Deviation, and it is the only type that turns applySignature on.
     */
    @Serializable
    data class PreCheckSigning(val globalId: String, val collectionName: String, val featureExist: Boolean = true) :
        FormEngineTypes(hasImageAttachment = false, mapImageAttachment = false, applySignature = true)
}
