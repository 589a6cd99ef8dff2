package com.dravetor.recite.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravetor.recite.bean.response.UserRes;

/**
 * The logged-in user: the token and the profile, kept as JSON in the app's preferences.
 */
public class UserHelper {

    private static final String SP_NAME = "user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Logged in once both the token and the profile are stored.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context)) && sp(context).contains("user");
    }

    public static String getToken(Context context) {
        // Returns an empty string, never null, when no token is stored.
        return sp(context).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        sp(context).edit().putString("token", token).apply();
    }

    /**
     * Never null: an empty UserRes when nothing is stored.
     */
    public static UserRes getUser(Context context) {
        // Gson returns null for a null string, which the next line turns into an empty UserRes.
        UserRes userRes = new Gson().fromJson(sp(context).getString("user", null), UserRes.class);
        return userRes == null ? new UserRes() : userRes;
    }

    public static void setUser(Context context, UserRes userRes) {
        sp(context).edit().putString("user", new Gson().toJson(userRes)).apply();
    }

    public static void logOut(Context context) {
        // Empties the whole "user" file, token and profile alike, so isLogin is false afterwards.
        sp(context).edit().clear().apply();
    }
}
