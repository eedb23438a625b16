/*
 * Bridges the Cocos script side and Android: static methods called from script read device data (a
 * pseudo-ID plus a hashed MAC, memory, network state, screen-notch checks), copy text, and forward
 * analytics and ad requests to OhayooManager. Instance methods called from the ad code post
 * results back to script on the game thread through CocosJavascriptJavaBridge.evalString. Many
 * static methods share the static _context, which is set only by initPlatformManager, so that call
 * must come first or those methods throw NullPointerException. Many methods have empty bodies and
 * do nothing when called.
 */
package com.cocos.game.platform;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cocos.game.AppActivity;
import com.cocos.game.NetworkUtils;
import com.cocos.game.SignTool;
import com.cocos.game.sdk.ohayoo.OhayooManager;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PlatformManager {
    public String _tag = "gudaishouzuriji";
    public static final int VIVO_FILLET = 0x00000008;
    public static final int VIVO_NOTCH = 0x00000020;
    /**
     * Context shared by the static methods that query system services or class loaders; null until
     * initPlatformManager runs.
     */
    static Context _context = null;
    static PlatformManager _instance = null;
    public static String playType = "1";

    public PlatformManager() {
    }

    /**
     * Lazily creates one shared instance on the first call; the ad callbacks in OhayooManager
     * reach the bridge methods through it.
     */
    public static PlatformManager getInstance() {
        if (_instance == null) {
            _instance = new PlatformManager();
        }
        return _instance;
    }

    // 复制文字到剪贴板
    public static void copyText(final String text) {
        // The work runs on a new thread that prepares its own Looper before using the clipboard
        // service; quitSafely is requested before loop, so loop returns once the queue is empty
        // and the thread ends.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ClipboardManager clipboard = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", text);
                clipboard.setPrimaryClip(clipData);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Empty body: the call from script is accepted and does nothing, as with the other empty
     * methods below.
     */
    public static void playHengFu() {
    }

    public static void closeHengFu() {
    }

    public static void playChaPing() {
    }

    public static void showOpenVideo() {
    }

    public static void playShiPing(final String position) {
        // position must be a decimal number, or the parse throws NumberFormatException. showAD
        // uses it as a 1-based position from 1 to 6.
        OhayooManager.getInstance().showAD(Integer.parseInt(position));
    }

    public void initPlatformManager(Context context) {
        // Stores the context in the static field, so this one call configures all static methods;
        // a later call replaces it.
        _context = context;
    }


    public static String getAndroidSign() {
        return SignTool.getSignature(_context);
    }

    public static void loginGame(String uid) {
    }
    public static void youmengLogin(String uid) {
    }

    public static void preLoadReward() {
    }

    public static String getChannel() {
        return "";
    }


    public static void notifyAgreePrivacy() {
    }

    public static void openPrivacyView() {
    }


    public static void shushuEvent(String eventName) {
        track(eventName);
    }

    /**
     * Builds a string in the "name|key:value:type" form parsed by OhayooManager.ohayooEvent, type
     * 2 meaning string; e.g. account "abc" gives event "register" with {"account":"abc"}. An
     * account containing ':' shifts the parts, so the type slot holds account text and the
     * property is dropped unless that text is 1 to 4.
     */
    public static void shushuRegister(String account) {
        track("register|account:" + account + ":2");
    }

    /**
     * The result is the 15-character pseudo-ID, '#', then the lowercase hex MD5 of the MAC string;
     * when the MAC lookup yields null or "", nothing follows the '#'.
     */
    public static String getDeviceID() {
        PlatformManager platform = PlatformManager.getInstance();
        String macAddress = platform.getMacAddress(_context);
        return getPesudoUniqueID() + "#" + platform.getMd5(macAddress);
    }

    /**
     * Yields "35" plus 13 digits, each the length of one Build field modulo 10; e.g. a BRAND of
     * "google" (6 chars) adds 6 and a 12-char MODEL adds 2. Devices whose fields have the same
     * lengths get the same value.
     */
    public static String getPesudoUniqueID() {
        // 由 Build 各字段长度拼出的伪唯一 ID
        return "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
    }

    /**
     * Collapses the network type to two states: 0 only when NetworkUtils reports NETWORK_NONE,
     * otherwise 1.
     */
    public static int getNetState() {
        int netWorkType = NetworkUtils.getNetWorkType(_context);
        if (netWorkType == NetworkUtils.NETWORK_NONE) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * totalMem is in bytes, so the result is kilobytes; e.g. 4294967296 bytes gives 4194304.
     */
    public static long getMemory() {
        ActivityManager activityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem / 1024;
    }

    /**
     * The float is appended by Java string conversion, so 1.5f runs
     * "PlatformManager.a_co_ecpmValue(1.5)" on the game thread.
     */
    public void ecpmValue(final float value) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("PlatformManager.a_co_ecpmValue(" + value + ")");
            }
        });
    }

    public void beginPlaySP() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("PlatformManager.a_co_beginPlaySP()");
            }
        });
    }

    public static void wxShare() {
    }

    public void closeVideoAd() {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none;
        // the script notice runs there 200 ms later and is then passed to the game thread.
        Handler handler=new Handler();
        Runnable runnable=new Runnable(){
            public void run() {
                //execute the task
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("PlatformManager.a_co_closeVideoAd()");
                    }
                });
            }
        };

        handler.postDelayed(runnable, 200);

    }

    public void spComplete() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("PlatformManager.a_co_spComplete()");
            }
        });
    }

    public void ldSPFail(final String data) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("PlatformManager.a_co_spFail('" + data + "')");
            }
        });
    }

    public static String getPackageName() {
        return AppActivity.packageName;
    }

    public static void putCrashUserData(String key) {
        String packageInfo = key + "---uid---" + PlatformManager.getDeviceID();
        Throwable p_e = new Throwable(packageInfo);
    }

    /**
     * Picks the lookup by SDK level: below M from WifiInfo, exactly M from the sysfs wlan0 file,
     * above M from NetworkInterface; the three tests cover every level, so the initial default is
     * always replaced by a helper's result.
     */
    public String getMacAddress(Context context) {
        String macAddress = "02:00:00:00:00:00";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            macAddress = getMacAddress();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            macAddress = getMacFromHardware();
        }

        return macAddress;
    }

    /**
     * Returns the default when context or WifiManager is null, null when the connection info is
     * missing or its call throws, otherwise the reported MAC in upper case.
     */
    private String getMacDefault(Context context) {
        String mac = "02:00:00:00:00:00";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Returns the file's first line, or the default when it cannot be read; readLine returns null
     * for an empty file.
     */
    private static String getMacAddress() {
        String wifiAddress = "02:00:00:00:00:00";
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            wifiAddress = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wifiAddress;
    }

    /**
     * Only the first interface named wlan0, ignoring case, is used: a null hardware address gives
     * "", otherwise each byte becomes two upper-case hex digits plus ':' and the last colon is
     * removed, e.g. {0x0A, 0xFF} gives "0A:FF". No wlan0 or an exception gives the default.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Null or empty input gives ""; otherwise the 16-byte digest becomes 32 lowercase hex
     * characters, masking with 0xff turns negative bytes into 0 to 255 and single digits are
     * padded, e.g. byte 0x0A gives "0a".
     */
    public String getMd5(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }

        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            byte[] digest = md5Digest.digest(mac.getBytes());
            String md5 = "";
            for (byte b : digest) {
                String tempStr = Integer.toHexString(b & 0xff);
                if (tempStr.length() == 1) {
                    md5 = md5 + "0" + tempStr;
                } else {
                    md5 = md5 + tempStr;
                }
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * Reads an integer system property by reflection on android.os.SystemProperties, only when
     * isXiaomi matches; another maker or any reflection failure yields 0.
     */
    public static int getInt(String key) {
        int result = 0;
        if (isXiaomi()) {
            try {
                Class c = _context.getClassLoader().loadClass("android.os.SystemProperties");
                result = (Integer) c.getMethod("getInt", String.class, int.class).invoke(c, key, 0);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns 1 if any maker-specific notch check reports true, else 0; the checks run in order
     * and stop at the first true one.
     */
    public static int getIsLiuHai() throws Exception {
        if (getInt("ro.miui.notch") == 1 ||
                hasNotchAtHuawei() ||
                hasNotchAtOPPO() ||
                hasNotchAtVivo()) {
            return 1;
        } else {
            return 0;
        }
    }

    // 华为刘海屏
    public static boolean hasNotchAtHuawei() {
        // Calls a static maker utility by reflection; any Throwable, such as the class being
        // absent on other devices, leaves the result false.
        ClassLoader cl = _context.getClassLoader();
        boolean ret = false;
        try {
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (Throwable t) {
        }
        return ret;
    }

    // oppo刘海屏
    public static boolean hasNotchAtOPPO() {
        // Asks PackageManager for a maker-defined system feature, with no reflection and no catch.
        return _context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    // vivo刘海屏
    public static boolean hasNotchAtVivo() {
        // Same reflective pattern, passing the VIVO_NOTCH flag to the feature query; any failure
        // gives false.
        ClassLoader cl = _context.getClassLoader();
        boolean ret = false;

        try {
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (Throwable t) {
        }
        return ret;
    }


    /**
     * Forwards the raw string, which must follow the "name|key:value:type" form or the parse in
     * ohayooEvent may throw.
     */
    public static void track(String event) {
        OhayooManager.getInstance().ohayooEvent(event);
    }

    public static void trackingIORegister(String string) {
    }

    public static void setQuest(String str, String str2, String str3) {
    }

    public static void setEconomy(String str, int i, float f) {
    }

    public static void setTrackIOEvent(String str) {
    }

    public static void finishRenZhen() {

    }

    static public void showFullVideoAd() {

    }

    public static void closeAgeTip() {
        OhayooManager.getInstance().closeAgeTip();
    }

    public static void openAgeTip() {
        OhayooManager.getInstance().openAgeTip();
    }

    public static void personalProtection() {
        OhayooManager.getInstance().personalProtection();
    }

    public static void ohayooEvent(String event) {
        OhayooManager.getInstance().ohayooEvent(event);
    }
}
