package com.valraria.tv.lib.utils;

/**
 * Text codes of the small chat emoticons. Index i is the emoticon drawn from the asset
 * emoticon/emoji_i.png; a face sent in the live chat travels as emoticonData[i] in the text, and
 * SmileUtils turns the code back into the image.
 */
public class EmoticonUtil {

    public static String[] emoticonData = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]",
            "[得意]", "[流泪]", "[害羞]", "[闭嘴]",
            "[睡]", "[大哭]", "[尴尬]", "[发怒]",
            "[调皮]", "[呲牙]", "[惊讶]", "[难过]"
    };
}
