package com.seltarix.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.seltarix.app.R;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen sizes and conversions, toasts, input checks and the formats of prices and server times.
 */
public class DensityUtils {

    /**
     * How long an order stays payable after it was placed.
     */
    private static final long PAY_WINDOW = 48 * 60 * 60 * 1000L;
    private static final String[] SERVER_TIME = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static long lastClickTime;

    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * getDisplay(context).density + 0.5f);
    }

    /**
     * Sets the view's height in pixels, keeping its other layout parameters.
     */
    public static void setLayoutHeight(int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Shows a short toast; from a background thread it is posted to the main thread.
     */
    public static void showToast(final Context context, final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg);
                }
            });
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void HideSoftInput(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Puts the title's arrow on its right: 0 points down (filter closed), any other value up.
     */
    public static void setRightImage(Context context, int type, TextView view) {
        Drawable drawable = context.getResources().getDrawable(type == 0 ? R.drawable.ic_price_down : R.drawable.ic_price_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * True for a second click within 800 ms of the last one.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        lastClickTime = time;
        return delta >= 0 && delta < 800;
    }

    /**
     * A random string of letters and digits.
     */
    public static String getRandom(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 6 to 16 visible characters without spaces.
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[\\x21-\\x7E]{6,16}");
    }

    /**
     * A decimal number such as "12", "0.5" or "3.25".
     */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }

    /**
     * Digits only.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String priceFormat(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * A server time as "yyyy-MM-dd HH:mm", or as "yyyy-MM-dd" without withTime. Text that is no
     * known time is returned as it is, null as "".
     */
    public static String timeFormat(String time, boolean withTime) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A time in milliseconds, cut to the start of its day without withTime.
     */
    public static long timeFormat(long time, boolean withTime) {
        if (withTime) {
            return time;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The time of day of a server time, "HH:mm"; text that is no known time is returned as it is.
     */
    public static String timeFormat2(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Milliseconds left to pay an order placed at orderTime (millis); 0 or less when it is over.
     */
    public static long getDistanceTime(long orderTime) {
        return orderTime + PAY_WINDOW - System.currentTimeMillis();
    }

    /**
     * As getDistanceTime(long), for a time text; an unknown text leaves the whole window.
     */
    public static long getDistanceTime(String orderTime) {
        Date date = parse(orderTime);
        return date == null ? PAY_WINDOW : getDistanceTime(date.getTime());
    }

    /**
     * A span of milliseconds as hours and minutes, e.g. "47小时5分"; nothing left gives "0分".
     */
    public static String generateTime(long time) {
        long minutes = Math.max(time, 0) / 60000;
        long hours = minutes / 60;
        return (hours > 0 ? hours + "小时" : "") + minutes % 60 + "分";
    }

    /**
     * Whether a cart line starts checked: lines added today are.
     */
    public static boolean getCartChoose(String addtime) {
        Date date = parse(addtime);
        if (date == null) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return day.format(date).equals(day.format(new Date()));
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : SERVER_TIME) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(time);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
