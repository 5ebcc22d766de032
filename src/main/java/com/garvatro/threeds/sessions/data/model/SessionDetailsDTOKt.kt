package com.garvatro.threeds.sessions.data.model
