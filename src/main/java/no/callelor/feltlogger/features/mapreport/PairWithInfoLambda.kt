/*
 * Pairs a job key with a tag string and never actually suspends.
 */
package no.callelor.feltlogger.features.mapreport

internal suspend fun pairWithInfo(key: JobKey, tag: String): Pair<JobKey, String> = key to tag
