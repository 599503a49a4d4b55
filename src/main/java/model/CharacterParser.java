package model;

import java.io.UnsupportedEncodingException;

/**
 * Spells Chinese text in pinyin letters for the city list's index and filter: each common
 * (GB2312 level 1) character becomes the first letter of its pinyin, in lower case; any other
 * character is kept. The city screen takes the first letter as the index letter and matches the
 * typed filter against the start of the spelling, so "bj" finds 北京.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    /** GB2312 codes (high byte * 256 + low byte - 65536) where each initial's characters start. */
    private static final int[] BOUNDARIES = {-20319, -20283, -19775, -19218, -18710, -18526,
            -18239, -17922, -17417, -16474, -16212, -15640, -15165, -14922, -14914, -14630, -14149,
            -14090, -13318, -12838, -12556, -11847, -11055};

    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /** The first code past the level 1 characters. */
    private static final int LEVEL_ONE_END = -10247;

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        StringBuilder spelling = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            spelling.append(initialOf(c));
        }
        return spelling.toString();
    }

    private char initialOf(char c) {
        if (c < 0x80) {
            return c;
        }
        int code;
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return c;
            }
            code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff) - 65536;
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (code < BOUNDARIES[0] || code >= LEVEL_ONE_END) {
            return c;
        }
        for (int i = BOUNDARIES.length - 1; i >= 0; i--) {
            if (code >= BOUNDARIES[i]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
