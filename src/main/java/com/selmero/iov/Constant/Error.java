/*
 * Integer error codes grouped by hundreds: 1xx vehicle conditions, 3xx general and IO, 4xx network
 * and the uP link, 5xx download, 6xx install, 7xx ECU information and 8xx scheduled upgrade.
 * Several names share one value, so a code alone does not always identify the condition.
 * JniTools.verifyPackage returns ERROR_PARAMS_INPUT_INVALID when it is handed anything other than
 * a HuPackage.
 */
package com.selmero.iov.Constant;

public class Error {
    /**
     * vehicle condition error codes
     */
    public static final int DMG_CLI_EC_IGN_ERROR = 101;
    public static final int DMG_CLI_EC_SPD_ERROR = 102;
    public static final int DMG_CLI_EC_PWR_ERROR = 103;
    public static final int DMG_CLI_EC_PARKING_BRAKE_ERROR = 104;
    public static final int DMG_CLI_EC_GEAR_ERROR = 105;

    /**
     * other common error codes
     */
    public static final int DMG_CLI_EC_INVAL_PARAM = 301;
    public static final int DMG_CLI_EC_INVAL_OPERATION = 302;
    public static final int DMG_CLI_EC_INVAL_TOKEN = 303;
    public static final int DMG_CLI_EC_INVAL_PLATFORM = 304;
    public static final int DMG_CLI_EC_PARAM_MISSING = 305;
    public static final int DMG_CLI_EC_UNCONFIGURED_VERSION = 306;
    public static final int DMG_CLI_EC_INTERNAL_ERROR = 307;
    /**
     * Sits outside the 3xx numbering. JniTools.verifyPackage returns it for any argument that is
     * not a HuPackage, including null.
     */
    public static final int ERROR_PARAMS_INPUT_INVALID = 10001;
    /**
     * IO error codes
     */
    public static final int DMG_CLI_EC_IO_FAILED = 351;
    public static final int DMG_CLI_EC_IO_TIMEDOUT = 352;
    public static final int DMG_CLI_EC_NOMEM = 353;

    /**
     * HTTP error codes
     */
    public static final int DMG_CLI_EC_URL_MALFORMAT = 400;
    /**
     * Every HTTP code in this group, including URL_MALFORMAT above, equals 400. A receiver that
     * switches on the value sees one case for all of them, and only the constant name tells them
     * apart in source.
     */
    public static final int DMG_CLI_EC_COULDNT_RESOLVE_HOST = 400;
    public static final int DMG_CLI_EC_COULDNT_CONNECT = 400;
    public static final int DMG_CLI_EC_HTTP_RETURNED_ERROR = 400;
    public static final int DMG_CLI_EC_HTTP_RANGE_ERROR = 400;
    public static final int DMG_CLI_EC_HTTP_POST_ERROR = 400;
    public static final int DMG_CLI_EC_HTTP_RENEW_ERROR = 400;
    public static final int DMG_CLI_EC_HTTP_ORDINARY_ERROR = 400;
    public static final int DMG_CLI_EC_HTTP_RETRY_ERROR = 400;
    public static final int DMG_CLI_EC_HTTP_TOO_MANY_REDIRECTS = 400;

    /**
     * SOCKET error codes
     */
    public static final int DMG_CLI_EC_SOCK_RECV_NOTHING = 400;
    /**
     * The socket codes are also 400, the same value as the HTTP group, so network and socket
     * failures cannot be separated by number.
     */
    public static final int DMG_CLI_EC_SOCK_SEND_ERROR = 400;
    public static final int DMG_CLI_EC_SOCK_RECV_ERROR = 400;
    public static final int DMG_CLI_EC_INVAL_CONNECT = 400;
    public static final int DMG_CLI_EC_CONNECT_TIMEOUT = 400;
    public static final int DMG_CLI_EC_SOCK_SEND_TIMEOUT = 400;
    public static final int DMG_CLI_EC_SOCK_RECV_TIMEOUT = 400;

    /**
     * uP error codes
     */
    public static final int DMG_CLI_EC_OUT_OF_CONNECT_WITH_UP = 451;
    /**
     * Codes 451 to 455 are distinct from each other, unlike the 400 groups above.
     */
    public static final int DMG_CLI_EC_UP_REGISTER_FAILED = 452;
    public static final int DMG_CLI_EC_UP_ADD_OBJECT_FAILED = 453;
    public static final int DMG_CLI_EC_UP_CONNECT_TIMEOUT = 454;
    public static final int DMG_CLI_EC_UP_INVOKE_TIMEOUT = 455;

    /**
     * download error codes
     */
    public static final int DMG_CLI_EC_VERIFIED_FAILED = 501;
    public static final int DMG_CLI_EC_DL_NO_SPACE = 502;
    /**
     * Shares 502 with DL_NO_SPACE, so a cancelled download and a full disk report the same code.
     * Install cancellation has its own 609 below.
     */
    public static final int DMG_CLI_EC_CANCELLED = 502;

    /**
     * install error codes
     */
    public static final int DMG_CLI_EC_INSTALL_INTERRUPT = 601;
    /**
     * 601 to 603 cover an interruption, an unmet install condition and a failed package check. 604
     * to 608 are not assigned.
     */
    public static final int DMG_CLI_EC_INVAL_INSTALL_CONDITION = 602;
    public static final int DMG_CLI_EC_DL_VERIFY_FAILED = 603;
    public static final int DMG_CLI_EC_INSTALL_CANCELLED = 609;
    public static final int DMG_CLI_EC_INSTALL_RETURN_TIMEOUT = 610;
    /**
     * 611 to 630 give one failure code per install target. HU and TBOX come first, TBOX is split
     * into 4G, APP, MCU and ECU parts, and then each other ECU has its own code. Here PEPS (617)
     * comes before ICM (618), unlike the EcuId numbering.
     */
    public static final int DMG_CLI_EC_INSTALL_HU_FAILED = 611;
    public static final int DMG_CLI_EC_INSTALL_TBOX_FAILED = 612;
    public static final int DMG_CLI_EC_INSTALL_TBOX_4G_FAILED = 613;
    public static final int DMG_CLI_EC_INSTALL_TBOX_APP_FAILED = 614;
    public static final int DMG_CLI_EC_INSTALL_TBOX_MCU_FAILED = 615;
    public static final int DMG_CLI_EC_INSTALL_TBOX_ECU_FAILED = 616;
    public static final int DMG_CLI_EC_INSTALL_PEPS_FAILED = 617;
    public static final int DMG_CLI_EC_INSTALL_ICM_FAILED = 618;
    public static final int DMG_CLI_EC_INSTALL_ICM_ADV_FAILED = 619;
    public static final int DMG_CLI_EC_INSTALL_ESCL_FAILED = 620;
    public static final int DMG_CLI_EC_INSTALL_BCM_FAILED = 621;
    public static final int DMG_CLI_EC_INSTALL_HVAC_FAILED = 622;
    public static final int DMG_CLI_EC_INSTALL_PLG_FAILED = 623;
    public static final int DMG_CLI_EC_INSTALL_AVW_FAILED = 624;
    public static final int DMG_CLI_EC_INSTALL_HUD_FAILED = 625;
    public static final int DMG_CLI_EC_INSTALL_TPMS_FAILED = 626;
    public static final int DMG_CLI_EC_INSTALL_GW_FAILED = 627;
    public static final int DMG_CLI_EC_INSTALL_FrontFaceplate_FAILED = 628;
    public static final int DMG_CLI_EC_INSTALL_SEAT_FAILED = 629;
    public static final int DMG_CLI_EC_INSTALL_RM_FAILED = 630;

    /**
     * ecu information error codes
     */
    public static final int DMG_CLI_EC_ECU_INFO_VIN_ERROR = 701;
    public static final int DMG_CLI_EC_ECU_INFO_MODEL_ERROR = 702;
    public static final int DMG_CLI_EC_ECU_INFO_SUBMODEL_ERROR = 703;
    public static final int DMG_CLI_EC_ECU_INFO_PARTNO_ERROR = 704;
    public static final int DMG_CLI_EC_ECU_INFO_SWVER_ERROR = 705;
    public static final int DMG_CLI_EC_ECU_INFO_HWVER_ERROR = 706;
    public static final int DMG_CLI_EC_ECU_INFO_SN_ERROR = 707;
    public static final int DMG_CLI_EC_ECU_INFO_DATE_ERROR = 708;
    public static final int DMG_CLI_EC_ECU_INFO_TIER_NAME_ERROR = 709;

    /**
     * appointment upgrade error codes
     */
    public static final int DMG_CLI_EC_RESERVATION_UPGRADE_FAILED = 801;
}
