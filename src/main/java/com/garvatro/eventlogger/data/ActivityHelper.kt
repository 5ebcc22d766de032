package com.garvatro.eventlogger.data

/** What makes the ids of the logged events (LoggerConfig.eventIdGenerator); no file calls a member of it. */
internal interface ActivityHelper
