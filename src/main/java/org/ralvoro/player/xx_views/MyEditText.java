/*
 * An EditText that shows a small close icon in its right compound-drawable slot and empties the
 * field when a touch lifts over that icon. Every constructor calls setupClearButton, which sizes
 * and installs the icon beside the existing drawables and attaches the touch listener.
 */
package org.ralvoro.player.xx_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.ralvoro.player.R;

public class MyEditText extends EditText {
    /**
     * Initialized after the super constructor and before setupClearButton runs, so the icon exists
     * when the constructor uses it.
     */
    private Drawable closeIcon = getResources().getDrawable(R.drawable.ic_close_small);

    public MyEditText(Context context) {
        super(context);
        setupClearButton();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClearButton();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupClearButton();
    }

    void setupClearButton() {
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], closeIcon, getCompoundDrawables()[3]);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                final MyEditText editText = MyEditText.this;
                // With no right drawable there is nothing to hit, so the touch is ignored.
                if (editText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Clears only when x lies within the icon's width left of the right padding; width
                // 300, padding 10 and icon 24 mean x above 266. Returning false leaves normal
                // touch handling intact.
                if (event.getX() > editText.getWidth() - editText.getPaddingRight() - closeIcon.getIntrinsicWidth()) {
                    editText.setText("");
                }
                return false;
            }
        });
    }
}
