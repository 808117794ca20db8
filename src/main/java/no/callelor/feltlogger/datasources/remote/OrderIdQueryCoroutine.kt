/*
 * Searches one collection for features by order id, using a FeatureQuery keyed on _orderId, and
 * returns the raw PbFeatures result.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.FeatureQuery
import no.callelor.common.PbFeatures

class OrderIdQueryCoroutine(val dataSource: FeltLoggGoDataSource, val orderId: String, val collectionName: String) {
  suspend operator fun invoke(): PbFeatures {
    return dataSource.session.client().searchFeatures(FeatureQuery("_orderId", orderId, collectionName, false))
  }
}
