// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by Maven
// Central): an item that gives the text a wheel shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
