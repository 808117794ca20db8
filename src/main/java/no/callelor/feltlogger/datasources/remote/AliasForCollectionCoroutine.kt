/*
 * Resolves the alias of one named collection through GoDataSource2's initializer client.
 */
package no.callelor.feltlogger.datasources.remote

class AliasForCollectionCoroutine(val dataOwner: GoDataSource2, val collectionName: String) {
  suspend operator fun invoke(): String {
    return dataOwner.source.client().getAliasForCollection(collectionName)
  }
}
