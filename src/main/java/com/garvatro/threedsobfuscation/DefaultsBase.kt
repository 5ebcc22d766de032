package com.garvatro.threedsobfuscation

internal abstract class DefaultsBase
