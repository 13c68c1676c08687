// Stand-in for the list library's layout manager (m_2): over a plain ViewGroup, no item decorations; only what MediationAdapter calls.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public class m_2 {
    private final ViewGroup parent;

    public m_2(ViewGroup parent) {
        this.parent = parent;
    }

    public int getDecoratedTop(View child) {
        return child.getTop();
    }

    public int getDecoratedBottom(View child) {
        return child.getBottom();
    }

    public int getPaddingTop() {
        return parent.getPaddingTop();
    }

    public int getPaddingBottom() {
        return parent.getPaddingBottom();
    }

    public int getHeight() {
        return parent.getHeight();
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }
}
