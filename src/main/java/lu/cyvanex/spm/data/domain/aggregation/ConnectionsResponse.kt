/*
 * Wraps a non-null list of connections as one response object.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class ConnectionsResponse(val connectionList: List<ConnectionData>)
