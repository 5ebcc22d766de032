/*
 * The two contexts a flow can run in: inside an app or in a browser.
 */
package com.garvatro.threedsobfuscation;

public enum AppBrowserMode {
    APP,
    BROWSER
}
