/*
 * Static helpers over two private SharedPreferences files. "haolan" holds location values: the
 * chosen city, its code, the GPS city and a province/city/district region. "gat" holds the
 * logged-in user's fields. Every setter writes through an editor and commits synchronously. Every
 * getter reads with a default, which is the empty string except for the region.
 */
package com.qualalor.haolan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.chat.model.LocationInfo;
import response.RecordDetail;

public class AppPrefs {
	   public static void setLocationCity(Context ctx, String city) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        Editor editor = prefs.edit();
	        editor.putString("locationcity", city);
	        // commit() blocks until the write is finished and returns whether it succeeded; these
	        // setters ignore that result.
	        editor.commit();
	    }
	    
	    public static String getLocationCity(Context ctx) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        // Returns an empty string when nothing was saved; putString with null removes the key,
	        // so a null city also reads back as empty.
	        return prefs.getString("locationcity", "");

	    }
	    
	    public static String getLocationCityCode(Context ctx) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        return prefs.getString("locationcityCode", "");

	    }
	    
	    public static void setLocationCityCode(Context ctx, String city) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        Editor editor = prefs.edit();
	        editor.putString("locationcityCode", city);
	        editor.commit();
	    }
	    
	    /**
	     * All three parts go in one commit, so they are stored together.
	     */
	    public static void saveRegion(Context ctx, LocationInfo region) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        Editor editor = prefs.edit();
	        editor.putString("province", region.getProvince());
	        editor.putString("city", region.getCity());
	        editor.putString("district", region.getDistrict());
	        editor.commit();
	    }

	    /**
	     * Each missing part falls back on its own: a region saved with a null district reads back
	     * with 江宁区 plus the saved province and city.
	     */
	    public static LocationInfo getRegion(Context ctx) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        String province = prefs.getString("province", "江苏");
	        String city = prefs.getString("city", "南京");
	        String district = prefs.getString("district", "江宁区");
	        LocationInfo region = new LocationInfo();
	        region.setProvince(province);
	        region.setCity(city);
	        region.setDistrict(district);
	        return region;
	    }
	    
	    public static void setGpsCity(Context ctx, String gpscity) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        Editor editor = prefs.edit();
	        editor.putString("gpscity", gpscity);
	        editor.commit();
	    }
	    
	    public static String getGpsCity(Context ctx) {
	        SharedPreferences prefs = ctx.getSharedPreferences("haolan", Context.MODE_PRIVATE);
	        return prefs.getString("gpscity", "");

	    }
    
    /**
     * Rebuilds a RecordDetail from "gat" with one setter per key: id to code, username to type,
     * nickname to name, hxusername to alias, hxpassword to extra, balance to url, integral to key,
     * password to status, logincode to title. A user never saved yields an object of empty
     * strings, not null.
     */
    public static RecordDetail getUser(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("gat", Context.MODE_PRIVATE);
        String id = prefs.getString("id", "");
        String username = prefs.getString("username", "");
        String nickname = prefs.getString("nickname", "");
        String hxusername = prefs.getString("hxusername", "");
        String hxpassword = prefs.getString("hxpassword", "");
        String balance = prefs.getString("balance", "");
        String integral = prefs.getString("integral", "");
        String password = prefs.getString("password", "");
        String logincode = prefs.getString("logincode", "");
        RecordDetail user = new RecordDetail();
        user.setRecordCode(id);
        user.setRecordType(username);
        user.setRecordName(nickname);
        user.setRecordAlias(hxusername);
        user.setRecordExtra(hxpassword);
        user.setRecordUrl(balance);
        user.setRecordKey(integral);
        user.setRecordStatus(password);
        user.setRecordTitle(logincode);
        return user;
    }
    
    /**
     * Inverse of getUser with the same key-to-field pairing; the two must change together, or
     * saved values come back in the wrong fields.
     */
    public static void saveUser(Context ctx, RecordDetail user) {
        SharedPreferences prefs = ctx.getSharedPreferences("gat", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString("id", user.getRecordCode());
        editor.putString("username", user.getRecordType());
        editor.putString("nickname", user.getRecordName());
        editor.putString("hxusername", user.getRecordAlias());
        editor.putString("hxpassword", user.getRecordExtra());
        editor.putString("balance", user.getRecordUrl());
        editor.putString("integral", user.getRecordKey());
        editor.putString("password", user.getRecordStatus());
        editor.putString("logincode", user.getRecordTitle());
        editor.commit();
    }
}
