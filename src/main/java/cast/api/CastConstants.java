/*
 * Shared static values for the cast client: six separate g_2 instances used as keys, the UTF-8
 * charset, and the multizone namespace built through CastUtils.formatNamespace.
 */
package cast.api;

import com.google.android.gms.common.api.a_2.g_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * {@link CastConstants} contains constants used in cast
 */
public final class CastConstants {
    public static final g_2 castClientKey = new g_2<>();
    public static final g_2 mediaClientKey = new g_2<>();
    public static final g_2 deviceControllerClientKey = new g_2<>();
    public static final g_2 serviceClientKey = new g_2<>();
    public static final g_2 channelClientKey = new g_2<>();
    public static final g_2 zoneClientKey = new g_2<>();
    public static final Charset utf8Charset = StandardCharsets.UTF_8;
    /**
     * Computed once during class initialization, so formatNamespace runs the first time
     * CastConstants is loaded.
     */
    public static final String multizoneNamespace = CastUtils.formatNamespace("com.google.cast.multizone");
}
