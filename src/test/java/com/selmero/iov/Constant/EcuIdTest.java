/*
 * Checks that getEcuEnumById maps each ECU's getId back to the same constant, and that the ids 2,
 * -1 and 17 all give HU.
 */
package com.selmero.iov.Constant;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EcuIdTest {

    @Test
    public void everyEcuMapsBackToItselfAndUnknownIdsToHu() {
        for (EcuId.EcuEnum ecu : EcuId.EcuEnum.values()) {
            assertSame(ecu, EcuId.getEcuEnumById(ecu.getId()));
        }
        assertSame(EcuId.EcuEnum.HU, EcuId.getEcuEnumById(2));
        assertSame(EcuId.EcuEnum.HU, EcuId.getEcuEnumById(-1));
        assertSame(EcuId.EcuEnum.HU, EcuId.getEcuEnumById(17));
    }
}
