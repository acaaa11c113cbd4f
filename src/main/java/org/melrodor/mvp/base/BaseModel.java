package org.melrodor.mvp.base;

import java.io.Serializable;

/**
 * Reply envelope shared by every API call: {code, message, result}. Code 0 means success; the
 * subclasses add their own result field.
 */
public class BaseModel implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
