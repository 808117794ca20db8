package no.callelor.common.model

// Borrowed (library part): Result, Success, Failure and LoadingState; the shared model part owns them.
sealed class Result<out T>

data class Success<out T>(val data: T) : Result<T>()

data class Failure(val exception: Throwable) : Result<Nothing>()

object LoadingState : Result<Nothing>()
