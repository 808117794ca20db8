/*
 * Fetches the tasks for the logged-in organisations by running the named
 * GetRemainingTasksForActiveContractorOrders request and returning only the tasks list.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.Task
import no.callelor.common.TaskListResponse

class RemainingTasksCoroutine(val dataSource: FeltLoggGoDataSource) {
  suspend operator fun invoke(): List<Task> {
    // runRequest gets the request name, an empty LoggedInOrganisationsRequest and the adapters
    // that encode it and decode the TaskListResponse.
    return dataSource.session.client()
      .runRequest(
        "GetRemainingTasksForActiveContractorOrders",
        LoggedInOrganisationsRequest(),
        LoggedInOrganisationsRequest.ADAPTER,
        TaskListResponse.ADAPTER
      ).tasks
  }
}
