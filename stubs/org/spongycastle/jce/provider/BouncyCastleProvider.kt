// Joins the name the code uses (Spongy Castle, the repackaged Bouncy Castle for Android) to
// Bouncy Castle's org.bouncycastle.jce.provider.BouncyCastleProvider (served library).
package org.spongycastle.jce.provider

typealias BouncyCastleProvider = org.bouncycastle.jce.provider.BouncyCastleProvider
