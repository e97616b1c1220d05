/*
 * Extends a superclass of the same simple name with a table of numeric error-code constants and a
 * readable string form. The constructors pass straight through to that superclass, which holds the
 * domain, code, message and throwable fields this class reads.
 */
package com.yy.core.consts;

public class CoreError extends com.garvato.core.CoreError {
    /**
     * Each constant is named after its own value, so only CODE_453 has a stated meaning here.
     */
    public static final int CODE_0 = 0;

    public static final int CODE_1000057 = 1000057;

    public static final int CODE_1 = 1;
    /**
     * 无换绑成功失败回调接口
     **/
    public static final int CODE_453 = 453;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;

    public static final int CODE_25 = 25;

    public static final int CODE_200 = 200;
    public static final int CODE_1006 = 1006;

    public static final int CODE_401 = 401;

    public static final int CODE_403 = 403;
    public static final int CODE_404 = 404;
    public static final int CODE_405 = 405;
    public static final int CODE_1005 = 1005;

    /**
     * The three constructors match the superclass forms: with a message, without one, and with a
     * cause throwable.
     */
    public CoreError(Domain domain, int code, String message) {
        super(domain, code, message);
    }

    public CoreError(Domain domain, int code) {
        super(domain, code);
    }

    public CoreError(Domain domain, int code, String message, Throwable throwable) {
        super(domain, code, message, throwable);
    }

    /**
     * Returns the inherited message field as it is, with no fallback text.
     */
    public String getErrorMessage() {
        return message;
    }

    /**
     * Lists the domain, code, quoted message and throwable; for example, code 404 with message
     * "gone" and no cause prints "..., code=404, message='gone', throwable=null}".
     */
    @Override
    public String toString() {
        return "CoreError{" +
                "domain=" + domain +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
