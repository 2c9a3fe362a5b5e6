/*
 * Follows the same pattern as StyledTextTile but with a different font file. Each constructor,
 * including the ones used for XML inflation, applies the typeface after calling super.
 */
package com.lz.movidatorino.layoutObject;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

//vedere StyledTextTile per lo stile
public class StyledTextView extends TextView {


    public StyledTextView(Context context)
    {
        super(context);
        applyFont(context);
    }
    public StyledTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyFont(context);
    }
    public StyledTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(Context context)
    {
        // Creates a new Typeface for each view instance; nothing is cached between views.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        setTypeface(customFont);
    }
}
