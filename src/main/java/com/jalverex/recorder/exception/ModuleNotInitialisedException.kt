package com.jalverex.recorder.exception

/** The recorder was used before its provider was initialized. */
class ModuleNotInitialisedException : IllegalStateException("The recorder module has not been initialised")
