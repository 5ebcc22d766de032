package com.garvatro.threeds.dexprotector

class DexProtectorProtocol {

    companion object
}
