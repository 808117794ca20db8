package no.callelor.util

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

// The shrunk members of kotlinx.coroutines that the code calls (`Dispatchers as ah`: `ah.a()`, `ah.d()`).
fun Dispatchers.a(): CoroutineDispatcher = Dispatchers.Default
fun Dispatchers.d(): CoroutineDispatcher = Dispatchers.IO

/** `bl.a(null, 1)`: a new supervisor job with the given parent. */
fun Job.Key.a(parent: Job?, mask: Int): CompletableJob = SupervisorJob(parent)
