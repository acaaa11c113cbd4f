package org.melrodor.mvp.net;

/**
 * A failed request: the server's refusal (BusinessError, with its message) or a transport or
 * parse failure.
 */
public class NetError extends Exception {

    public static final int BusinessError = 1;
    public static final int NoConnectError = 2;
    public static final int OtherError = 3;

    private int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
