/*
 * Converts byte arrays to and from standard base64 text with '=' padding. The static initializer
 * fills both lookup tables once, before either public method can run. encode walks the input three
 * bytes at a time, splitting each 24-bit group into four 6-bit indexes into ENCODE_TABLE, and ends
 * with a padded group when one or two bytes remain. decode compacts out spaces, tabs, CR and LF
 * with stripWhitespace, requires a multiple of four characters, reverses the split through
 * DECODE_TABLE and accepts '=' only in the last group. Null input gives null, and every rejected
 * input also ends in a null return rather than an exception.
 */
package com.qualalor.haolan.activity.online;

public final class Base64Codec {

    /* Size of the lookup table for converting base64 characters to values in range 0..63 */
    private static final int TABLE_SIZE = 128;

    private static final int ALPHABET_SIZE = 64;

    private static final int BITS_PER_GROUP = 24;

    private static final int BITS_PER_BYTE = BITS_PER_GROUP/3;

    private static final int TWO_BYTE_BITS = BITS_PER_BYTE*2;

    private static final int CHARS_PER_GROUP=BITS_PER_GROUP/6;

    /**
     * As an int this is 0xFFFFFF80, so (b & SIGN_MASK) == 0 exactly when a byte is non-negative;
     * encode uses it to tell when >> will copy the sign bit into the result.
     */
    private static final int SIGN_MASK = -128;

    private static char PAD_CHAR = '=';

    /**
     * Holds the 6-bit value for each ASCII code, or -1 outside the alphabet; '=' stays -1, so
     * decode checks padding separately with isPad.
     */
    private static byte[] DECODE_TABLE = new byte[TABLE_SIZE];

    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    // Build the decode and encode lookup tables
    static {
        for (int i = 0; i < TABLE_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            // Example: 'C' - 'A' gives 2; the next two loops continue at 26 for 'a' and at 52 for
            // '0'.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c==' ' || c=='\r' || c=='\n' || c=='\t';
    }

    private static boolean isPad(char c) {
        return c==PAD_CHAR;
    }

    private static boolean isValidChar(char c) {
        // The c < TABLE_SIZE test runs first and short-circuits, so a non-ASCII char never indexes
        // past the table's 128 slots.
        return (c<TABLE_SIZE && DECODE_TABLE[c]!=-1);
    }



    /**
     * Null input gives null and an empty array gives ""; otherwise the output has four characters
     * per started group, e.g. 5 bytes are 40 bits, one full group plus one padded, so 8
     * characters.
     */
    public static String encode(byte[] input) {
        String      encoded = null;

        if (input != null) {
            int                 bits = BITS_PER_BYTE * input.length;

            if (bits == 0) {
                encoded = "";
            } else {
                int             fullGroups = bits / BITS_PER_GROUP;
                int             paddingGroup = ((bits % BITS_PER_GROUP) != 0) ? 1 : 0;
                int             encodedChars = CHARS_PER_GROUP * (fullGroups + paddingGroup);
                char[]          encodedBuffer = new char[encodedChars];
                int             iPos = 0;
                int             oPos = 0;
                for (int group = 0; group < fullGroups; group++) {
                    // get 3 8 bit bytes from input and convert to 4 6 bit bytes
                    byte            b0 = input[iPos++];
                    byte            b1 = input[iPos++];
                    byte            b2 = input[iPos++];
                    byte            b01 = (byte) (b0 & 0x03);
                    // For a negative byte, >> fills the vacated bits with ones and the XOR clears
                    // them from the low byte: 0x80 >> 2 leaves 0xE0 there, and ^0xC0 gives 0x20 =
                    // 32. b1 and b2 use 0xF0 and 0xFC for shifts of 4 and 6.
                    byte            b10 = ((b0 & SIGN_MASK) == 0) ? (byte) (b0 >> 2)
                            : (byte) ((b0 >> 2) ^ 0xC0);
                    byte            b11 = ((b1 & SIGN_MASK) == 0) ? (byte) (b1 >> 4)
                            : (byte) ((b1 >> 4) ^ 0xF0);
                    byte            b12 = (byte) (b1 & 0x0F);
                    byte            b21 = ((b2 & SIGN_MASK) == 0) ? (byte) (b2 >> 6)
                            : (byte) ((b2 >> 6) ^ 0xFC);
                    byte            b22 = (byte)(b2 & 0x3F);
                    // These two characters span byte boundaries: b0's low two bits above b1's high
                    // nibble, then b1's low nibble above b2's top two bits. For "Man" (77, 97,
                    // 110) the four values are 19, 22, 5 and 46, written as "TWFu".
                    byte            c1 = (byte) (b11 | b01 << 4);
                    byte            c2 = (byte) (b21 | b12 << 2);

                    // convert to base64 characters
                    encodedBuffer[oPos++] = ENCODE_TABLE[b10];
                    encodedBuffer[oPos++] = ENCODE_TABLE[c1];
                    encodedBuffer[oPos++] = ENCODE_TABLE[c2];
                    encodedBuffer[oPos++] = ENCODE_TABLE[b22];
                }

                if (bits % BITS_PER_GROUP == BITS_PER_BYTE) {
                    // Last group is only 8 bits therefore both the last two output characters
                    // must be padding.
                    byte            b0 = input[iPos++];
                    byte            b01 = (byte) (b0 & 0x03);
                    byte            b10 = ((b0 & SIGN_MASK) == 0) ? (byte) (b0 >> 2)
                            : (byte) ((b0 >> 2) ^ 0xC0);

                    encodedBuffer[oPos++] = ENCODE_TABLE[b10];
                    // b0's two leftover bits move to the top of a 6-bit value whose low four bits
                    // are zero; "M" (77) gives 19 and 16, so "TQ==".
                    encodedBuffer[oPos++] = ENCODE_TABLE[b01 << 4];
                    encodedBuffer[oPos++] = PAD_CHAR;
                    encodedBuffer[oPos++] = PAD_CHAR;
                } else if (bits % BITS_PER_GROUP == TWO_BYTE_BITS) {
                    // Last group is only 16 bits therefore the last output character must be
                    // padding.
                    byte            b0 = input[iPos++];
                    byte            b1 = input[iPos++];
                    byte            b01 = (byte) (b0 & 0x03);
                    byte            b10 = ((b0 & SIGN_MASK) == 0) ? (byte) (b0 >> 2)
                            : (byte) ((b0 >> 2) ^ 0xC0);
                    byte            b11 = ((b1 & SIGN_MASK) == 0) ? (byte) (b1 >> 4)
                            : (byte) ((b1 >> 4) ^ 0xF0);
                    byte            b12 = (byte) (b1 & 0x0F);
                    byte            c1 = (byte) (b11 | b01 << 4);

                    encodedBuffer[oPos++] = ENCODE_TABLE[b10];
                    encodedBuffer[oPos++] = ENCODE_TABLE[c1];
                    // b1's low nibble fills the top four of six bits with two zero bits below;
                    // "Ma" gives 19, 22 and 4, so "TWE=".
                    encodedBuffer[oPos++] = ENCODE_TABLE[b12 << 2];
                    encodedBuffer[oPos++] = PAD_CHAR;
                }

                encoded = new String(encodedBuffer);
            }
        }

        return encoded;
    }

    /**
     * Returns null for null input, for a stripped length not divisible by four, or when a
     * character or trailing-bit check fails; text that is empty after stripping gives an empty
     * array.
     */
    public static byte[] decode(String encoded) {
        byte[]      decoded = null;

        if (encoded != null) {
            char[]              encodedBuffer = encoded.toCharArray();
            int                 encodedLength = stripWhitespace( encodedBuffer);

            // The count excludes whitespace, so "TW Fu" strips to 4 characters and passes, while 5
            // remaining characters leave decoded null.
            if (encodedLength % CHARS_PER_GROUP == 0) {
                int             fullGroups = encodedLength / CHARS_PER_GROUP;

                if (fullGroups == 0) {
                    decoded = new byte[0];
                } else {
                    byte[]          binaryBuffer = new byte[fullGroups * (BITS_PER_GROUP
                            /BITS_PER_BYTE)];
                    int             iPos = 0;
                    int             oPos = 0;

                    // All groups but the last must be four alphabet characters; a '=' here fails
                    // isValidChar and returns null at once.
                    for (int group=0;group<fullGroups-1;group++) {
                        char            c0 = encodedBuffer[iPos++];
                        if (!isValidChar(c0)) return null;
                        char            c1 = encodedBuffer[iPos++];
                        if (!isValidChar(c1)) return null;
                        char            c2 = encodedBuffer[iPos++];
                        if (!isValidChar(c2)) return null;
                        char            c3 = encodedBuffer[iPos++];
                        if (!isValidChar(c3)) return null;
                        byte            b0 = DECODE_TABLE[c0];
                        byte            b1 = DECODE_TABLE[c1];
                        byte            b2 = DECODE_TABLE[c2];
                        byte            b3 = DECODE_TABLE[c3];

                        // Each value is 0..63, so no sign handling is needed; the byte cast drops
                        // higher bits, so in b2 << 6 | b3 only b2's low two bits survive.
                        binaryBuffer[oPos++] = (byte) ((b0 << 2) | (b1 >> 4));
                        binaryBuffer[oPos++] = (byte) (((b1 & 0x0F) << 4) | 
                                (b2 >> 2) & 0x0F);
                        binaryBuffer[oPos++] = (byte) (b2 << 6 | b3);
                    }

                    char        c0 = encodedBuffer[iPos++];
                    if (!isValidChar(c0)) return null;
                    char        c1 = encodedBuffer[iPos++];
                    if (!isValidChar(c1)) return null;
                    byte        b0 = DECODE_TABLE[c0];
                    byte        b1 = DECODE_TABLE[c1];
                    char        c2 = encodedBuffer[iPos++];
                    char        c3 = encodedBuffer[iPos++];

                    // Three shapes are accepted: no padding, "xx==" or "xxx="; any other mix, such
                    // as '=' before a letter, leaves decoded null.
                    if (isValidChar(c2) && isValidChar(c3)) {
                        byte        b2 = DECODE_TABLE[c2];
                        byte        b3 = DECODE_TABLE[c3];

                        binaryBuffer[oPos++] = (byte) ((b0 << 2) | (b1 >> 4));
                        binaryBuffer[oPos++] = (byte) (((b1 & 0x0F) << 4) | 
                                (b2 >> 2) & 0x0F);
                        binaryBuffer[oPos++] = (byte) (b2 << 6 | b3);
                        decoded = binaryBuffer;
                    } else if (isPad(c2) && isPad(c3)) {
                        //Last two base64 digits represent only one byte
                        //The last four bits of the byte data in the second base64 encoded
                        //character must be zero.
                        if ((b1 & 0x0F) == 0) {
                            decoded = new byte[(fullGroups - 1) * (BITS_PER_GROUP
                                    /BITS_PER_BYTE)+1];
                            System.arraycopy( binaryBuffer, 0, decoded, 0,
                                    (fullGroups - 1)*(BITS_PER_GROUP/BITS_PER_BYTE));
                            // oPos is 3 * (fullGroups - 1) here, the first slot after the copied
                            // bytes; "TQ==" gives 19 << 2 | 16 >> 4 = 77.
                            decoded[oPos] = (byte) ((b0 << 2) | (b1 >> 4));
                        }
                    } else if (isValidChar(c2) && isPad(c3)) {
                        //Last three base64 digits represent only two bytes
                        //The last two bits of the byte data in the last base64 encoded
                        //character must be zero.
                        byte        b2 = DECODE_TABLE[c2];
                        if ((b2 & 0x03) == 0) {
                            decoded = new byte[(fullGroups - 1) * (BITS_PER_GROUP
                                    /BITS_PER_BYTE)+2];
                            System.arraycopy( binaryBuffer, 0, decoded, 0,
                                    (fullGroups - 1)*(BITS_PER_GROUP/BITS_PER_BYTE));
                            // "TWE=" passes since 4 & 3 == 0 and yields 19 << 2 | 22 >> 4 = 77,
                            // then (6 << 4) | (4 >> 2) = 97.
                            decoded[oPos++] = (byte) ((b0 << 2) | (b1 >> 4));
                            decoded[oPos] = (byte) (((b1 & 0x0F) << 4) | 
                                            (b2 >> 2) & 0x0F);
                        }
                    }
                }
            }
        }

        return decoded;
    }

    // Removes whitespace in place and returns the length of the remaining characters.
    private final static int stripWhitespace( char[] buffer) {
        // writePos never passes the read position, so in-place writes cannot overwrite an unread
        // character; slots from writePos on keep stale characters, so callers must use only the
        // returned count.
        int             writePos = 0;

        if (buffer != null) { 
            for (char c : buffer) {
                if (!isWhitespace( c)) {
                    buffer[writePos++] = c;
                }
            }
        }

        return writePos;
    }
}
