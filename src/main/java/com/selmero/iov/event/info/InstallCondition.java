/*
 * Six separate boolean vehicle checks delivered to GlobalInter.onInstallCondition. They cover
 * speed, engine, gear, ignition, park brake and battery, so a listener can tell exactly which one
 * is not met.
 */
package com.selmero.iov.event.info;

public class InstallCondition {
    public boolean isSpeedZero;
    public boolean isEngineOff;
    public boolean isGearPark;
    public boolean isIgnitAccOn;
    public boolean isParkBrake;
    public boolean isBatteryOk;

    @Override
    public String toString() {
        return "DMG_Cli_InstallCondition_t{" +
                "isSpeedZero=" + isSpeedZero +
                ", isEngineOff=" + isEngineOff +
                ", isGearPark=" + isGearPark +
                ", isIgnitAccOn=" + isIgnitAccOn +
                ", isParkBrake=" + isParkBrake +
                ", isBatteryOk=" + isBatteryOk +
                '}';
    }
}
