/*
 * Checks MovieDetails' static helpers. Dates format and parse as dd/MM/yy, unparseable or null
 * text parses to the epoch, and spaces in links become %20.
 */
package com.lz.movidatorino.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {

    @Test
    public void datesGoBothWaysAsDdMmYyAndBadTextGivesTheEpoch() {
        // GregorianCalendar counts months from 0, so 2 is March. 5 March 2016 at midnight formats
        // as 05/03/16 and parses back to the same Date.
        Date day = new GregorianCalendar(2016, 2, 5).getTime();
        assertEquals("05/03/16", MovieDetails.formatDate(day));
        assertEquals(day, MovieDetails.parseDate("05/03/16"));
        assertEquals(0, MovieDetails.parseDate("5 marzo").getTime());
        assertEquals(0, MovieDetails.parseDate(null).getTime());
    }

    @Test
    public void linksHaveTheirSpacesEscaped() {
        assertEquals("http://x/a%20b%20c.png", MovieDetails.escapeSpaces("http://x/a b c.png"));
    }
}
