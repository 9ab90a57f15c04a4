// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.widget.WheelView): only the divider line settings that
// pickers take. The platform wheel used by the stand-in pickers draws its own divider, so they are not applied.
package cn.qqtheme.framework.widget;

public class WheelView {

    public static class DividerConfig {

        public DividerConfig setColor(int color) {
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            return this;
        }
    }

    public static class LineConfig extends DividerConfig {
    }
}
