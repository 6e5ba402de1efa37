/*
 * Reads and writes the default MMKV instance. Beans go through Gson as JSON strings, while flags
 * and short strings are stored as they are. Login state is not kept as a flag; it is whether a
 * user is stored.
 */
package com.garrario.onegametrade.utils;

import com.garrario.onegametrade.game.bean.GenerBean;
import com.garrario.onegametrade.main.bean.AppInitBean;
import com.garrario.onegametrade.me.bean.UserCenter;
import com.garrario.onegametrade.me.bean.UserInfo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The app's values in MMKV, beans stored as JSON.
 */
public class MMkvUtils {

    public static void encode(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * A key that was never written reads as false.
     */
    public static boolean decodeBool(String key) {
        return MMKV.defaultMMKV().decodeBool(key);
    }

    private static void save(String key, Object bean) {
        MMKV.defaultMMKV().encode(key, new Gson().toJson(bean));
    }

    private static <T> T read(String key, Class<T> type) {
        // A missing key gives a null string, which Gson turns into null, so each bean getter
        // returns null until its save has run.
        return new Gson().fromJson(MMKV.defaultMMKV().decodeString(key), type);
    }

    public static boolean isLogin() {
        // Any stored UserInfo counts, whatever its fields hold.
        return getUserInfo() != null;
    }

    public static UserInfo getUserInfo() {
        return read("userInfo", UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        save("userInfo", userInfo);
    }

    public static AppInitBean.SpList getSp() {
        return read("sp", AppInitBean.SpList.class);
    }

    public static void saveSp(AppInitBean.SpList sp) {
        save("sp", sp);
    }

    public static void saveGenerList(List<GenerBean> list) {
        save("generList", list);
    }

    public static void saveLbSort(String lbSort) {
        // Stored as a raw string, not JSON, so it pairs with decodeString rather than read.
        MMKV.defaultMMKV().encode("lbSort", lbSort);
    }

    public static void saveFufeiSwite(String fufeiSwite) {
        MMKV.defaultMMKV().encode("fufeiSwite", fufeiSwite);
    }

    public static String getFufeiSwite() {
        return MMKV.defaultMMKV().decodeString("fufeiSwite");
    }

    public static void saveUserCenter(UserCenter userCenter) {
        save("userCenter", userCenter);
    }

    public static UserCenter getUserCenter() {
        return read("userCenter", UserCenter.class);
    }
}
