/*
 * Checks under Robolectric that both styled text widgets, the tile and the view, set their own
 * typeface when constructed instead of keeping the platform default.
 */
package com.lz.movidatorino.layoutObject;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyledTextTest {

    @Test
    public void bothViewsTakeTheirFontFromAssets() {
        Context context = RuntimeEnvironment.getApplication();
        for (TextView view : new TextView[]{new StyledTextTile(context), new StyledTextView(context)}) {
            assertNotNull(view.getTypeface());
            // A typeface that is not null could still be the default one, so this comparison is
            // what shows that a custom font was applied.
            assertNotEquals(Typeface.DEFAULT, view.getTypeface());
        }
    }
}
