/*
 * Tells whether a form input is editable, disabled or read-only.
 */
package no.callelor.feature.formengine.model

enum class EditState { Editable, Disabled, ReadOnly }
