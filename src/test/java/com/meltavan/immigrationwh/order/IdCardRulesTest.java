package com.meltavan.immigrationwh.order;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.tools.utils.IdcardUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ID-card rules the form applies: the number's checks, and the gender and age read from it. */
public class IdCardRulesTest extends AppTestBase {

    /** The 17 digits followed by their check code (GB 11643). */
    private static String withCheckCode(String first17) {
        int[] power = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * power[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    /** A Wuhan number of someone born the given number of years and days before today. */
    private static String bornBefore(int years, int days) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        birth.add(Calendar.DAY_OF_MONTH, -days);
        return withCheckCode("420102" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "123");
    }

    @Test
    public void aNumberNeedsAProvinceARealPastBirthDateAndItsCheckCode() {
        assertTrue(IdcardUtils.validateCard("420102199003071232"));
        assertFalse(IdcardUtils.validateCard("420102199003071233"));
        assertFalse(IdcardUtils.validateCard("42010219900307123"));
        assertFalse(IdcardUtils.validateCard(withCheckCode("99010219900307123")));
        assertFalse(IdcardUtils.validateCard(withCheckCode("42010219900230123")));
        assertFalse(IdcardUtils.validateCard(bornBefore(0, -1)));
        // A check code of 10 is written X, in either case.
        String x = withCheckCode("42010219900307103");
        assertEquals('X', x.charAt(17));
        assertTrue(IdcardUtils.validateCard(x.toLowerCase()));
    }

    @Test
    public void genderAndAgeComeFromTheNumberAndTheAgeCountsWholeYears() {
        assertEquals("1", IdcardUtils.getGenderByIdCard("420102199003071232"));
        assertEquals("2", IdcardUtils.getGenderByIdCard("420102201506120024"));
        assertEquals("", IdcardUtils.getGenderByIdCard("420102199003071233"));

        assertEquals(16, IdcardUtils.getAgeByIdCard(bornBefore(16, 0)));
        assertEquals(15, IdcardUtils.getAgeByIdCard(bornBefore(16, -1)));
        assertEquals(16, IdcardUtils.getAgeByIdCard(bornBefore(16, 1)));
        assertEquals(-1, IdcardUtils.getAgeByIdCard("420102199003071233"));
    }
}
