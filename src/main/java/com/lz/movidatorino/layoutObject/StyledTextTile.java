/*
 * A TextView that loads a bundled font asset and applies it in every one of its three
 * constructors. It therefore gets that typeface whether it is created in code or inflated from
 * XML.
 */
package com.lz.movidatorino.layoutObject;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

//nuovo oggetto TextView custom, riporta già il font
public class StyledTextTile extends TextView {


    public StyledTextTile(Context context)
    {
        super(context);
        applyFont(context);
    }
    public StyledTextTile(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyFont(context);
    }
    public StyledTextTile(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(Context context)
    {
        // Loads the font from assets on every construction; createFromAsset throws a
        // RuntimeException if the asset path does not exist.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/AlexBrush-Regular.ttf");
        setTypeface(customFont);
    }
}
