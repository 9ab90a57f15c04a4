package icl.com.xmmg.utils;

/**
 * Shared enter-animation state of the list adapters, reset whenever their data changes (the same
 * state ProductPlaceAdapter keeps for itself).
 */
public class AddListAnimation {

    private static int lastAnimatedPosition = -1;
    private static boolean animationsLocked = false;
    private static boolean delayEnterAnimation = true;

    /**
     * No row counts as animated yet, the lock is lifted and staggered delays are on again.
     */
    public static void refreshLoad() {
        lastAnimatedPosition = -1;
        animationsLocked = false;
        delayEnterAnimation = true;
    }
}
