package com.valraria.tv.lib.utils;

/**
 * Finds system emoji and symbol characters that the live chat does not accept.
 */
public class IsEmojiUntils {

    /**
     * True when text holds an emoji or a special symbol: any character outside the Basic
     * Multilingual Plane (most emoji), a lone surrogate, the symbol blocks emoji use (arrows,
     * technical, geometric shapes, U+2600-27BF, U+2B00-2BFF), emoji joiners and selectors, the
     * private use area, and ©, ®, ™. CJK text and punctuation, ASCII and digits give false.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0xD800 && cp <= 0xDFFF)      // unpaired surrogate
                || (cp >= 0x2190 && cp <= 0x21FF)      // arrows
                || (cp >= 0x2300 && cp <= 0x23FF)      // misc technical (⌚ ⏰)
                || (cp >= 0x25A0 && cp <= 0x25FF)      // geometric shapes
                || (cp >= 0x2600 && cp <= 0x27BF)      // misc symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)      // misc symbols and arrows (⭐)
                || (cp >= 0xE000 && cp <= 0xF8FF)      // private use area
                || (cp >= 0xFE00 && cp <= 0xFE0F)      // variation selectors
                || cp == 0x200D                        // zero width joiner
                || cp == 0x20E3                        // combining keycap
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122
                || cp == 0x3030 || cp == 0x303D;
    }
}
