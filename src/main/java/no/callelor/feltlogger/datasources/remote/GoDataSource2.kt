/*
 * Wraps Skogbrann calls to the remote client, each passed to ApiRequests.execute under its own
 * label, and assembles a FormContext for one record. loadSkogbrannFeature chains several of these
 * calls one after another: the collection name, the current feature, the record's collections and
 * the collection alias. It then packs the results into a FormContext. The GoInitializer is
 * internal so that AliasForCollectionCoroutine can reach its client.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.CollectionList
import no.callelor.common.FeatureRecord
import no.callelor.common.PdfDocument
import no.callelor.common.PdfNames
import no.callelor.feature.formengine.model.FormContext
import no.callelor.feature.formengine.model.FormDefaults
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class GoDataSource2(internal val source: GoInitializer) {
  suspend fun fetchSkogbrannCollectionName(login: String?): String {
    return ApiRequests.execute("GetSkogbrannCollection") { source.client().getSkogbrannCollection(login) }
  }

  suspend fun loadSkogbrannFeature(recordId: String, login: String?): FormContext {
    // The collection name is fetched first because the alias lookup at the end needs it.
    val collectionName = this.fetchSkogbrannCollectionName(login)
    val feature = this.getSkogbrannCurrentFeature(recordId, login)
    // A feature with no report falls back to FormDefaults.defaultReport(), so editable below is
    // derived from that default as well.
    val hReport = feature.report ?: FormDefaults.defaultReport()
    val allCollections = ApiRequests.execute("Collections_PBCollections") {
      source.client().getPbCollections(recordId)
    }.let { CollectionList(it) }
    // Both !! assertions throw NullPointerException when the current feature has no global id or
    // no editor, which aborts the whole load.
    val recordGlobalId = feature.globalId!!
    val editor = feature.editor!!
    val recordCcreated = feature.created
    val rwoStatus = feature.status
    val editable = !hReport.readOnly
    val alias = ApiRequests.execute("AliasForCollection") {
      AliasForCollectionCoroutine(this@GoDataSource2, collectionName)()
    }

    return FormContext(
      null,
      collectionName,
      recordGlobalId,
      editor,
      recordCcreated,
      rwoStatus,
      allCollections,
      editable,
      alias,
      hReport,
      listOf(),
    )
  }
  suspend fun getSkogbrannCurrentFeature(recordId: String, login: String?): FeatureRecord {
    return ApiRequests.execute("SkogbrannCurrentFeature") {
      source.client().getSkogbrannCurrentFeature(recordId, login)
    }
  }
  suspend fun getExistingPdfNames(recordId: String, login: String?): PdfNames {
    return ApiRequests.execute("SkogbrannExistingPdfNames") {
      source.client().getExistingPdfNames(recordId, login)
    }
  }
  suspend fun getPdfForFilename(callType: String, pdfFilename: String, orgNumber: String): PdfDocument {
    return ApiRequests.execute("SkogbrannPdfForFilename") {
      source.client().getPdfForFilename(callType, pdfFilename, orgNumber)
    }
  }
  suspend fun createAndUploadPdf(orgNumber: String, fileName: String, feature: FeatureRecord) {
    return ApiRequests.execute("SkogbrannCreateAndUploadPdf") {
      source.client().createAndUploadPdf(orgNumber, fileName, feature)
    }
  }
}
