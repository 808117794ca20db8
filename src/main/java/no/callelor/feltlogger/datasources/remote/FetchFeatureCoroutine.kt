/*
 * Asks the session client which collection holds a given feature for an organisation number and
 * returns only that collection's name.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.CollectionForFeatureRequest

class FetchFeatureCoroutine(val dataSource: FeltLoggGoDataSource, val feature: String, val orgNum: String) {
  suspend operator fun invoke(): String {
    return dataSource.session.client().getCollectionForFeature(CollectionForFeatureRequest(feature, orgNum)).collectionName
  }
}
