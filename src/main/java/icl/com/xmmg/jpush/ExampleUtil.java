package icl.com.xmmg.jpush;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Helpers for the push alias.
 */
public class ExampleUtil {

    /**
     * Allowed in tags and aliases: letters, digits, Chinese characters and _ ! @ # $ & * + = . |
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    /**
     * 校验Tag/Alias 只能是数字,英文字母和中文
     */
    public static boolean isValidTagAndAlias(String s) {
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }
}
