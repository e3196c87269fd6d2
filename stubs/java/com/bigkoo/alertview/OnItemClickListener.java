/*
 * Stand-in for the AlertView library (com.bigkoo.alertview), written for this project from the
 * app's callers.
 */
package com.bigkoo.alertview;

/**
 * Told which button of an AlertView was tapped: o is the AlertView, position the button's index
 * among the destructive buttons followed by the others, -1 for the cancel button.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
