// Stand-in for the QuickScroll API this app calls (not the library): what a list adapter tells the
// fast-scroll handle: the indicator text of a row and the list position to scroll to for it.
package com.andraskindler.quickscroll;

public interface Scrollable {
    String getIndicatorForPosition(int childposition, int groupposition);

    int getScrollPosition(int childposition, int groupposition);
}
