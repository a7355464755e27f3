/*
 * Drives an update session through the native layer. create saves the Sysi implementation and then
 * opens a session. checkVersion, download, install, both cancel calls and destroy each fire one
 * native command on a new thread and return at once. Only create, updateResult,
 * setDeferredUpgradePlan and setClickEvent report back, through a callback run on the worker
 * thread. Nothing here orders the commands, so the caller has to wait for SessionCallback before
 * sending commands that need the session.
 */
package com.selmero.iov.task;

import com.selmero.iov.Constant.ClickEvent;
import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.JniTools;
import com.selmero.iov.event.QueryCallback;
import com.selmero.iov.event.info.Session;

public class FotaTask {

    /**
     * Set only by registerListener, and null until then.
     */
    public GlobalInter globalInter;

    /**
     * Private, so instance() is the only way to obtain a FotaTask.
     */
    private FotaTask() {
    }

    private static FotaTask mInstance;

    public static FotaTask instance() {
        if (mInstance == null) {
            synchronized (FotaTask.class) {
                if (mInstance == null) {
                    mInstance = new FotaTask();
                }
            }
        }
        return mInstance;
    }

    /*************************************************************************
     *  sessionNew()
     * 保存sysi后创建任务
     *************************************************************************/
    public void create(Sysi sysi, final SessionCallback sessionCallback) {
        // Saved synchronously on the caller's thread before the worker starts, so sessionNew
        // always runs after the Sysi is in place.
        JniTools.saveSysi(sysi);
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // The new Session is delivered only through sessionCallback; FotaTask does not
                // keep a reference to it.
                Session session = JniTools.sessionNew(null);
                sessionCallback.receiver(session);
            }
        });
    }

    /*************************************************************************
     *  sessionFree()
     *  销毁任务
     *************************************************************************/
    public void destroy() {
        // Runs on its own thread like every other command, so a destroy issued right after another
        // command can reach the native layer first.
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                JniTools.sessionFree();
            }
        });
    }


    /*************************************************************************
     *  checkVersion()
     *  检查版本
     *************************************************************************/
    public void checkVersion() {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                JniTools.checkVersion();
            }
        });
    }

    /*************************************************************************
     *  downloadVersion() 下载版本
     ************************************************************************/
    public void download() {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                JniTools.download();
            }
        });
    }

    /*************************************************************************
     *  downloadCancel()
     *  下载取消
     ************************************************************************/
    public void downloadCancel() {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // Runs on a different thread from the download it targets. It may therefore be
                // issued while that thread is still inside JniTools.download, or before that
                // thread has even begun.
                JniTools.cancelDownload();
            }
        });
    }

    /*************************************************************************
     * installVersion()
     *   安装
     *************************************************************************/
    public void install() {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                JniTools.installVersion();
            }
        });
    }

    /*************************************************************************
     * installCancel()
     *   安装取消
     *************************************************************************/
    public void installCancel() {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                JniTools.cancelInstallVersion();
            }
        });
    }

    /*************************************************************************
     *  updateVehResult()
     *  上报ECU的升级结果
     *************************************************************************/
    public void updateResult(final EcuId.EcuEnum ecuEnum, final int result, final QueryCallback<Integer> callback) {
        // callback must not be null; it receives the native return code on the worker thread.
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // The ECU id is read inside the worker, so a null ecuEnum fails on that thread
                // rather than on the caller's. The native int result reaches the callback boxed as
                // an Integer.
                callback.onReceive(JniTools.updateVehResult(ecuEnum.getId(), result));
            }
        });
    }


    /**
     * 安装计划
     *
     * @param timestamp 时间戳
     */
    public void setDeferredUpgradePlan(final long timestamp, final QueryCallback<Integer> callback) {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // The timestamp is forwarded unchanged; its unit and epoch are whatever the native
                // setDeferredUpgradePlan expects.
                callback.onReceive(JniTools.setDeferredUpgradePlan(timestamp));
            }
        });
    }

    /**
     * 点击事件
     *
     * @param event 触发事件
     */
    public void setClickEvent(final ClickEvent event, final QueryCallback<Integer> callback) {
        execOtherThread(new Runnable() {
            @Override
            public void run() {
                // Only the int from getEvent() crosses to the native side, and the native return
                // code comes back through the callback.
                callback.onReceive(JniTools.setClickEvent(event.getEvent()));
            }
        });
    }

    /*************************************************************************
     * registerListener()
     * 注册全局监听
     *************************************************************************/
    public void registerListener(GlobalInter globalInter) {
        // A later call replaces the previous listener, and passing null clears it.
        this.globalInter = globalInter;
    }


    /**
     * Called once per create, on the worker thread, with the Session that sessionNew returned.
     */
    public interface SessionCallback {
        void receiver(Session session);
    }

    /**
     * Uses the same one-thread-per-call scheme as QueryEvent, with no pool and no ordering between
     * calls.
     */
    public void execOtherThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
