package com.jalverex.fever.deeplink.model

/** A story's link read as an app link: ShortLink under the name the stories code gives it. */
typealias Deeplink = ShortLink
