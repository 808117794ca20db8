package no.callelor.common.model

/**
 * What a screen shows: content, a placeholder while nothing is there yet, an empty message or an
 * error. Every state can carry the texts of the screen it belongs to.
 */
sealed interface Resource<out T> {
    val data: T? get() = null
    val title: String get() = ""
    val message: String? get() = null

    companion object {
        val Loading: Resource<Nothing> get() = LoadingState
        fun <T> Success(data: T): Resource<T> = ContentState(data)
        fun Error(error: Throwable): Resource<Nothing> = ErrorState(error.message, throwable = error)
        fun Error(message: String?, throwable: Throwable? = null): Resource<Nothing> = ErrorState(message, throwable)
        fun <T> success(data: T): Resource<T> = ContentState(data)
        fun error(error: Throwable): Resource<Nothing> = Error(error)
    }
}

/** Loaded content. */
data class ContentState<out T>(
    override val data: T,
    override val title: String = "",
    val subtitle: String = "",
    override val message: String? = null,
    val description: String? = null,
    val reference: String? = null,
    val facet: String? = null,
    val source: String? = null,
    val reportId: String? = null,
    val pickupLocationLabel: String? = null,
    val contentKey: String? = null,
    val updatedAt: Any? = null,
    val deviceName: String? = null,
    val settings: String? = null,
    val jobId: String? = null,
    val screenTitle: String? = null,
    val screenSubTitle: String? = null,
    val assortments: Any? = null,
    val buyer: Any? = null,
    val label: String? = null,
    val remote: String? = null,
) : Resource<T> {
    typealias Success<T> = ContentState<T>
}

/** The placeholder shown before there is anything to show, with what is known of the screen so far. */
data class DefaultSignState(
    val description: String? = null,
    override val title: String = "",
    val subtitle: String = "",
    override val message: String? = null,
    val facet: String? = null,
    val reference: String? = null,
    val reportId: String? = null,
    val statusText: String? = null,
    val contentKey: String? = null,
    val updatedAt: Any? = null,
    val deviceName: String? = null,
    val assortments: Any? = null,
    val state: Any? = null,
) : Resource<Nothing>

/** Loading or showing failed; [message] is the text for the user ([error] is another name for it). */
class ErrorState(
    message: String? = null,
    val throwable: Throwable? = null,
    val cause: Throwable? = throwable,
    val exception: Throwable? = cause,
    error: String? = null,
    override val title: String = "",
    val subtitle: String = "",
    val contentKey: String? = null,
    val updatedAt: Any? = null,
    val deviceName: String? = null,
    val settings: String? = null,
    val buyer: Any? = null,
    val displayMode: DisplayMode = DisplayMode.Screen,
) : Resource<Nothing> {
    override val message: String? = message ?: error
}

/** Loaded, but with nothing to show: [message] tells the user why ([data] is another name for it). */
class ApiSuccess(
    message: String = "",
    val contentKey: String? = null,
    val updatedAt: Any? = null,
    override val title: String = "",
    val deviceName: String? = null,
    val reference: String? = null,
    val description: String? = null,
    data: String? = null,
) : Resource<Nothing> {
    override val message: String = data ?: message

    /** With a text loaded as Any (a resource lookup), shown by its string form. */
    constructor(message: Any?) : this(message?.toString().orEmpty())
}

typealias EmptyState = ApiSuccess
typealias NoneState = ApiSuccess
typealias ResourceUnavailable = ApiSuccess
typealias LoadingViewState = LoadingState
typealias ResourceLoading = LoadingState
typealias ApiLoading = LoadingState
typealias Loading = LoadingState
typealias LoadState = LoadingState
typealias ResourceConfig = DefaultSignState
typealias ErrorViewState = ErrorState
typealias ResourceError = ErrorState
typealias ContentViewState<T> = ContentState<T>
typealias ResourceData<T> = ContentState<T>
typealias LoadedState<T> = ContentState<T>
typealias ResourceSuccess<T> = SaveRequest<T>
typealias ModelState<T> = Resource<T>
typealias UiResult<T> = Resource<T>
typealias ViewState<T> = Resource<T>
typealias DataUiResult<T> = Resource<T>

/** A loaded value handed on to be saved. */
data class SaveRequest<out T>(val value: T) : Resource<T> {
    override val data: T get() = value
}

/** True when one of the states failed. */
@JvmName("hasFailedState")
fun List<Resource<*>>.hasFailure(): Boolean = any { it is ErrorState }

/** Where an error is shown: in place of the content, or as a passing notification. */
enum class DisplayMode { Screen, Notification }

object Validator {
    /** True while one of the states has no loaded value. */
    fun anyIncomplete(states: List<Resource<*>>): Boolean = states.any { it !is SaveRequest && it !is ContentState }
}

/** A message dialog's texts. */
data class MessageDialogModel(val message: String, val title: String)

/** A message shown in place of a list's content. */
typealias MessageState = ApiSuccess
