/*
 * Keeps the preview in step with the input field: after every edit it copies the whole input text
 * into the preview. The before and during callbacks do nothing.
 */
package com.prironex.mountainphotoframes;

import android.text.Editable;
import android.text.TextWatcher;

class TextSyncWatcher implements TextWatcher {

    final TextOnPhoto textOnPhoto;

    TextSyncWatcher(TextOnPhoto photo) {
        this.textOnPhoto = photo;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies all of inputText's content rather than applying only the changed range.
        textOnPhoto.previewText.setText(textOnPhoto.inputText.getText());
    }
}
