/*
 * Declares two kinds of list-item link: Internal and External.
 */
package no.callelor.ui.compose.components.list.item.model

enum class LinkType { Internal, External }
