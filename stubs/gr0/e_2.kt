// Stand-in for the Branch SDK's BranchError, under the shrunk name the code uses: why a session
// could not be set up.
package gr0

class e_2(val message: String)
