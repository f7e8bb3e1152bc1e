// Stand-in for the Titanium SDK's TiCompositeLayout: a ViewGroup with one of Titanium's
// arrangements. Titanium's layout engine is not rebuilt: children fill it.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.ViewGroup;

public class TiCompositeLayout extends ViewGroup {
    public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean autoFillsHeight, autoFillsWidth;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }
    }

    private final LayoutArrangement arrangement;

    public TiCompositeLayout(Context context, LayoutArrangement arrangement) {
        super(context);
        this.arrangement = arrangement;
    }

    public LayoutArrangement getArrangement() {
        return arrangement;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
