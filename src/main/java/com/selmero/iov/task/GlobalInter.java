/*
 * Listener contract that FotaTask.registerListener stores. It has one void method for each update
 * stage: a new version found, download progress, install conditions, install progress, install end
 * and errors. Each method receives one of the plain data holders from the info package:
 * VersionInfo, DownloadInfo, InstallCondition, InstallInfo, InstallResult or ErrorInfo. Because
 * every method returns void, a listener can only react to what it is given and cannot send
 * anything back through these calls.
 */
package com.selmero.iov.task;

import com.selmero.iov.event.info.DownloadInfo;
import com.selmero.iov.event.info.ErrorInfo;
import com.selmero.iov.event.info.InstallCondition;
import com.selmero.iov.event.info.InstallInfo;
import com.selmero.iov.event.info.InstallResult;
import com.selmero.iov.event.info.VersionInfo;

public interface GlobalInter {

    /*************************************************************************
     *  检测到新版本
     *************************************************************************/
    public void onNewVersion(VersionInfo info);


    /*************************************************************************
     *  下载进度
     *************************************************************************/
    public void onDownloadProgress(DownloadInfo info);

    /*************************************************************************
     *  安装条件
     *************************************************************************/
    public void onInstallCondition(InstallCondition condition);

    /*************************************************************************
     *  安装进度
     *************************************************************************/
    public void onInstallProgress(InstallInfo info);

    /*************************************************************************
     *  安装结果
     *************************************************************************/
    public void onInstallEnd(InstallResult result);

    /*************************************************************************
     * 错误回调
     *************************************************************************/
    public void onError(ErrorInfo error);

}
