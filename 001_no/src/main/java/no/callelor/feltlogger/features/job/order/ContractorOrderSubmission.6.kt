package no.callelor.feltlogger.features.job.order

import commonstrings.ExportKeys
import commonstrings.KeyLocale
import commonstrings.ShareKeys
import no.callelor.common.model.ErrorState
import no.callelor.common.model.MessageState
import no.callelor.common.model.strings.ResourceProvider
import no.callelor.feature.formengine.core.FormEngine
import searchstrings.LocalEnv
import searchstrings.LocalizableStrings
import searchstrings.MessageStrings

internal class ContractorOrderSubmission(
    private val dataSource: ResourceProvider,
    private val formEngine: FormEngine
){
    /**
     * Resolved again on every call rather than cached, so each result picks up the current
     * localized text.
     */
    private suspend fun loadTitle(): OrderHeader {
        val title = dataSource.resolve(ExportKeys.title(KeyLocale))
        return OrderHeader(title)
    }
    /**
     * Builds the same state as buildMessageResult except that data is an ErrorState holding the
     * resolved error text and the caught exception. Note the parameter order: userid comes before
     * cache here but after it in buildMessageResult.
     */
    suspend fun buildErrorResult(userid:String, cache: PickJobRepositoryModel, e: Exception): PickJob2 {
        return PickJob2(
            selectedClient = fetchClientName(cache.client),
            activeClient = createDisplayItem(cache.client),
            searchState = SearchingState(
                userId = userid,
                emptyText = dataSource.resolve(LocalizableStrings.emptyText(LocalEnv)),
                teamFilter = (TeamFilter),
                statusFilter = (StatusFilter),
                title = loadTitle(),
                data = ErrorState(
                    message = dataSource.resolve(ShareKeys.errorMessage(KeyLocale)),
                    throwable = e
                )
            ),
            organizationLogo = buildSummary3(cache),
            haveFields = isLibraryActive(cache.libraryItem)
        )
    }

    suspend fun buildMessageResult(cache: PickJobRepositoryModel,userid: String, message: String): PickJob2 {
        return PickJob2(
            selectedClient = fetchClientName(cache.client),
            activeClient = createDisplayItem(cache.client),
            searchState = SearchingState(
                userId = userid,
                emptyText = dataSource.resolve(LocalizableStrings.emptyText(LocalEnv)),
                teamFilter = (TeamFilter),
                statusFilter = (StatusFilter),
                title = loadTitle(),
                data = MessageState(
                    message = if (userid.isEmpty() && message.isEmpty()) {
                        // Used only when both userid and message are empty, so the format string
                        // is never filled with an empty argument.
                        dataSource.resolve(MessageStrings.emptyQueryMessage(LocalEnv))
                    } else {
                        // The message takes precedence over the user id in the formatted text
                        if (message.isNotEmpty()) {
                            String.format(dataSource.resolve(MessageStrings.queryMessageFormat(LocalEnv)), message)
                        } else {
                            // Reached only when message is empty and userid is not.
                            String.format(dataSource.resolve(MessageStrings.queryMessageFormat(LocalEnv)), userid)
                        }
                    }
                )
            ),
            organizationLogo = buildSummary3(cache),
            haveFields = isLibraryActive(cache.libraryItem)
        )
    }

}
