/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;

/** A text element. */
public class V2TIMTextElem extends V2TIMElem {
    private final TextElement element = new TextElement();

    @Override
    MessageBaseElement element() {
        return element;
    }

    public String getText() {
        return element.getTextContent();
    }

    public void setText(String text) {
        element.setTextContent(text);
    }
}
