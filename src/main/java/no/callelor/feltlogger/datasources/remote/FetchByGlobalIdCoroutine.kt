/*
 * Fetches a single FeatureRecord by its global id within a named collection through the session
 * client when invoked.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.FeatureRecord

class FetchByGlobalIdCoroutine(val dataSource: FeltLoggGoDataSource, val globalId: String, val collectionName: String) {
  suspend operator fun invoke(): FeatureRecord {
    return dataSource.session.client().getFeatureByGlobalId(globalId, collectionName)
  }
}
