package com.garvatro.sessions.data.validator
