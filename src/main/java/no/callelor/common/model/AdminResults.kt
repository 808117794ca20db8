package no.callelor.common.model

/** A failed state of a screen, as the admin flows name it; [error] is its cause. */
typealias FailureResult<T> = ErrorState

fun FailureResult(error: Throwable?): Resource<Nothing> = ErrorState(error?.message, error)

val ErrorState.error: Throwable? get() = throwable

/** A dialog a screen shows in place of its content: an error text, or an info text while it waits. */
typealias DialogModel = ModelResult<Nothing>

object InfoDialogKind

fun DialogModel(title: String? = null, message: String? = null, kind: InfoDialogKind? = null): DialogModel =
    if (message == null && kind == null && title != null) ErrorResult(IllegalStateException(title), title)
    else LoadingState
