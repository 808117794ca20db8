/*
 * Asks the repository's data source for one contractor order's title, keyed by organisation number
 * and order id, and returns that string unchanged.
 */
package no.callelor.feltlogger.datasources.remote

internal class FetchOrderString constructor(
    private val repository: ContractorOrderRepository,
    private val orgNum: String,
    private val orderId: String
){
    suspend operator fun invoke(): String {
        return with(repository.database.getDataSource()){
            getTitleForContractorOrder(orgNumber = orgNum, orderId = orderId)
        }
    }
}
