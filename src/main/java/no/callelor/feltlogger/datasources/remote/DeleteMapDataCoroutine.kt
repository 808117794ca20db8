/*
 * Deletes one feature, named by globalId within collection, through the remote provider's
 * deleteFeature and returns nothing.
 */
package no.callelor.feltlogger.datasources.remote

internal class DeleteMapDataCoroutine(
  private val mapBridge: MapBridge,
  private val globalId: String,
  private val collection: String
) {
    suspend fun run(): Unit {
        MapBridge.getProvider(mapBridge).remote.deleteFeature(globalId, collection)
    }
}
