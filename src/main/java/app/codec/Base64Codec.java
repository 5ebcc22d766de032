/*
 * Converts between byte arrays and Base64 text in two alphabets. The standard alphabet ends in '+'
 * and '/' and pads with '='; the URL-safe one ends in '-' and '_' and writes no padding. encode
 * packs each three input bytes into a 24-bit group, splits it into four 6-bit values and maps each
 * through toStandardChar or toUrlSafeChar, with a shorter group for one or two trailing bytes.
 * decode accepts characters of both alphabets, even mixed, drops every other character including
 * '=', and rebuilds bytes from each run of up to four valid characters. The character mappings use
 * isLessThan, isGreaterThan, isEqual and select, which return 0/1 masks and pick values by
 * arithmetic instead of branches.
 */
package app.codec;

import java.util.Arrays;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

public abstract class Base64Codec {
  /**
   * A null or empty array gives the empty string; urlSafe picks both the alphabet and whether
   * padding is written.
   */
  public static String encode(final @Nullable byte[] bytes, final boolean urlSafe) {
    final int lengthDataBytes = (bytes != null) ? bytes.length : 0;
    if (lengthDataBytes == 0) {
      return "";
    }

    // Bytes covered by whole three-byte groups: for 7 bytes this is 6, leaving one byte for the
    // tail.
    final int multipleOfThreeLength = (lengthDataBytes / 3) * 3;
    final int lengthInBase64;
    if (lengthDataBytes == 0) {
      lengthInBase64 = 0;
    } else if (urlSafe) {
      // Unpadded length is four characters per full group plus one more than the leftover count,
      // so 4 bytes give 4 + 2 = 6 characters.
      int output;
      output = (lengthDataBytes / 3) * 4;
      final int offset = lengthDataBytes % 3;
      if (offset != 0) {
        output += offset + 1;
      }
      lengthInBase64 = output;
    } else {
      // Padded length is ceil(n / 3) * 4: for 4 bytes, ((4 - 1) / 3 + 1) << 2 = 8.
      lengthInBase64 = ((lengthDataBytes - 1) / 3 + 1) << 2;
    }

    final byte[] base64Bytes = new byte[lengthInBase64];

    int dataIndex = 0;
    int base64Index = 0;

    // Encode the main bulk.
    while (dataIndex < multipleOfThreeLength) {
      // Builds a big-endian 24-bit group; masking with 0xff stops negative bytes from
      // sign-extending into the higher bits.
      final int threeOctets = (bytes[dataIndex++] & 0xff) << 16 |
          (bytes[dataIndex++] & 0xff) << 8 |
          (bytes[dataIndex++] & 0xff);

      // Extract groups of 6 bits from 3 octets
      final int index0 = (threeOctets >>> 18) & 63;
      final int index1 = (threeOctets >>> 12) & 63;
      final int index2 = (threeOctets >>> 6) & 63;
      final int index3 = threeOctets & 63;

      if (urlSafe) {
        base64Bytes[base64Index++] = toUrlSafeChar(index0);
        base64Bytes[base64Index++] = toUrlSafeChar(index1);
        base64Bytes[base64Index++] = toUrlSafeChar(index2);
        base64Bytes[base64Index++] = toUrlSafeChar(index3);
      } else {
        base64Bytes[base64Index++] = toStandardChar(index0);
        base64Bytes[base64Index++] = toStandardChar(index1);
        base64Bytes[base64Index++] = toStandardChar(index2);
        base64Bytes[base64Index++] = toStandardChar(index3);
      }
    }

    // Encode any leftover.
    final int remainder = lengthDataBytes - multipleOfThreeLength;
    if (remainder > 0) {
      // Leftover bytes form an 18-bit value: the first byte sits in bits 10 to 17, any second byte
      // in bits 2 to 9, and the low two bits are zero fill. For the single byte 0x4D this is
      // 0x13400, giving values 19 and 16, so the output is "TQ==", or "TQ" when URL-safe.
      final int twoOctets = ((bytes[multipleOfThreeLength] & 0xff) << 10) |
          ((remainder == 2) ? ((bytes[lengthDataBytes - 1] & 0xff) << 2) : 0);

      if (urlSafe) {
        if (remainder == 2) {
          // The tail is written from the end of the buffer, whose length already counts it; >> 12
          // needs no mask because the value has only 18 bits.
          base64Bytes[lengthInBase64 - 3] = toUrlSafeChar(twoOctets >> 12);
          base64Bytes[lengthInBase64 - 2] = toUrlSafeChar((twoOctets >>> 6) & 63);
          base64Bytes[lengthInBase64 - 1] = toUrlSafeChar(twoOctets & 63);
        } else {
          base64Bytes[lengthInBase64 - 2] = toUrlSafeChar(twoOctets >> 12);
          base64Bytes[lengthInBase64 - 1] = toUrlSafeChar((twoOctets >>> 6) & 63);
        }
      } else {
        base64Bytes[lengthInBase64 - 4] = toStandardChar(twoOctets >> 12);
        base64Bytes[lengthInBase64 - 3] = toStandardChar((twoOctets >>> 6) & 63);
        // With one leftover byte, the third character is also padding.
        base64Bytes[lengthInBase64 - 2] =
            (remainder == 2) ? toStandardChar(twoOctets & 63) : (byte) '=';
        base64Bytes[lengthInBase64 - 1] = '=';
      }
    }

    // Every output byte is ASCII, so decoding it as UTF-8 gives the same characters.
    return new String(base64Bytes, StandardCharsets.UTF_8);
  }

  /**
   * Null or empty input gives an empty array; characters outside both alphabets never raise an
   * error and are simply skipped.
   */
  public static byte[] decode(final @Nullable String base64String) {
    if (base64String == null || base64String.isEmpty()) {
      return new byte[0];
    }

    final byte[] base64Chars = base64String.getBytes(StandardCharsets.UTF_8);
    final int length = base64Chars.length;
    // Upper bound on the output size: each character carries at most 6 bits, so 4 characters allow
    // 3 bytes. The result is trimmed at the end.
    final byte[] bytes = new byte[toIntExact((long) length * 6 >> 3)];

    int bytesIndex = 0;

    for (int base64Index = 0; base64Index < base64Chars.length; ) {
      // Extract 4 base64 characters and convert them to an integer.
      int fourOctets = 0;
      int i = 0;
      // Collects up to four valid characters; invalid ones advance base64Index without counting in
      // i.
      for (; (i < 4) && (base64Index < length); ++base64Index) {
        // Get the base64 byte
        final byte currentByteForChar = base64Chars[base64Index];

        // Are we an uppercase letter?
        final int bitUppercase =
            isGreaterThan(currentByteForChar, 'A' - 1) & isLessThan(currentByteForChar, 'Z' + 1);
        // Are we a lowercase letter?
        final int bitLowercase =
            isGreaterThan(currentByteForChar, 'a' - 1) & isLessThan(currentByteForChar, 'z' + 1);
        // Are we a digit?
        final int bitDigit =
            isGreaterThan(currentByteForChar, '0' - 1) & isLessThan(currentByteForChar, '9' + 1);
        // Are we a + or - ?
        final int bitMinusPlus =
            isEqual(currentByteForChar, '-') | isEqual(currentByteForChar, '+');
        // Are we a _ ?
        final int bitUnderscore = isEqual(currentByteForChar, '_');
        // Are we a / or _ ?
        final int bitSlashUnderscore = isEqual(currentByteForChar, '/') | bitUnderscore;

        final int indexOfCharInBase64Dictionary;
        final int bitAnyValid =
            bitUppercase | bitLowercase | bitDigit | bitMinusPlus | bitSlashUnderscore;
        // At most one class mask is 1 for a byte, so OR-ing the selections yields its value, while
        // a byte in no class makes the last term ~0, giving -1. For example, 'e' yields 'e' - 'a'
        // + 26 = 30 and '=' yields -1.
        indexOfCharInBase64Dictionary =
            select(bitUppercase, currentByteForChar - 'A', 0) |
            select(bitLowercase, currentByteForChar - 'a' + 26, 0) |
            select(bitDigit, currentByteForChar - '0' + 52, 0) |
            select(bitMinusPlus, 62, 0) |
            select(bitSlashUnderscore, 63, 0) |
            select(bitAnyValid, 0, ~0);

        assert indexOfCharInBase64Dictionary >= -1 && indexOfCharInBase64Dictionary <= 63;

        if (indexOfCharInBase64Dictionary >= 0) {
          // Character i is placed at bit 18 - 6 * i, so four characters fill the 24-bit group from
          // the top.
          fourOctets |= indexOfCharInBase64Dictionary << (18 - 6 * i);
          i++;
        }
      }

      // Fewer than two characters hold under 8 bits, so no byte is formed; this happens only at
      // the end of input, where the outer loop then stops.
      if (i < 2) {
        continue;
      }

      // Pull out octets and add to byte array.
      bytes[bytesIndex++] = (byte) (fourOctets >> 16);
      // Two characters give one byte, three give two, and four give three; "TQ" decodes to the
      // single byte 0x4D.
      if (i < 3) {
        continue;
      }
      bytes[bytesIndex++] = (byte) (fourOctets >> 8);
      if (i < 4) {
        continue;
      }
      bytes[bytesIndex++] = (byte) (fourOctets);
    }

    // Trims the upper-bound buffer to the bytes actually written.
    return Arrays.copyOf(bytes, bytesIndex);
  }

  // Narrows a length to int, rejecting values that do not fit.
  private static int toIntExact(final long value) {
    final int narrowed = (int) value;
    if (narrowed != value) {
      throw new IllegalArgumentException(
          value + " cannot be cast to int without changing its value.");
    }
    return narrowed;
  }

  // Returns 1 if a == b, else 0
  public static int isEqual(final int a, final int b) {
    final int difference = a ^ b;
    // A zero difference makes both operands all ones, so the sign bit is set; any other difference
    // leaves one operand non-negative. For an int, the shift distance 63 is taken modulo 32, so
    // this is a shift by 31 that returns that sign bit.
    return (~difference & difference - 1) >>> 63;
  }

  // Returns x if bit is 1, y if it is 0.
  public static int select(final int bit, final int x, final int y) {
    // Parses as ((bit - 1) & (y ^ x)) ^ x. A bit of 1 makes the mask zero and leaves x; a bit of 0
    // makes it all ones and turns x into y. The bit must be 0 or 1.
    return bit - 1 & (y ^ x) ^ x;
  }

  /**
   * Exactly one range mask is 1 for any value in 0..63, so the OR of the selections is its
   * character; for example, 30 gives 30 + 'a' - 26 = 'e'.
   */
  public static byte toStandardChar(final int base64Value) {
    assert base64Value >= 0 && base64Value <= 63;

    // 0..25 -> 'A'..'Z'
    final int bitUppercase = isLessThan(base64Value, 26);
    // 26..51 -> 'a'..'z'
    final int bitLowercase = isGreaterThan(base64Value, 25) & isLessThan(base64Value, 52);
    // 52..61 -> '0'..'9'
    final int bitDigit = isGreaterThan(base64Value, 51) & isLessThan(base64Value, 62);
    // 62 -> '+'
    final int bitPlus = isEqual(base64Value, 62);
    // 63 -> '/'
    final int bitSlash = isEqual(base64Value, 63);

    return (byte)
        (select(bitUppercase, base64Value + 'A' - 0, 0) |
        select(bitLowercase, base64Value + 'a' - 26, 0) |
        select(bitDigit, base64Value + '0' - 52, 0) |
        select(bitPlus, '+', 0) |
        select(bitSlash, '/', 0));
  }

  // Returns 1 if a < b else 0
  public static int isLessThan(final int a, final int b) {
    // Subtracting as long cannot overflow, so the sign bit of the difference is the comparison
    // result even for extreme int values.
    return (int) (((long) a - (long) b) >>> 63);
  }

  // Returns 1 if a > b else 0
  public static int isGreaterThan(final int a, final int b) {
    return isLessThan(b, a);
  }

  /**
   * Same mapping as toStandardChar, except that 62 and 63 become '-' and '_'.
   */
  public static byte toUrlSafeChar(final int base64Value) {
    assert base64Value >= 0 && base64Value <= 63;

    // 0..25 -> 'A'..'Z'
    final int bitUppercase = isLessThan(base64Value, 26);
    // 26..51 -> 'a'..'z'
    final int bitLowercase = isGreaterThan(base64Value, 25) & isLessThan(base64Value, 52);
    // 52..61 -> '0'..'9'
    final int bitDigit = isGreaterThan(base64Value, 51) & isLessThan(base64Value, 62);
    // 62 -> '-'
    final int bitMinus = isEqual(base64Value, 62);
    // 63 -> '_'
    final int bitUnderscore = isEqual(base64Value, 63);

    return (byte)
        (select(bitUppercase, base64Value + 'A' - 0, 0) |
        select(bitLowercase, base64Value + 'a' - 26, 0) |
        select(bitDigit, base64Value + '0' - 52, 0) |
        select(bitMinus, '-', 0) |
        select(bitUnderscore, '_', 0));
  }
}
