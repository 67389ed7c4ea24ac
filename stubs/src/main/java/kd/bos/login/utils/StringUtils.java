// Stand-in for the host platform's StringUtils, handing on to commons-lang3.
package kd.bos.login.utils;

public class StringUtils {

    public static boolean isNotBlank(CharSequence cs) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(cs);
    }
}
