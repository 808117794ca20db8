package no.callelor.common

// Messages that the remote services (datasources/remote) name after their call and that stand
// under their proto names.
typealias MapSearchRequest = PBMapSearchRequest
typealias SearchField = PBMapSearchFieldValue
typealias MapSearchResponse = PBMapSearchResults
typealias MapSearchesResponse = PBMapSearchTypes
typealias MunicipalitiesResponse = Municipalities
typealias MapSearchAutoCompleteRequest = PBMapSearchAutoCompleteRequest
typealias MapSearchAutoCompleteResponse = PBStrings
typealias PickupLocationsResponse = PickupLocations
typealias ControlFileRequest = MachineKeyFromControlFileRequest
typealias EgenkontrollCollection = ResolveEgenkontrollCollectionResponse
typealias EgenkontrollFeature = GetOrCreateEgenkontrollFeatureResponse
typealias MeasuringTicketsDetailRequest = MeasuringTicketDetailRequest
typealias ResolveWorkOrderResponse = ResolveWorkOrderStatusResponse
typealias OrganisationItem = PBOrganization
/** The current organisation: none when the session's organisations do not hold it. */
typealias Organization = PBOrganization?
typealias FeatureQuery = SearchPBFeaturesRequest
typealias PbFeature = SlimFeature
typealias PBSlimFeature = SlimFeature
typealias SaveSlimFeatureRequest = SavePBSlimFeatureRequest
typealias Task = RemainingTask
typealias OrgConfig = Config
typealias RemoteClientKind = ClientType

