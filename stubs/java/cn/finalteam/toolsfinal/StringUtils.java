// Stand-in for ToolsFinal (cn.finalteam.toolsfinal.StringUtils).
package cn.finalteam.toolsfinal;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
