/*
 * Checks that NoteUtil keeps notes across calls. Storage starts empty, two saved notes read back
 * in save order, and EditData writes back an edited list that later reads return as is.
 */
package com.lanvezo.xjcautotasker.Util;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.NoteBeanList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class NoteUtilTest extends AppTest {

    @Test
    public void saveReadAndEditNotes() {
        // Nothing saved yet gives null, not an empty list.
        assertNull(NoteUtil.GetSaveData(MyApp.getContext()));

        NoteUtil.SaveData(MyApp.getContext(), "购物", "牛奶");
        NoteUtil.SaveData(MyApp.getContext(), "待办", "打卡");
        NoteBeanList notes = NoteUtil.GetSaveData(MyApp.getContext());
        assertEquals(2, notes.size());
        assertEquals("购物", notes.get(0).getTitle());
        assertEquals("打卡", notes.get(1).getContent());

        // Only the in-memory list changes here. EditData stores it, and the fresh read shows the
        // first note is gone from storage.
        notes.remove(0);
        NoteUtil.EditData(MyApp.getContext(), notes);
        notes = NoteUtil.GetSaveData(MyApp.getContext());
        assertEquals(1, notes.size());
        assertEquals("待办", notes.get(0).getTitle());
    }
}
