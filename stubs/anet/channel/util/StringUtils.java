// Stand-in for the string helper of Alibaba's accs network library (anet.channel, shipped inside the Umeng
// push SDK, not served): only the blank check the app uses.
package anet.channel.util;

public class StringUtils {
    public static boolean isNotBlank(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
