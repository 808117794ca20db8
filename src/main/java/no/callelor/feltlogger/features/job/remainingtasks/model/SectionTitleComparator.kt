/*
 * Orders sections by title in plain string order, with a null title treated as "", so untitled
 * sections sort first.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

class SectionTitleComparator: Comparator<TaskSection> { override fun compare(a: TaskSection, b: TaskSection): Int = compareValues(a.title ?: "", b.title ?: "")
}
