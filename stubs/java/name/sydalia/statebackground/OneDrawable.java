// Stand-in for OneDrawable (name.sydalia.statebackground.OneDrawable): one drawable resource turned into a
// state background, darker while pressed and half transparent while disabled.
package name.sydalia.statebackground;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

public class OneDrawable {

    public static Drawable createBgDrawable(Context context, int res) {
        Drawable pressed = ContextCompat.getDrawable(context, res).mutate();
        pressed.setColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
        Drawable disabled = ContextCompat.getDrawable(context, res).mutate();
        disabled.setAlpha(128);
        Drawable normal = ContextCompat.getDrawable(context, res).mutate();
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        states.addState(new int[]{}, normal);
        return states;
    }
}
