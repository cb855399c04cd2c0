/*
 * A dialog fragment without a title that shows a String parameter in the text view of the
 * text_dialog_fragment layout. onCreate reads the text, and onCreateView, which runs after it,
 * puts the text on screen.
 */
package com.solretra.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solretra.activity.DialogFragmentBase;
import com.solretra.app.R;

public class TextDialogFragment extends DialogFragmentBase {

    private String mText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style must be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, 0);

        // The parameter must be a String.
        mText = (String) getParam(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup content = (ViewGroup) inflater.inflate(R.layout.text_dialog_fragment, container, false);

        TextView text = (TextView) content.findViewById(R.id.text);

        text.setText(mText);

        return content;
    }
}
