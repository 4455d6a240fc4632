// Stand-in: minified Mobile Ads AdError.
package m2;

public class a_2 {
    private final int code;
    private final String message;
    private final a_2 cause;

    public a_2(int code, String message, a_2 cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    // getCause
    public a_2 a() {
        return cause;
    }

    // getCode
    public int b() {
        return code;
    }

    // getMessage
    public String d() {
        return message;
    }
}
