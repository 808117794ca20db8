package no.callelor.feature.formengine.model

/** One entry of a form's list; [key] names it (an input's key is its field name). */
abstract class FormItem(val key: String = "")
