package app.util;

/**
 * Base64 Encoder which support string
 */
public class Base642 {

    /**
     * Standard Base64 alphabet: A-Z, a-z, 0-9, then '+' and '/', filled in that order by the
     * static block below.
     */
    private static char[] ALPHABET = new char[64];
    private static byte[] DECODE_TABLE;

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            ALPHABET[i++] = c;
        }

        for (char c = 'a'; c <= 'z'; c++) {
            ALPHABET[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            ALPHABET[i++] = c;
        }

        ALPHABET[i++] = '+';
        ALPHABET[i++] = '/';
        int tableSize = 128;
        DECODE_TABLE = new byte[tableSize];
        // Every ASCII code starts as -1 so that characters outside the alphabet can be told apart
        // from valid ones.
        for (i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (i = 0; i < 64; i++) {
            // Reverse lookup: maps each alphabet character back to its 6-bit value.
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    /**
     * Encode an byte array
     *
     * @param data - binary data
     * @return a char array of encoded data
     */
    public static char[] encode(byte[] data) {
        return encodeBytes(data, data.length);
    }

    /**
     * Encode an byte array
     *
     * @param data - binary data
     * @return a char array of encoded data
     */
    public static char[] encodeBytes(byte[] data, int len) {
        // Output length is rounded up to whole 4-character groups, so 4 bytes give 8 characters,
        // the last two being padding.
        int nlen = (len + 2) / 3 * 4;
        char[] out = new char[nlen];
        // Only complete 3-byte groups are encoded here; one or two leftover bytes are handled
        // after the loop.
        for (int i = 0, index = 0, n = (len / 3) * 3; i < n; i += 3, index +=4) {
            // Packs three bytes into 24 bits, which are then split into four 6-bit indices.
            int val = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
            out[index] = ALPHABET[(val >>> 18) & 0x3f];
            out[index + 1] = ALPHABET[(val >>> 12) & 0x3f];
            out[index + 2] = ALPHABET[(val >>> 6) & 0x3f];
            out[index + 3] = ALPHABET[val & 0x3f];
        }

        int left = len % 3;
        if (left == 2) {
            int index = nlen - 4;
            // Two leftover bytes fill 16 of 24 bits, yielding three characters and one '='.
            int val = ((data[len-2] & 0xff) << 16) | ((data[len-1] & 0xff) << 8);
            out[index] = ALPHABET[(val >>> 18) & 0x3f];
            out[index + 1] = ALPHABET[(val >>> 12) & 0x3f];
            out[index + 2] = ALPHABET[(val >>> 6) & 0x3f];
            out[index + 3] = '=';
        } else if (left == 1) {
            int index = nlen - 4;
            int val = (data[len-1] & 0xff);
            out[index] = ALPHABET[(val >>> 2)  & 0x3f];
            // One leftover byte yields two characters; its low 2 bits become the top of the second
            // index, followed by '=='.
            out[index + 1] = ALPHABET[(val << 4) & 0x3f];
            out[index + 2] = '=';
            out[index + 3] = '=';
        }

        return out;
    }

    /**
     * Encode an input data as Base64 format
     *
     * @param value - a String to encode
     * @return a String of encoded data
     */
    public static String encodeString(String value) {
        // Uses the platform default charset, so the output for non-ASCII text depends on that
        // charset.
        return new String(encode(value.getBytes()));
    }

}
