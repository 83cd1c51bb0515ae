// Replacement of the pickerview library for this project: an item that gives its own label in a picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
