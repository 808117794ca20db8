/*
 * A name/value text pair, used for JobInfo's order fields.
 */
package no.callelor.feltlogger.features.job.summary

data class TextInfo(val name: String, val value: String)
