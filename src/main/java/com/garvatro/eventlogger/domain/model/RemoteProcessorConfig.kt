package com.garvatro.eventlogger.domain.model

import com.garvatro.eventlogger.Environment

/** Where the remote processor sends events, and whether it sends them. */
class RemoteProcessorConfig(val environment: Environment, val enabled: Boolean)
