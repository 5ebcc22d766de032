// Stand-in for Play services' auth (com.google.android.gms:play-services-auth): GoogleSignInAccount, the account that Google's sign-in returns.
package com.google.android.gms.auth.api.signin

import android.net.Uri

class GoogleSignInAccount(
    val id: String?,
    val idToken: String?,
    val email: String?,
    val givenName: String?,
    val familyName: String?,
    val photoUrl: Uri? = null,
)
