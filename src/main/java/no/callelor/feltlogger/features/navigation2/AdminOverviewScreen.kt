/*
 * Draws the organisation admin page from the view model's state. AdminContent handles loading and
 * failure, and retrying calls refresh. A loaded page has up to three cards: the current
 * organisation with an edit button, an organisation picker, and the machine teams with member and
 * box counts. Picking an organisation only calls selectOrganization with its number. The page then
 * shows whatever state the view model emits next.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.card.TitledCard
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.compose.components.list.SelectableList
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.feature.admin.ui.AdminOverviewViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The organisation admin: the current organisation (editable), the organisations to pick from and its machine teams. */
@Composable
fun AdminOverviewScreen(
    viewModel: AdminOverviewViewModel,
    navigateToEditCompanyDetails: () -> Unit,
    navigateToEditTeam: (Long?) -> Unit,
    onBack: () -> Unit,
) {
    // Collection pauses while the lifecycle is below started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    ScreenScaffold(stringResource(PageStrings.organisationAdmin), onNavigateBack = onBack) {
        // On an error, the retry action calls refresh.
        AdminContent(state, onRetry = viewModel::refresh) { data ->
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                val organization = data.organization
                // Without an organisation, the card shows the noOrganisationSet title and an empty
                // body.
                TitledCard(title = organization?.name ?: stringResource(PageStrings.noOrganisationSet)) {
                    if (organization != null) {
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            // The organisation number is formatted into the orgNumber string.
                            Text(stringResource(PageStrings.orgNumber, organization.number))
                            // Blank parts are dropped before joining. For example, address "Road
                            // 1", code "1234" and city "Town" give "Road 1, 1234 Town". A blank
                            // address gives "1234 Town". Blank code and city make an empty string
                            // after trim, which is then filtered out.
                            Text(listOf(organization.address.address, "${organization.address.postalCode} ${organization.address.postalCity}".trim()).filter { it.isNotBlank() }.joinToString(", "))
                            Text(organization.email)
                        }
                        // Editing the organisation is left to the caller.
                        ActionButton(Modifier.padding(16.dp), stringResource(PageStrings.editOrganisation), navigateToEditCompanyDetails)
                    }
                }
                val organizations = data.allOrganizations.organizationList
                // The picker appears only with two or more organisations, because with one or none
                // there is nothing to choose.
                if (organizations.size > 1) {
                    TitledCard(title = stringResource(PageStrings.pickOrganisation)) {
                        // The selected row is the one whose number equals currentOrgNum.
                        // indexOfFirst gives -1 when none matches, which becomes null, so no row
                        // is marked.
                        SelectableList(
                            state = SelectableListState(organizations.map { "${it.name} (${it.number})" }, organizations.indexOfFirst { it.number == data.allOrganizations.currentOrgNum }.takeIf { it >= 0 }),
                            onSelect = { viewModel.selectOrganization(organizations[it].number) },
                        )
                    }
                }
                TitledCard(title = stringResource(PageStrings.machineTeam)) {
                    // A team's member count is the number of members whose teamIds contain its id,
                    // so a member of two teams counts in both.
                    data.teams.forEach { team ->
                        val members = data.teamMembers.count { team.id in it.teamIds }
                        // The summary has the member count and the number of FeltBoks ids. A team
                        // not editable by the org admin also gets " · " and the externally-managed
                        // text.
                        ListItem(
                            headlineContent = { Text(team.name) },
                            supportingContent = { Text(stringResource(PageStrings.teamSummary, members, team.feltBoksIds.size) + if (team.editableByOrgAdmin) "" else " · " + stringResource(PageStrings.externallyManaged)) },
                            modifier = Modifier.clickable { navigateToEditTeam(team.id) },
                        )
                    }
                    // Null asks the caller to create a new team.
                    ActionButton(Modifier.padding(16.dp), stringResource(PageStrings.addTeam), { navigateToEditTeam(null) })
                }
            }
        }
    }
}
