/*
 * An AutoCompleteTextView that shows a small close icon in its right compound-drawable slot and
 * clears the text when a touch lifts over that icon. Each constructor calls setupClearButton,
 * which sizes the icon, installs it while keeping the other three drawables, and attaches the
 * touch listener.
 */
package org.ralvoro.player.xx_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import org.ralvoro.player.R;

public class MyAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * The initializer runs after the super constructor returns and before setupClearButton, so the
     * icon is ready when that call needs it.
     */
    private Drawable closeIcon = getResources().getDrawable(R.drawable.ic_close_small);

    public MyAutoCompleteTextView(Context context) {
        super(context);
        setupClearButton();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClearButton();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupClearButton();
    }

    void setupClearButton() {
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], closeIcon, getCompoundDrawables()[3]);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                final MyAutoCompleteTextView editText = MyAutoCompleteTextView.this;
                // If the right drawable has since been removed, touches pass straight through.
                if (editText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit zone is the icon's width just inside the right padding; width 400,
                // padding 16 and icon 24 give x above 360. Returning false keeps the view's own
                // touch handling running.
                if (event.getX() > editText.getWidth() - editText.getPaddingRight() - closeIcon.getIntrinsicWidth()) {
                    editText.setText("");
                }
                return false;
            }
        });
    }
}
