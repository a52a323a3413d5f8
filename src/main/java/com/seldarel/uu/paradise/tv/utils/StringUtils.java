/*
 * Static string helpers: a truthiness test for flag strings, a blank check, a lookup that pulls
 * the first IPv4 address out of a fetched web page, a millisecond-to-clock formatter, and two
 * mappings from a level number 1 to 6 to a name and a drawable id. The methods are independent and
 * share no state. Only GetNetIp does I/O, and it blocks the calling thread until the page is read
 * or the request fails.
 */
package com.seldarel.uu.paradise.tv.utils;

import com.seldarel.uu.paradise.tv.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * The match is exact and case-sensitive: only "true" and "1" give true, so "TRUE", " 1" or
     * "yes" give false. A null or empty string is turned away by the library check before equals
     * is reached.
     */
    public static boolean isTrue(String name) {
        return !org.kymjs.aframe.utils.StringUtils.isEmpty(name) && (name.equals("true") ||
                name.equals("1"));
    }

    /**
     * A string counts as empty when it is null, zero-length, or made only of spaces, tabs,
     * carriage returns and line feeds. The first other character, including other Unicode
     * whitespace, returns false.
     */
    public static boolean isEmpty(String str)   {
        if(str == null || "".equals(str))
            return true;
        for   (int   i=0;i < str.length();i++)   {
            char c=str.charAt(i);
            if   (c!=' '  &&  c!='\t'  &&  c!='\r'  &&  c!='\n')
                return   false;
        }
        return   true;
    }

    /**
     * Returns "" when the URL is malformed, the status is not 200, an I/O error occurs, or no
     * address appears in the body. Errors are printed, never thrown.
     */
    public static String GetNetIp() {
        URL infoUrl = null;
        InputStream inStream = null;
        String ipLine = "";
        HttpURLConnection httpConnection = null;
        try {
            infoUrl = new URL("http://www.cmyip.com/");
            URLConnection connection = infoUrl.openConnection();
            httpConnection = (HttpURLConnection) connection;
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line ;
                while ((line = reader.readLine()) != null) {
                    strber.append(line + "\n");
                }
                // Matches four dot-separated numbers, each tried as 250 to 255, then 200 to 249,
                // then 100 to 199 or 0 to 99. find takes the first such run anywhere in the page
                // text.
                Pattern pattern = Pattern
                        .compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                Matcher matcher = pattern.matcher(strber.toString());
                if (matcher.find()) {
                    ipLine = matcher.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ipLine;
    }

    /**
     * Takes milliseconds and drops any remainder below one second, and hours are not wrapped at
     * 24. Example: 3725000 gives 3725 s, which splits into 5 s, 2 min and 1 h and prints
     * "01:02:05". 125000 has zero hours and prints "02:05".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Returns a two-element array holding the name and the drawable id as a decimal string. Any
     * num outside 1 to 6 keeps the initial values, which equal case 1.
     */
    public static String[] eggName(int num) {
        String eggName="悠悠蛋";
        int imageId =R.drawable.eve_egg1;
        switch (num) {
            case 1:
                eggName = "悠悠蛋";
                imageId =R.drawable.eve_egg1;
                break;
            case 2:
                eggName = "童生";
                imageId =R.drawable.eve_egg2;
                break;
            case 3:
                eggName = "秀才";
                imageId =R.drawable.eve_egg3;
                break;
            case 4:
                eggName = "举人";
                imageId =R.drawable.eve_egg4;
                break;
            case 5:
                eggName = "进士";
                imageId =R.drawable.eve_egg5;
                break;
            case 6:
                eggName = "翰林";
                imageId =R.drawable.eve_egg6;
                break;
            default:
                break;
        }
        return new String[]{eggName, imageId + ""};
    }
    /**
     * Uses the same names as eggName, but cases 1 to 6 return the im_eve_egg drawables. Any other
     * num keeps the first name with eve_egg1.
     */
    public static String[] eggNameBox(int num) {
        String eggName="悠悠蛋";
        int imageId =R.drawable.eve_egg1;
        switch (num) {
            case 1:
                eggName = "悠悠蛋";
                imageId =R.drawable.im_eve_egg1;
                break;
            case 2:
                eggName = "童生";
                imageId =R.drawable.im_eve_egg2;
                break;
            case 3:
                eggName = "秀才";
                imageId =R.drawable.im_eve_egg3;
                break;
            case 4:
                eggName = "举人";
                imageId =R.drawable.im_eve_egg4;
                break;
            case 5:
                eggName = "进士";
                imageId =R.drawable.im_eve_egg5;
                break;
            case 6:
                eggName = "翰林";
                imageId =R.drawable.im_eve_egg6;
                break;
            default:
                break;
        }
        return new String[]{eggName, imageId + ""};
    }

}
