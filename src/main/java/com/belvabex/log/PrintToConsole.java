/*
 * Writes text to Android logcat at a chosen level, splitting long messages into 2000-character
 * pieces. It also pretty-prints JSON between two star banner lines. Callers reach it through the
 * lazily created shared instance, and neither method keeps state between calls.
 */
package com.belvabex.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintToConsole {

    private static PrintToConsole instance;

    public static PrintToConsole getInstance(){
        if (instance == null){
            instance = new PrintToConsole();
        }

        return instance;
    }

    /**
     * Type codes 1 to 5 select verbose, debug, info, warn and error. Any other code drops the text
     * without logging.
     */
    private void printLine(String tag, String part, int type){
        switch (type){
            case 0x1:
                Log.v(tag, part);
                break;
            case 0x2:
                Log.d(tag, part);
                break;
            case 0x3:
                Log.i(tag, part);
                break;
            case 0x4:
                Log.w(tag, part);
                break;
            case 0x5:
                Log.e(tag, part);
                break;
            default:
                break;
        }
    }


    /**
     * For a 4500-character message, lastSize is 2, so the loop logs characters 0-2000 and
     * 2000-4000 and leaves end at 4000. The final call then logs 4000-4500. A message under 2000
     * characters goes out in one call.
     */
    public void print(String tag, String message, int type){
        int segSize = 2000;

        int length = message.length();
        if (length / segSize > 0){
            // 长度超过segSize， 分段打印
            int count = 0;
            int start = count;
            int end = count + segSize;
            int lastSize = length/segSize;
            while(count < lastSize){
                start = count * segSize;
                end = start + segSize;
                String part = message.substring(start, end);
                printLine(tag, part, type);

                count++;
            }

            printLine(tag, message.substring(end, length), type);
        }
        else{
            printLine(tag, message, type);
        }
    }

    public void printJson(String tag, String body, String headString) {
        String message;
        try {
            // Only text starting with { or [ is parsed. Anything else, and any text that fails to
            // parse, is logged unchanged.
            if (body.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(body);
                message = jsonObject.toString(4);//最重要的方法，就一行，返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (body.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(body);
                message = jsonArray.toString(4);
            } else {
                message = body;
            }
        } catch (JSONException e) {
            message = body;
        }
        printLine(tag, true);
        // The head string and each line of the indented JSON are logged as separate debug entries.
        // These lines bypass the 2000-character splitting and the level code used by print.
        message = headString + LMLog.LINE_SEPARATOR + message;
        String[] lines = message.split(LMLog.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, line);
        }
        printLine(tag, false);
    }

    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag,
                    "***********************************************************************************************************************************************");
        } else {
            Log.d(tag,
                    "***********************************************************************************************************************************************");
        }
    }
}
