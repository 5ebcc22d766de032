package com.garvatro.sessions;

public final class R {
}
