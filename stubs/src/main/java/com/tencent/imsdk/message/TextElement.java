/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.message;

/** A text element. */
public class TextElement extends MessageBaseElement {
    private String textContent;

    public TextElement() {
        super(1);
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
