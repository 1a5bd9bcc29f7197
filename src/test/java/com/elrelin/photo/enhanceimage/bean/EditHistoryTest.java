/*
 * Round-trips EditHistory rows through LitePal. Two rows saved with update times 1000 and 2000
 * come back newest first, with their uris, function type and time. Deleting the newer row by id
 * leaves only the older one.
 */
package com.elrelin.photo.enhanceimage.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditHistoryTest {

    @Test
    public void savedFoundNewestFirstAndDeleted() {
        EditHistory older = new EditHistory("content://in/1", "content://out/1", 1000L, 0);
        EditHistory newer = new EditHistory("content://in/2", "content://out/2", 2000L, 1);
        newer.setChecked(true);
        assertTrue(older.save());
        assertTrue(newer.save());

        List<EditHistory> found = LitePal.order("updateTime desc").find(EditHistory.class);
        assertEquals(2, found.size());
        assertEquals(newer.getId(), found.get(0).getId());
        assertEquals("content://in/2", found.get(0).getOriginUri());
        assertEquals("content://out/2", found.get(0).getProcessedUri());
        assertEquals(1, found.get(0).getFunctionType());
        // The flag was set to true before saving, yet the row read back reports false.
        assertFalse(found.get(0).getChecked());
        assertEquals(1000L, found.get(1).getUpdateTime());

        LitePal.delete(EditHistory.class, newer.getId());
        found = LitePal.order("updateTime desc").find(EditHistory.class);
        assertEquals(1, found.size());
        assertEquals(older.getId(), found.get(0).getId());
    }
}
