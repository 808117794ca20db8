package no.callelor.common.model

/** The result a data source emits: loading, a value, or the error that stopped it. */
sealed interface ModelResult<out T> {
    /** The value of a [Success]; null while loading or after an error. */
    fun getOrNull(): T? = if (this is Success) data else null

    companion object {
        val Loading: ModelResult<Nothing> get() = LoadingState
        fun <T> Content(data: T): ModelResult<T> = Success(data)
        fun ErrorResult(exception: Throwable): ModelResult<Nothing> = no.callelor.common.model.ErrorResult(exception)
    }
}

/** [origin] tells where the value came from (online, cache, web) or carries its [ContentWithFlag]. */
data class Success<out T>(val data: T, val origin: Any? = null) : ModelResult<T> {
    val value: T get() = data
    val content: ContentWithFlag<*> get() = origin as ContentWithFlag<*>
}

/** A failed result; with no cause given it stands for a source that failed without one. */
open class ErrorResult(
    val exception: Throwable = IllegalStateException("Failed"),
    val message: String? = exception.message,
    val userId: String? = null,
    val source: String? = null,
) : ModelResult<Nothing> {
    constructor(message: String?, throwable: Throwable, userId: String?, source: String?) : this(throwable, message, userId, source)

    val error: Throwable get() = exception
}

class Failure(exception: Throwable = IllegalStateException("Failed")) : ErrorResult(exception)

/** The failure a native call reported. */
data class FailureInfo(val exception: Throwable)

object ModelTransforms {
    /** Maps the value of a [Success] with [mapper]; loading and errors pass unchanged. */
    fun <T, R> mapFiles(result: ModelResult<T>, mapper: (T) -> R): ModelResult<R> =
        if (result is Success) Success(mapper(result.data), result.origin) else result as ModelResult<R>
}

/** Loading, both as a data result and as a view state; `LoadingState(title = ...)` gives the same object. */
object LoadingState : ModelResult<Nothing>, Resource<Nothing> {
    operator fun invoke(title: String = "", remote: String? = null): LoadingState = this
}

typealias LoadingResult = LoadingState
typealias DataLoading = LoadingState
typealias DataStateLoading = LoadingState
typealias FormIdle = LoadingState
typealias DataError = ErrorResult
typealias ApiFailure = ErrorResult
typealias DataSuccess<T> = Success<T>
typealias DataStateSuccess<T> = Success<T>
typealias FormSuccess<T> = Success<T>
typealias DataState<T> = ModelResult<T>
typealias FormResult<T> = ModelResult<T>
typealias Result<T> = ModelResult<T>
typealias DataResult<T> = ModelResult<T>
typealias Outcome<T> = ModelResult<T>

fun <T> Outcome(value: T): Outcome<T> = Success(value)

/** The value used before a request's parameters are known: still loading. */
fun OrgRequestParams(): ModelResult<Nothing> = LoadingState

/** True when a result failed. */
fun hasFailure(results: List<ModelResult<*>>): Boolean = results.any { it is ErrorResult }

@JvmName("hasFailedResult")
fun List<ModelResult<*>>.hasFailure(): Boolean = hasFailure(this)

/** True when a result has no value yet (loading or failed). */
fun List<ModelResult<*>>.anyMissing(): Boolean = any { it !is Success }

/** A value with the time it was updated and a flag: true while a newer value is on its way. */
data class ContentWithFlag<out T>(val updatedAt: T, val flag: Boolean) : ItemContent {
    val isFlagged: Boolean get() = flag
    val content: Boolean get() = flag
}

/** Content of a report line that may tell how fresh it is. */
interface ItemContent

/** Where a [Success] value came from. */
enum class Source { Online }

val Web: Source = Source.Online
val RemoteOrigin: Source = Source.Online

/** Loaded data, with where it came from; a loaded value is never refreshing and carries no error. */
typealias Loaded<T> = Success<T>

fun <T> Loaded(data: T, source: Any?, isRefreshing: Boolean, error: Throwable?): Success<T> = Success(data, source)
val Success<*>.source: Any? get() = origin
val Success<*>.isRefreshing: Boolean get() = false
val Success<*>.error: Throwable? get() = null
