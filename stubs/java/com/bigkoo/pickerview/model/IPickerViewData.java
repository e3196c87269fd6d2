/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project
 * from the app's callers.
 */
package com.bigkoo.pickerview.model;

/**
 * An option that names itself in a picker's wheel. Options that do not implement it are shown
 * with toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
