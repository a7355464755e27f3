package com.selmero.iov.Constant;

/**
 * States reported by the native getState; each constant carries its fixed code, and getStatus
 * returns it unchanged.
 */
public class State {

    public enum Status {
        DMG_CLI_STATE_CHECK(0), DMG_CLI_STATE_DOWNLOAD(1), DMG_CLI_STATE_IDLE(2), DMG_CLI_STATE_INSTALL(3);

        private int status;

        Status(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
