/*
 * Runs one synchronous pass of SetupService over providers seeded through the application's
 * ContentResolver, then checks what it left behind. The first test seeds two videos, a favourite
 * and 101 history rows, then checks the covers directory, MyApp's failed-image and favourite maps,
 * and the history table. The second test seeds exactly 100 history rows, so together the tests pin
 * the point at which the history is cleared.
 */
package org.ralvoro.player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.Videos;
import org.ralvoro.player.xx_app.MyApp;
import org.ralvoro.player.xx_db.MyProvider;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ImageUtil;

@RunWith(RobolectricTestRunner.class)
public class SetupServiceTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private void addRows(android.net.Uri uri, int count, String column, String value) {
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            // Appends the loop index, so the rows hold distinct values, for example "t0" to "t100"
            // when count is 101.
            values.put(column, value + i);
            resolver.insert(uri, values);
        }
    }

    private static void runPass() {
        // create() runs the service's onCreate. Calling onHandleIntent directly then does the pass
        // on the test thread, so its results can be asserted as soon as it returns.
        SetupService service = Robolectric.buildService(SetupService.class).create().get();
        service.onHandleIntent(new Intent());
    }

    @Test
    public void cachesCoversMarksFailuresLoadsFavouritesAndTrimsHistory() throws Exception {
        Videos.register();
        String withFrame = Videos.add("Camera", "Beach", 1000, 1);
        String withoutFrame = Videos.add("Camera", "Broken", 1000, 2);
        // Only the first video gets a frame, so the pass should write its cover and record the
        // second one as failed.
        Videos.frame(withFrame);
        ContentValues favourite = new ContentValues();
        favourite.put("track_id", "42");
        favourite.put("type", "max");
        resolver.insert(MyProvider.FAVORITE_URI, favourite);
        // 101 rows is one more than the second test keeps, and here the pass is expected to leave
        // none.
        addRows(MyProvider.LAST_VIEW_URI, 101, "track_id", "t");

        runPass();

        File covers = RuntimeEnvironment.getApplication().getDir("covers", Context.MODE_PRIVATE);
        assertTrue(new File(covers, ImageUtil.getVideoFilename(withFrame)).exists());
        assertFalse(new File(covers, ImageUtil.getVideoFilename(withoutFrame)).exists());
        assertTrue(MyApp.getInstance().getMyImageUtil().getmFaildedImage()
                .containsKey(ImageUtil.getVideoFilename(withoutFrame)));
        assertEquals("max", MyApp.getInstance().getFavoriteMap().get("42"));
        // The history is emptied completely, not cut back to 100 rows.
        assertEquals(0, resolver.query(MyProvider.LAST_VIEW_URI, null, null, null, null).getCount());
    }

    @Test
    public void aHistoryOfAHundredRowsStays() {
        addRows(MyProvider.LAST_VIEW_URI, 100, "track_id", "t");
        runPass();
        assertEquals(100, resolver.query(MyProvider.LAST_VIEW_URI, null, null, null, null).getCount());
    }
}
