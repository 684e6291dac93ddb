// Stand-in for the Croller API this app calls (not the library): told each time the dial's
// progress changes.
package com.sdsmdg.harjot.crollerTest;

public interface OnProgressChangedListener {
    void onProgressChanged(int progress);
}
