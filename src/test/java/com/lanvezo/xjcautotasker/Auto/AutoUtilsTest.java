package com.lanvezo.xjcautotasker.Auto;

import com.lanvezo.xjcautotasker.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AutoUtilsTest extends AppTest {

    // autoType is stored as the constant name; other stored types ("notic", "screen") and null
    // fall back to click, as the sort screens call getImg() on the result unchecked.
    @Test
    public void executeTypeByConstantNameElseClick() {
        assertEquals(ExecuteTypeEnum.time, AutoUtils.getExecuteType("time"));
        assertEquals(ExecuteTypeEnum.click, AutoUtils.getExecuteType("click"));
        assertEquals(ExecuteTypeEnum.click, AutoUtils.getExecuteType("notic"));
        assertEquals(ExecuteTypeEnum.click, AutoUtils.getExecuteType("定时触发"));
        assertEquals(ExecuteTypeEnum.click, AutoUtils.getExecuteType(null));
    }
}
