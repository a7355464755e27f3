/*
 * Supplies the per-ECU details the update flow asks for, with each getter keyed by EcuId.EcuEnum.
 * It also provides install and verifyPackage, which act on a HuPackage. An implementation is
 * passed to FotaTask.create, which saves it through JniTools.saveSysi before opening a session.
 * The implementation must therefore be able to answer as soon as create is called, possibly from a
 * thread other than the one that created it.
 */
package com.selmero.iov.task;

import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.event.info.HuPackage;

public interface Sysi {
    /**
     * 获取零件号
     */
    String getPartNum(EcuId.EcuEnum ecuEnum);

    /**
     * 获取节点地址
     */
    String getNodeAddr(EcuId.EcuEnum ecuEnum);

    /**
     * 获取当前软件版本
     */
    String getSoftwareVersion(EcuId.EcuEnum ecuEnum);

    /**
     * 获取目标剩余空间
     */
    int getTargetFreeSpace(EcuId.EcuEnum ecuEnum);

    /**
     * 获取硬件版本
     */
    String getHardwareVersion(EcuId.EcuEnum ecuEnum);

    /**
     * 获取硬件序列号
     */
    String getHardwareSerialNumber(EcuId.EcuEnum ecuEnum);

    /**
     * 获取ECU名称(硬件供应商)
     */
    String getTieroneName(EcuId.EcuEnum ecuEnum);

    /**
     * 获取ECU的production时间
     */
    String getProductionDate(EcuId.EcuEnum ecuEnum);

    /**
     * 安装接口
     */
    void install(HuPackage pack);

    /**
     * 安装包检测
     */
    int verifyPackage(HuPackage pack);

    /**
     * 获取路径
     *
     * @param ecuEnum ECU枚举类
     * @return ECU的目标路径
     */
    String getTargetPath(EcuId.EcuEnum ecuEnum);

}
