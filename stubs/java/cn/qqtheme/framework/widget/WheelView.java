// Stand-in for AndroidPicker's WheelView (the library is not served): only the divider settings
// that the callers give to a picker.
package cn.qqtheme.framework.widget;

public class WheelView {

    public static class DividerConfig {
        int color = 0xFFDDDDDD;
        float thick = 1f;
        float ratio = 0f;

        public DividerConfig() {
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public int getColor() {
            return color;
        }

        public float getThick() {
            return thick;
        }
    }
}
