/*
 * Checks that isOK follows whichever of setErrorCode and setResult was called last: a result set
 * after an error code gives true, and an error code set afterwards turns it false again.
 */
package com.selmero.iov.event.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmero.iov.Constant.Error;
import org.junit.Test;

public class ResponseTest {

    @Test
    public void lastSetterDecidesIsOk() {
        Response<String> response = new Response<String>().setErrorCode(Error.DMG_CLI_EC_IO_FAILED).setResult("done");
        assertTrue(response.isOK);
        assertEquals("done", response.result);

        response.setErrorCode(Error.DMG_CLI_EC_IO_FAILED);
        assertFalse(response.isOK);
        assertEquals(Error.DMG_CLI_EC_IO_FAILED, response.errorCode);
    }
}
