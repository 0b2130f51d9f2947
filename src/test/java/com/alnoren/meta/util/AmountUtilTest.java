package com.alnoren.meta.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Large amounts shortened with an M or B suffix. */
public class AmountUtilTest {

    @Test
    public void millionsAreShownInMillions() {
        assertEquals("2.50M", AmountUtil.amountConversion(2500000));
        assertEquals("100.00M", AmountUtil.amountConversion(100000000));
    }
}
