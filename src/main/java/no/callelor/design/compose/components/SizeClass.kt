/*
 * Three window size classes, from Small up to ExtraLarge.
 */
package no.callelor.design.compose.components

enum class SizeClass { Small, Large, ExtraLarge }
