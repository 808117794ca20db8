package no.callelor.common.proto

// Under these names the report code uses the view messages (common.PBNameValueIcon, common.PBFontWeight).
typealias Info = no.callelor.common.view.PBNameValueIcon
typealias FontWeight = no.callelor.common.view.FontWeight
