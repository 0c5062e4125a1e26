/*
 * Static string settings; only the redirect URI is derived from another field.
 */
package kakao;

public class C {
    public static final String PREF_KEY = "test.kakao.auth.pref.key";

    public static String CLIENT_ID = "YOUR_CLIENT_ID";
    public static String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    /**
     * Computed once at class load, so later CLIENT_ID changes don't update it.
     */
    public static String CLIENT_REDIRECT_URI = "kakao"+ CLIENT_ID + "://exec";
}
