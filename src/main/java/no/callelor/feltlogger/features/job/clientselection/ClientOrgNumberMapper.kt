/*
 * Lists the org numbers of the model's logged-in clients in the same order, keeping nulls and
 * duplicates.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel

internal class ClientOrgNumberMapper : (PickJobRepositoryModel) -> List<String?> {
    override fun invoke(repositoryModel: PickJobRepositoryModel): List<String?> =
        repositoryModel.loggedInClients.map { client ->
            client.orgNum
        }
}
