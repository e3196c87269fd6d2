/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project
 * from the app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the picker's own layout (OptionsPickerView.Builder.setLayoutRes) once it is inflated, so
 * that the caller can wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
