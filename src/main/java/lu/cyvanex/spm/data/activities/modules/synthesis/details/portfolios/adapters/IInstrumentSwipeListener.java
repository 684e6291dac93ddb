/*
 * Declares left and right swipe callbacks that each receive an int position.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios.adapters;

public interface IInstrumentSwipeListener {
    void swipeRight(int position);

    void swipeLeft(int position);
}
