/*
 * Edit state passing isComplete, canUndo and canRedo to EditState in that order, which differs
 * from its own parameter order.
 */
package no.callelor.common.model.map

data class OnGoing(
	val value: Double,
	val json: String,
	private val canUndo: Boolean,
	private val isComplete: Boolean,
	private val canRedo: Boolean = false,
	val canDelete: Boolean
) : EditState(isComplete, canUndo, canRedo)
