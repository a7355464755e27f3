/*
 * Maps integer ECU ids to EcuEnum constants and back. The int constants name each id,
 * getEcuEnumById turns an id into its enum, and each enum keeps the same id, which getId returns.
 * The ids run from 0 to 16, and 2 is not used.
 */
package com.selmero.iov.Constant;

public class EcuId {

    public static final int HU_ID = 0;
    public static final int TBOX_ID = 1;
    public static final int ECU_ICM_ID = 3;
    public static final int ECU_ICM_ADV_ID = 4;
    public static final int ECU_PEPS_ID = 5;
    public static final int ECU_ESCL_ID = 6;
    public static final int ECU_BCM_ID = 7;
    public static final int ECU_HVAC_ID = 8;
    public static final int ECU_PLG_ID = 9;
    public static final int ECU_AVM_ID = 10;
    public static final int ECU_HUD_ID = 11;
    public static final int ECU_TPMS_ID = 12;
    public static final int ECU_GW_ID = 13;
    public static final int ECU_FrontFaceplate_ID = 14;
    public static final int ECU_SEAT_ID = 15;
    public static final int ECU_RM_ID = 16;

    /**
     * Returns the enum whose id equals the argument. The switch is over the same constants the
     * enum is built from, so the two directions stay in step.
     */
    public static EcuEnum getEcuEnumById(int id) {
        switch (id) {
            case HU_ID:
                return EcuEnum.HU;
            case TBOX_ID:
                return EcuEnum.TBOX;
            case ECU_ICM_ID:
                return EcuEnum.ECU_ICM;
            case ECU_ICM_ADV_ID:
                return EcuEnum.ECU_ICM_ADV;
            case ECU_PEPS_ID:
                return EcuEnum.ECU_PEPS;
            case ECU_ESCL_ID:
                return EcuEnum.ECU_ESCL;
            case ECU_BCM_ID:
                return EcuEnum.ECU_BCM;
            case ECU_HVAC_ID:
                return EcuEnum.ECU_HVAC;
            case ECU_PLG_ID:
                return EcuEnum.ECU_PLG;
            case ECU_AVM_ID:
                return EcuEnum.ECU_AVM;
            case ECU_HUD_ID:
                return EcuEnum.ECU_HUD;
            case ECU_TPMS_ID:
                return EcuEnum.ECU_TPMS;
            case ECU_GW_ID:
                return EcuEnum.ECU_GW;
            case ECU_FrontFaceplate_ID:
                return EcuEnum.ECU_FrontFaceplate;
            case ECU_SEAT_ID:
                return EcuEnum.ECU_SEAT;
            case ECU_RM_ID:
                return EcuEnum.ECU_RM;
            // Any unmatched id, such as 2, a negative value or 17, falls back to HU rather than
            // failing, so callers cannot tell a bad id from id 0.
            default:
                return EcuEnum.HU;
        }
    }

    /**
     * Enum form of the ids above. Each constant's id equals its int constant, so
     * getEcuEnumById(x.getId()) returns x for every member.
     */
    public enum EcuEnum {
        HU(EcuId.HU_ID), TBOX(EcuId.TBOX_ID), ECU_ICM(EcuId.ECU_ICM_ID),
        ECU_ICM_ADV(EcuId.ECU_ICM_ADV_ID), ECU_PEPS(EcuId.ECU_PEPS_ID),
        ECU_ESCL(EcuId.ECU_ESCL_ID), ECU_BCM(EcuId.ECU_BCM_ID),
        ECU_HVAC(EcuId.ECU_HVAC_ID), ECU_PLG(EcuId.ECU_PLG_ID),
        ECU_AVM(EcuId.ECU_AVM_ID), ECU_HUD(EcuId.ECU_HUD_ID),
        ECU_TPMS(EcuId.ECU_TPMS_ID), ECU_GW(EcuId.ECU_GW_ID),
        ECU_FrontFaceplate(EcuId.ECU_FrontFaceplate_ID),
        ECU_SEAT(EcuId.ECU_SEAT_ID), ECU_RM(EcuId.ECU_RM_ID);

        int id;

        EcuEnum(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
