/*
 * Whether a form field must be filled in.
 */
package no.callelor.design.system.compose.form.field

enum class FieldRequirement { Optional, Required }
