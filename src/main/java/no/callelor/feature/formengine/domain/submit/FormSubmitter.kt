package no.callelor.feature.formengine.domain.submit

/** Sends a filled-in report form of an order to the server. */
interface FormSubmitter {
    suspend fun submitReport(accessToken: String, schemaId: String, orderId: String, object_id: String): Boolean
}
