// Stand-in for the iFlytek speech SDK's SpeechUtility: no speech engine is loaded; it reports the parameters it was given.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        Log.i("SpeechUtility", "speech utility created: " + params);
        return new SpeechUtility();
    }
}
