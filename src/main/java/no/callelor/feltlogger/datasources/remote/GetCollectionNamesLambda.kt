/*
 * Callable that fetches, through the source's client, the map image attachment file names stored
 * for one global id and collection name.
 */
package no.callelor.feltlogger.datasources.remote

internal class GetCollectionNamesLambda(
    private val source: GoDataSource,
    private val globalId: String,
    private val collectionName: String
) {

    suspend operator fun invoke(): List<String> {
        return source.getClient()
            .dataSource
            .getMapImageAttachmentFileNames(globalId, collectionName)
    }
}
