package com.garvatro.threeds;

// The SDK's string layer: its callers pass each text through one of these members.
// The texts stay hidden; each member hands back what it is given.
public final class Application {

    private Application() {
    }

    public static String IdcilIvg(String value) {
        return value;
    }

    public static String DF(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
