// Part of the API server stand-in (see ApiServer): a refused request. It is answered as
// {"status":"failure","data":{"error_code":code,"error":message}}, the shape the app's Resp/BaseResponse
// models and ErrorCodeInterceptor read (10004 = token expired: the app logs the session out).
package apiserver;

final class ApiError extends Exception {

    /** A parameter is missing or malformed. */
    static final int PARAM = 10001;
    /** The request's sign does not match its parameters. */
    static final int SIGN = 10002;
    /** Wrong mobile number or password. */
    static final int ACCOUNT = 10003;
    /** Missing, unknown or replaced token: ErrorCodeInterceptor logs the app out on this code. */
    static final int TOKEN = 10004;
    /** The object asked for does not exist (or is not the user's). */
    static final int NOT_FOUND = 10005;
    /** Wrong or expired SMS code. */
    static final int CODE = 10006;
    /** The thing to create already exists (mobile registered, already signed up ...). */
    static final int EXISTS = 10007;
    /** The request is valid but not allowed now (event full, sign-up closed ...). */
    static final int STATE = 10008;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
