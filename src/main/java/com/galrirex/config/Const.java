/*
 * Holds app-wide constants and mutable static state: request codes, flags, text sizes, cached user
 * profile strings, storage paths and shared int buffers. The non-final fields are shared by every
 * class that reads or writes them, with no synchronization here, so their values depend on the
 * order of those writes.
 */
package com.galrirex.config;

import android.annotation.SuppressLint;

/**
 * Silences the lint warning for hardcoded sdcard paths such as BALLMESSAGE and IMAGE_TEMP.
 */
@SuppressLint("SdCardPath")
public class Const {
    public static int requstCount = 0;
    public static boolean requstFlag = true;

    /**
     * A compile-time constant, so any check against it is settled when the app is built.
     */
    public static final boolean DEBUG = true;
    public static boolean FLAGCookie = false;
    public static boolean FlagDelete = false;
    public static boolean FlagClock = false;
    public static boolean FlagCloseClock = false;
    /**
     * Text size bounds from 15 to 25, with 18 lying between them.
     */
    public static int TextSizeMin = 15;
    public static int TextSizeMax = 25;
    public static int TextSize18 = 18;
    public static String UserImg_30 = "";
    public static String UserImg_40 = "";
    public static String UserImg_50 = "";
    public static String UserImg_100 = "";
    public static String UserName = "";
    public static String UserGender = "";
    /**
     * A relative path with no leading slash, unlike the absolute IMAGE_TEMP.
     */
    public static String BALLMESSAGE = "sdcard/matchfan/";

    //缓存目录
    public static final String APP_CACHE_DIRNAME = "/webcache";

    public static String BALLNAME = "ballmessage.txt";

    /**
     * Fixed six-slot array, all zeros until written; only indexes 0 to 5 are valid.
     */
    public static int[] TIME = new int[6];

    /**
     * REQUESTCODE and BALLTIMERecode share the value 1002, so a receiver comparing against one of
     * them also matches the other.
     */
    public static final int REQUESTCODE = 1002;

    public static final int BALLTIMERecode = 1002;

    public static final int MSG_SEND_MIS = 1003;

    public static final int RaceClock = 1004;

    public static final int SETResultClock = 1006;

    public static final int SETClock = 1005;

    /**
     * Hundred-slot array, all zeros until written; only indexes 0 to 99 are valid.
     */
    public static int[] BALL = new int[100];

    /**
     * SETCLOCK (1007) and SETClock (1005) are separate constants with different values.
     */
    public static final int SETCLOCK = 1007;

    public static int SaveId = 0;

    public static final int GUESS_BACK_CODE = 1008;

    public static final int REGISTER_BACK_CODE = 1009;

    public static boolean FlagTime = false;

    public static final String ON_THE_FIRST_LOVE = "http://static.matchfan.example/wx050602/hhb.html";

    public static final String SHOWMESSAGE = "球迷社区";

    public static boolean FlagMore = false;

    //图片存放路径

    public static final String IMAGE_TEMP = "/mnt/sdcard/matchfan/";

    //拍照图片文件名
    public static final String IMG_FILE = "temp.png";

    //图片拍照命名
    public static final String IMAGE_CAPTURE_NAME = "camera";

}
