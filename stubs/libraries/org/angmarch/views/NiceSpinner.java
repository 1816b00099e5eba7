/*
 * Stand-in for the NiceSpinner view library, which no registry here serves: a plain Spinner,
 * which already has the setAdapter and setOnItemSelectedListener that the app calls.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NiceSpinner extends Spinner {

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
