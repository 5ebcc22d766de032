package com.jalverex.webview.builder
