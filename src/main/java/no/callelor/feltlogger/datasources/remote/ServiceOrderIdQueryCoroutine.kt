/*
 * Runs the same kind of search as the order id query, but keyed on _serviceOrderId, and returns
 * the PbFeatures found in the given collection.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.FeatureQuery
import no.callelor.common.PbFeatures

class ServiceOrderIdQueryCoroutine(val dataSource: FeltLoggGoDataSource, val serviceOrderId: String, val collectionName: String) {
  suspend operator fun invoke(): PbFeatures {
    return dataSource.session.client().searchFeatures(FeatureQuery("_serviceOrderId", serviceOrderId, collectionName, false))
  }
}
