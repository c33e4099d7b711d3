/*
 * Reads telephony, SIM, Wi-Fi and build identifiers for the device and keeps a device ID, a custom
 * ID and update bookkeeping values in the "com.tallano.location.appkey" preferences file. The
 * device ID comes from getDeviceId: it reads a UUID file on external storage, or falls back to the
 * SP_KEY_LAST_DEVICEID preference, which getLastDeviceId and setLastDeviceId also use.
 * Secondary-SIM lookups try vendor reflection paths in a fixed order and compare each result
 * against the primary IMSI. checkCustomDeviceId validates caller input into the process-wide
 * customId, falling back to the saved last custom ID.
 */
package com.tallano.location.toolkit.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that read device, SIM and network identifiers and persist a few SDK values in the
 * "com.tallano.location.appkey" preferences file. Most getters swallow errors, so callers must expect
 * "" or null.
 */
public final class DeviceIdentity {

  private static final String LAST_CUSTOM_DEVICEID = "";
  private static final String NULL_VALUE = "null";
  /**
   * Process-wide and held in memory only; setCustomId does not persist it, so it starts empty
   * again in each new process.
   */
  private static String customId = LAST_CUSTOM_DEVICEID;

  public static void setCustomId(String customId) {
    DeviceIdentity.customId = customId;
  }

  public static String getCustomId() {
    return customId;
  }

  @SuppressLint("HardwareIds")
  public static String getAndroidId(Context context) {
    // May be null when the secure setting has no value; no error handling here, so a null context
    // throws.
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  public static String getImei(Context ctx) {
    // Returns "" when the service call throws, but null when the service is unavailable, so
    // callers must handle both.
    String imei = "";
    try {
      TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
      imei = (tm != null) ? tm.getDeviceId() : null;
    } catch (Throwable ignore) {
    }
    return imei ;
  }

  /**
   * Result is always "meid/imei/imei1"; for example, before API 21 only meid is filled, giving
   * "X//", and a null context gives "//".
   */
  public static String getImeiNew(Context ctx) {
    String imei = "";
    String imei1 = "";
    String meid = "";
    try {
      if (ctx != null) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Each branch picks the API that exists at that level; API 21–22 reach the per-slot
        // getDeviceId(int) only through reflection.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
          //8.0
          meid = tm.getMeid();
          imei = tm.getImei(0);//卡1
          imei1 = tm.getImei(1);//卡2
        } else if (android.os.Build.VERSION.SDK_INT >= 23 && android.os.Build.VERSION.SDK_INT < 26) {
          //6.0、7.0
          meid = tm.getDeviceId();
          imei = tm.getDeviceId(0);//卡1
          imei1 = tm.getDeviceId(1);//卡2
        } else if (android.os.Build.VERSION.SDK_INT >= 21 && android.os.Build.VERSION.SDK_INT <= 22) {
          //5.0、5.1
          Method method = tm.getClass().getMethod("getDeviceId", int.class);
          meid = tm.getDeviceId();
          imei = (String) method.invoke(tm, 0);//卡1
          imei1 = (String) method.invoke(tm, 1);//卡2
        } else {
          //5.0之前
          meid = tm.getDeviceId();

        }
      }
    } catch (Exception e) {
      // Only meid is cleared on failure; any slot value already read before the exception is still
      // returned.
      meid = "";
    }
    return meid + "/" + imei + "/" + imei1;
  }


  @SuppressLint({"MissingPermission", "HardwareIds"})
  public static String getCarrierName(Context ctx) {
    String name = "";
    try {
      TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
      // Returns null when the telephony service is missing and "" when the call throws.
      name = (tm != null) ? tm.getSimOperatorName() : null;
    } catch (Exception e) {
    }
    return name;
  }


    /**
     * The file path gives an ID shared through external storage, the preferences path one local to
     * the app; the two IDs are generated separately and can differ.
     */
    public static String getDeviceId(Context ctx) {
        if (PermissionUtils.permissionWriteSDCheck(ctx)){
          return getOrGenUUIDByFile(ctx);
        }else{
          return getOrGenUUIDBySharedPreferences(ctx);
        }
    }

  /**
   * A 14-digit input gets its check digit appended to make 15 digits.
   */
  private static String formatImei(String imei) {
    String rst = imei;
    if (imei.length() == 14) {
      rst += getimei15(imei);
    } else if (imei.length() == 16) {
      rst += getimei15(imei.substring(0, 14));
    }
    return rst;
  }

  // 计算14位IMEI的校验位
  private static String getimei15(String cimei) {
    // Luhn-style check digit: odd positions count as is, even positions are doubled with 9
    // subtracted above 9. For "12345678901234" the pair sums are 5, 11, 8, 14, 9, 5 and 11, giving
    // 63; 63 % 10 = 3, so the digit is 10 - 3 = 7.
    String imei = cimei;
    try {
      if (imei.length() == 14) {
        char[] imeiChar = imei.toCharArray();
        int result = 0;
        for (int i = 0; i < imeiChar.length; i++) {
          int a = Integer.parseInt(String.valueOf(imeiChar[i]));
          // The extra increment makes each pass consume one pair; with exactly 14 characters the
          // second index never runs past the end.
          i++;
          int temp = Integer.parseInt(String.valueOf(imeiChar[i])) * 2;
          int b = temp < 10 ? temp : temp - 9;
          result += a + b;
        }
        result %= 10;
        // Maps a remainder of 0 to 0 rather than 10, so the result is always a single digit.
        result = result == 0 ? 0 : 10 - result;
        return "" + result;
      }
    } catch (Exception e) {
    }
    // Returned unchanged when the length is not 14 or a character is not a digit.
    return imei;
  }

  @SuppressLint("HardwareIds")
  public static String getSerialNumber() {
    return Build.SERIAL;
  }


    /**
     * 从存储卡文件读取设备UUID,文件不存在时生成并写入;失败时改用SharedPreferences
     */
    public static String getOrGenUUIDByFile(Context context) {
        String localName = FILE_UUID;
        File file;
        String str;
        FileReader reader = null;
        FileWriter writer = null;
        try {
            // Placed at the root of external storage, so the value outlives app data clearing but
            // depends on storage access.
            file = new File(Environment.getExternalStorageDirectory() + File.separator + localName);
            StringBuilder sb = new StringBuilder();
            int tmp;
            if (!file.exists()) {
                str = UUID.randomUUID().toString();
                // 创建文件并写入数据
                if (file.createNewFile()) {
                    writer = new FileWriter(file);
                    writer.write(str);
                    // The new UUID is returned directly, without reading it back from the file.
                    sb.append(str);
                } else {
                    // 文件创建失败,改用SharedPreferences
                    return  getOrGenUUIDBySharedPreferences(context);
                }
            } else {
                // 读取数据
                reader = new FileReader(file);
                // Reads the whole file content as the ID, unvalidated, so any text put in the file
                // is returned as is.
                while ((tmp = reader.read()) != -1) {
                    sb.append((char) tmp);
                }
                str = sb.toString();
            }
            return str;
        } catch (Throwable e) {
            // 文件操作失败,改用SharedPreferences
            str = getOrGenUUIDBySharedPreferences(context);
            return str;
        } finally {
            // The writer is closed in finally, which also flushes the UUID to the file.
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {

                }
            }
        }
    }

    public static String getOrGenUUIDBySharedPreferences(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("com.tallano.location.appkey",
            Context.MODE_PRIVATE);
        // The same key that setLastDeviceId overwrites, so a value stored there replaces the
        // generated ID.
        String deviceId = prefs.getString("SP_KEY_LAST_DEVICEID", "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = UUID.randomUUID().toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SP_KEY_LAST_DEVICEID", deviceId);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process already see the new ID.
        editor.apply();
        return deviceId;
    }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  public static String getPhoneNum(Context ctx) {
    String num = "";
    try {
      TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
      // Returns null when no number is available; failures such as a missing permission leave "".
      num = tm.getLine1Number();
    } catch (Exception e) {
    }
    return num;
  }

  public static String getLastCustomId(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    // Defaults to an empty string when no custom ID was ever saved.
    String lastCustom = prefs.getString("SP_KEY_LAST_CUSTOMID", LAST_CUSTOM_DEVICEID);
    return lastCustom;
  }

  public static void setLastCustomId(Context ctx, String customId) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("SP_KEY_LAST_CUSTOMID", customId);
    editor.apply();
  }


  public static String getLastDeviceId(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    return prefs.getString("SP_KEY_LAST_DEVICEID", "");
  }

  public static void setLastDeviceId(Context ctx, String deviceId) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("SP_KEY_LAST_DEVICEID", deviceId);
    editor.apply();
  }

  public static void setLastModify(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // Stores the current wall-clock time in milliseconds; getLastModify returns 0 until this has
    // run once.
    editor.putLong("device_id_modify", System.currentTimeMillis());
    editor.apply();
  }

  public static long getLastModify(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    return prefs.getLong("device_id_modify", 0);

  }

  public static void setJarMd5(Context ctx, String jarMd5) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("SP_KEY_JAR_MD5", jarMd5);
    editor.apply();
  }

  public static String getJarMd5(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    return prefs.getString("SP_KEY_JAR_MD5", "");
  }

  public static void setLastUpdate(Context ctx, long lastUpdate) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // Written under SP_KEY_LAST_UPDATE, the key that getLastCheckUpdate reads.
    editor.putLong("SP_KEY_LAST_UPDATE", lastUpdate);
    editor.apply();
  }

  public static long getLastCheckUpdate(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    return prefs.getLong("SP_KEY_LAST_UPDATE", 0);
  }

  public static void setLastUpdateFail(Context ctx, long lastUpdateFail) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong("SP_KEY_LAST_UPDATE_FAIL", lastUpdateFail);
    editor.apply();
  }

  public static long getLastUpdateFail(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("com.tallano.location.appkey",
        Context.MODE_PRIVATE);
    return prefs.getLong("SP_KEY_LAST_UPDATE_FAIL", 0);
  }

  @SuppressLint("MissingPermission")
  public static String getImsi(Context ctx) {
    String imsi = "";
    try {
      TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
      // Null when the telephony service is missing, "" on a thrown exception; secondary-SIM
      // lookups compare their results against this value.
      imsi = (TelephonyMgr != null) ? TelephonyMgr.getSubscriberId() : null;
    } catch (Exception e) {}
    return imsi;
  }


  /**
   * The same sysfs path is also written out directly in getAddressMacByFile.
   */
  private static final String FILE_MAC_ADDRESS = "/sys/class/net/wlan0/address";

  private static final String DEFAULT_ANDROID_ID = "9774d56d682e549c";
  private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
  private static final String FILE_UUID = "WZUUID";



  @SuppressLint("MissingPermission")
  public static String getMac(Context context) {
    String address = "";
    WifiInfo wifiInfo = null;
    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if (wifiManager != null) {
      try {
        wifiInfo = wifiManager.getConnectionInfo();
      } catch (Exception e) {}
    }
    // When the framework reports the fixed placeholder MAC, the code first tries the wlan0
    // interface and then the sysfs file.
    if (wifiInfo != null && DEFAULT_MAC_ADDRESS.equals(wifiInfo.getMacAddress())) {
      try {
        String mac = getAdressMacByInterface();
        if (!TextUtils.isEmpty(mac)) {
          return mac;
        }
        // Reached only when the interface lookup gave an empty string.
        return getAddressMacByFile(wifiManager);
      } catch (Exception e) {
      }
    } else if (wifiInfo != null && null != wifiInfo.getMacAddress()) {
      return wifiInfo.getMacAddress();
    }
    // Empty when there is no Wi-Fi service or no connection info, or when both fallbacks threw.
    return address;
  }

  private static String getAdressMacByInterface() {
    try {
      // Only the interface named wlan0, ignoring case, is used; other interfaces are skipped.
      List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface nif : all) {
        if (nif.getName().equalsIgnoreCase("wlan0")) {
          byte[] macBytes = nif.getHardwareAddress();
          if (macBytes == null) {
            return "";
          }
          StringBuilder res1 = new StringBuilder();
          for (byte b : macBytes) {
            // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x1A,0x2B give
            // "1A:2B:", and the trailing colon is then dropped.
            res1.append(String.format("%02X:",b));
          }
          if (res1.length() > 0) {
            res1.deleteCharAt(res1.length() - 1);
          }
          return res1.toString();
        }
      }
    } catch (Exception localException) {
    }
    return "";
  }

  @SuppressLint("MissingPermission")
  private static String getAddressMacByFile(WifiManager wifiMan) {
    String ret = "";
    try {
      // Wi-Fi is switched on before the file is read, which changes the device's Wi-Fi state as a
      // side effect.
      wifiMan.setWifiEnabled(true);
      File fl = new File("/sys/class/net/wlan0/address");
      if (fl.canRead()) {
        FileInputStream fin = new FileInputStream(fl);
        // The file text is returned as read, including any line break it ends with.
        ret = crunchifyGetStringFromStream(fin);
        fin.close();
      }
    } catch (Exception e) {}
    return ret;
  }

  /**
   * Reads the whole stream as UTF-8 text in 2048-char chunks and always closes the stream; a null
   * stream gives "".
   */
  private static String crunchifyGetStringFromStream(InputStream crunchifyStream) throws IOException {
    if (crunchifyStream != null) {
      Writer crunchifyWriter = new StringWriter();
      char[] crunchifyBuffer = new char[2048];
      try {
        Reader crunchifyReader = new BufferedReader(new InputStreamReader(crunchifyStream, "UTF-8"));
        int counter;
        while ((counter = crunchifyReader.read(crunchifyBuffer)) != -1) {
          crunchifyWriter.write(crunchifyBuffer, 0, counter);
        }
      } finally {
        try {
          crunchifyStream.close();
        } catch (Throwable localThrowable) {}
      }
      return crunchifyWriter.toString();
    }
    return "";
  }
  /**
   * 获取副卡 salve card
   */
  public static String getSlaveImei(Context ctx) {
    // Uses slot 1 of the reflective getDeviceIdGemini call; gives "" when that method does not
    // exist.
    return getOperatorBySlot(ctx, "getDeviceIdGemini", 1);
  }

  @SuppressLint("MissingPermission")
  public static String getSlaveImsi(Context ctx) {
    // Sources are tried in order: Qualcomm, MTK, Huawei, Samsung. The first non-empty one decides,
    // and if it equals the primary IMSI the result is "" without trying later sources.
    try {
      String qualcomm = getQualcommImsi(ctx);
      if (!TextUtils.isEmpty(qualcomm)) {
        // Only the candidate is lowercased and trimmed before comparison; the primary IMSI is
        // compared as returned.
        if (qualcomm.toLowerCase().trim().equals(getImsi(ctx))) {
          return "";
        }
        return qualcomm;
      }
      String mtk = getMTK(ctx);
      if (!TextUtils.isEmpty(mtk)) {
        if (mtk.toLowerCase().trim().equals(getImsi(ctx))) {
          return "";
        }
        return mtk;
      }
      String huawei = getHuaweiSalveCard(ctx);
      if (!TextUtils.isEmpty(huawei)) {
        if (huawei.toLowerCase().trim().equals(getImsi(ctx))) {
          return "";
        }
        return huawei;
      }
      String samsumg = getSamsumgSalveCard(ctx);
      if (!TextUtils.isEmpty(samsumg)) {
        if (samsumg.toLowerCase().trim().equals(getImsi(ctx))) {
          return "";
        }
        return samsumg;
      }
    } catch (Throwable ignore) {

    }
    return "";
  }

  /**
   * 通过反射调用 getSubscriberId(subId) 获取IMSI
   */
  private static String getQualcommImsi(Context ctx) {
    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager == null) {
      return "";
    }
    Class telephonyClass = telephonyManager.getClass();
    Method method = null;
    boolean methodSubIdIsInt = true;
    try {
      // getDeclaredMethod looks only at the runtime class itself, not its superclasses, so an
      // inherited method is not found.
      method = telephonyClass.getDeclaredMethod("getSubscriberId", int.class);
    } catch (NoSuchMethodException e) {
      try {
        method = telephonyClass.getDeclaredMethod("getSubscriberId", long.class);
        methodSubIdIsInt = false;
      } catch (NoSuchMethodException e1) {

      }
    }
    if (method == null) {//没有找到方法
      return "";
    }
    Set<String> deviceIdList = new HashSet<>();
    Object subIdObject;
    String simID = null;
    // Only the int variant is probed; when only the long variant exists the set stays empty and
    // the result is "".
    if (methodSubIdIsInt) {
      // Subscription IDs 0 to 8 are probed; failures and nulls are skipped, and the HashSet drops
      // duplicates.
      for (int sub = 0; sub < 9; sub++) {
        subIdObject = null;
        try {
          subIdObject = method.invoke(telephonyManager, sub);
        } catch (Exception e) {

        }
        if (subIdObject == null) {
          continue;
        }
        simID = String.valueOf(subIdObject);//当前卡槽号对应的IMSI
        deviceIdList.add(simID);
      }
    }
    String primary = getImsi(ctx);
    // HashSet order is unspecified, so with several non-primary IMSIs which one is returned is not
    // fixed.
    for (String id : deviceIdList) {
      if (!id.equals(primary)) {
        return id;
      }
    }
    try {
      // Only the primary IMSI, if any, remains here. An empty set throws NoSuchElementException,
      // which is caught and gives "".
      return deviceIdList.iterator().next();
    } catch (Exception e) {

    }
    return "";
  }

  @SuppressLint("MissingPermission")
  public static String getMTK(Context c) {
    try {
      Class<?> phoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
      Method getServiceName = phoneFactory.getMethod("getServiceName", String.class, int.class);
      // getServiceName is static, so the receiver argument is ignored; slot 1 gives the service
      // name of the second phone.
      String s = (String)getServiceName.invoke(phoneFactory, Context.TELEPHONY_SERVICE, 1);
      TelephonyManager tm = (TelephonyManager) c.getSystemService(s);
      // Null when the system has no such service; any reflection failure gives "".
      return tm != null ? tm.getSubscriberId() : null;
    } catch (Exception ignore) {
      return "";
    }
  }

  public static String getHuaweiSalveCard(Context ctx) {
    Object tm = null;
    Class<?> MSimTelephonyManager = null;
    try {
      MSimTelephonyManager = Class.forName("android.telephony.MSimTelephonyManager");
      Method getDefault = MSimTelephonyManager.getMethod("getDefault");
      // When the class is absent, the class reference stays null and every later reflective step
      // throws, ending in "".
      tm = getDefault.invoke(null);
    } catch (Exception e) {
    }
    Method subMethod = null;
    boolean methodSubIdIsInt = true;
    try {
      subMethod = MSimTelephonyManager.getMethod("getSubscriberId", int.class);
    } catch (Exception e) {
      try {
        subMethod = MSimTelephonyManager.getMethod("getSubscriberId", long.class);
        methodSubIdIsInt = false;
      } catch (Exception e1) {

      }
    }
    try {
      Set<String> imeiList = new HashSet<>();
      // Probes indexes 0 to 8, unlike getQualcommImsi also supporting the long parameter variant.
      for (int i = 0; i < 9; i++) {
        Object imeiObj = null;
        if (methodSubIdIsInt) {
          imeiObj = subMethod.invoke(tm, i);
        } else {
          imeiObj = subMethod.invoke(tm, (long)i);
        }
        if (imeiObj != null) {
          String imei = String.valueOf(imeiObj);
          imeiList.add(imei);
        }
      }

      String primary = getImsi(ctx);
      for (String id : imeiList) {
        if (!id.equals(primary)) {
          return id;
        }
      }
      // As in getQualcommImsi, only the primary IMSI, if any, remains here.
      return imeiList.iterator().next();
    } catch (Exception ignore) {

    }
    return "";
  }


  /**
   * 获取三星手机副卡IMSI
   */
  @SuppressLint({"MissingPermission", "WrongConstant"})
  public static String getSamsumgSalveCard(Context ctx) {
    String phoneId = "";
    // Asks for a system service named "phone2"; when the device has none, the result is "".
    TelephonyManager telephony = (TelephonyManager) ctx.getSystemService("phone2");
    if (telephony != null) {
      phoneId = telephony.getSubscriberId();
    }
    return phoneId;
  }

  /**
   * 获取设备厂商
   */
  public static String getManufacturer() {
    return Build.BRAND;
  }

  /**
   * 获取手机型号
   */
  public static String getModel() {
    return Build.MODEL;
  }

  /**
   * 获取系统版本号
   */
  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  /**
   * 通过SIM卡获取IMEI,IMSI
   */
  private static String getOperatorBySlot(Context ctx, String methodName, int slotId) {
    String telephony = Context.TELEPHONY_SERVICE;
    String imei = "";
    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(telephony);
    try {
      Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
      Method getSimID = telephonyClass.getMethod(methodName, int.class);
      Object ob_phone = getSimID.invoke(telephonyManager, slotId);
      // Null when the method returned null, "" when the method is missing or throws.
      imei = ob_phone != null ? ob_phone.toString() : null;
    } catch (Exception e) {

    }
    return imei;
  }


  /**
   * Empty input clears the custom ID. Input over 72 characters, or with characters other than
   * letters, digits, '-' and '_', sends error code 1011 to the client and restores the saved last
   * custom ID. For example, "user_01-A" is accepted but "user 01" is rejected. The accepted value
   * is not saved here; that needs setLastCustomId.
   */
  public static String checkCustomDeviceId(Context ctx, String customDeviceId) {
    if (TextUtils.isEmpty(customDeviceId)) {
      setCustomId("");
    } else if (customDeviceId.length() > 72) {
      MessageHelper.getInstance().sendErrorToClient(1011);
      setCustomId(getLastCustomId(ctx));
    } else {
      if (customDeviceId.length() == 0) {
        setCustomId("");
      } else {
        Pattern pattern = Pattern.compile("^[-A-Za-z0-9_]*$");
        Matcher matcher = pattern.matcher(customDeviceId);
        boolean flag = matcher.matches();
        if (flag) {
          setCustomId(customDeviceId);
        } else {
          MessageHelper.getInstance().sendErrorToClient(1011);
          setCustomId(getLastCustomId(ctx));
        }
      }
    }
    // Returns the static field, so the result is also visible later through getCustomId.
    return customId;
  }
}
