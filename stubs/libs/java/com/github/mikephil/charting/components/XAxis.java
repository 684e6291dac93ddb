// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): the x axis with the
// data's x labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;
    private int mSpaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Keeps the first and last label inside the chart instead of centring them on their x. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    /** Least free room between two labels, in characters; labels that would crowd closer are skipped. */
    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = Math.max(0, characters);
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }
}
