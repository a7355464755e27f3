/*
 * Runs status and version queries against the native layer through JniTools, one fresh thread per
 * call. Each query method wraps its native call in a Runnable and hands it to execOtherThread. The
 * result then reaches the caller's callback on that worker thread, not on the caller's own thread.
 * The one exception is the synchronous getECUName overload, which blocks the caller. Since no two
 * calls share a thread, their results can arrive in any order. QueryEvent keeps no state besides
 * the shared instance from getInstance.
 */
package com.selmero.iov.event;

import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.Constant.State;
import com.selmero.iov.JniTools;
import com.selmero.iov.event.info.LocalVersionInfo;
import com.selmero.iov.event.info.VersionInfo;

public class QueryEvent {

    public static QueryEvent mInstance;

    /**
     * Lazily creates the shared instance with double-checked locking: the inner null check stops
     * two threads that both passed the outer check from each creating one.
     */
    public static QueryEvent getInstance() {
        if (mInstance == null) {
            synchronized (QueryEvent.class) {
                if (mInstance == null) {
                    mInstance = new QueryEvent();
                }
            }
        }
        return mInstance;
    }

    /*************************************************************************
     *  getState()
     *  DMG_CLI_STATE_CHECK,        //version checking. 检测状态
     *  DMG_CLI_STATE_DOWNLOAD,     //downloading. 下载状态
     *  DMG_CLI_STATE_IDLE,         //waiting to proceed. 空闲状态
     *  DMG_CLI_STATE_INSTALL,      //installing. 安装状态
     *  其他值回调null
     *************************************************************************/
    public void getState(QueryCallback<State.Status> callback) {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // The raw native code is compared with each of the four statuses' getStatus()
                // values in turn; for example, a code equal to DMG_CLI_STATE_IDLE.getStatus()
                // yields DMG_CLI_STATE_IDLE.
                int state = JniTools.getState();
                State.Status needStatus = null;
                if (State.Status.DMG_CLI_STATE_CHECK.getStatus() == state) {
                    needStatus = State.Status.DMG_CLI_STATE_CHECK;
                } else if (State.Status.DMG_CLI_STATE_DOWNLOAD.getStatus() == state) {
                    needStatus = State.Status.DMG_CLI_STATE_DOWNLOAD;
                } else if (State.Status.DMG_CLI_STATE_IDLE.getStatus() == state) {
                    needStatus = State.Status.DMG_CLI_STATE_IDLE;
                } else if (State.Status.DMG_CLI_STATE_INSTALL.getStatus() == state) {
                    needStatus = State.Status.DMG_CLI_STATE_INSTALL;
                }
                // A null callback is accepted here: the state is still read but nothing is
                // reported.
                if (callback != null) {
                    callback.onReceive(needStatus);
                }
            }
        });
    }

    /*************************************************************************
     *  clearState()
     *  清除状态
     *************************************************************************/
    public void clearState() {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the same worker thread as the re-query below, so the local version is
                // read only after the state has been cleared.
                JniTools.clearState();
                //清除后重新获取本地版本信息
                getInstance().getLocalVersionInfo(new QueryCallback<LocalVersionInfo>() {
                    // The result is discarded; a non-null empty callback is passed because
                    // getLocalVersionInfo calls it without a null check.
                    @Override
                    public void onReceive(LocalVersionInfo localVersionInfo) {
                    }
                });
            }
        });
    }

    /*************************************************************************
     *  getLocalVersionInfo()
     *  获取本地版本信息
     *************************************************************************/
    public void getLocalVersionInfo(QueryCallback<LocalVersionInfo> callback) {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                callback.onReceive(JniTools.getLocalVersion());
            }
        });
    }

    /*************************************************************************
     * getSDKVersion()
     * 获取sdk版本号
     *************************************************************************/
    public void getSDKVersion(QueryCallback<String> callback) {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                callback.onReceive(JniTools.getSDKVersion());
            }
        });

    }

    /*************************************************************************
     * getECUName()
     * 获取ecu的名字，异步
     *************************************************************************/
    public void getECUName(final EcuId.EcuEnum ecuEnum, Query2Callback<EcuId.EcuEnum, String> callback) {
        // The id is read on the caller's thread, so a null ecuEnum fails here, before any thread
        // starts.
        final int ecuId = ecuEnum.getId();
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // The enum is passed back with the name so that one callback can tell apart
                // replies to several concurrent requests.
                callback.onReceive(ecuEnum, JniTools.getECUName(ecuId));
            }
        });
    }

    /*************************************************************************
     * getECUName()
     * 获取ecu的名字，同步
     *************************************************************************/
    public String getECUName(EcuId.EcuEnum ecuEnum) {
        // Blocks the calling thread for the whole native call; the callback overload avoids that.
        return JniTools.getECUName(ecuEnum.getId());
    }

    /*************************************************************************
     * getVersionInfo()
     * 获取新版本升级的软件包信息
     *************************************************************************/
    public void getVersionInfo(QueryCallback<VersionInfo> callback) {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                callback.onReceive(JniTools.getVersionInfo());
            }
        });
    }


    /**
     * No pool or queue: two calls made back to back may run their native functions in either order
     * or at the same time.
     */
    public void execOtherThread(Runnable runnable) {
        new Thread(runnable).start();
    }

}
