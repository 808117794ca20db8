/*
 * Makes the admin feature's Team type usable from the common model's team package.
 */
package no.callelor.common.model.team

typealias Team = no.callelor.feature.admin.data.Team
