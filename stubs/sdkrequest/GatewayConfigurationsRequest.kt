// Stand-in for the ProcessOut SDK's gateway configurations request (package sdkrequest), which is
// not served.
package sdkrequest

class GatewayConfigurationsRequest
