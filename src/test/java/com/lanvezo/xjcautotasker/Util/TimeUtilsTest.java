/*
 * Calls the three TimeUtils ID makers 200 times each in quick succession and expects 600 distinct
 * strings, so no ID repeats within a kind or across kinds.
 */
package com.lanvezo.xjcautotasker.Util;

import com.lanvezo.xjcautotasker.AppTest;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class TimeUtilsTest extends AppTest {

    @Test
    public void idsStayUniqueWithinOneMillisecond() {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            ids.add(TimeUtils.createActionID());
            ids.add(TimeUtils.createAutoID());
            ids.add(TimeUtils.createID());
        }
        assertEquals(600, ids.size());
    }
}
