package com.garvatro.threedsobfuscation

internal class NoOpResultHandler : WalletUiState() {
    override fun request(resultBody: Any) = Unit
}
