/*
 * Follows the same flow for SMS data: the "data_sms" map extra is saved under KEY_CONTENT_SMS,
 * RESULT_OK is set with the incoming intent, a log line is written and the activity finishes with
 * no layout.
 */
package com.ralvezo.biyuyo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

import java.util.HashMap;

public class SmsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An extra of another Serializable type fails this cast with ClassCastException, so
        // nothing is saved and no result is set.
        @SuppressWarnings("unchecked")
        HashMap<String,Object> data = (HashMap<String,Object>) intent.getSerializableExtra("data_sms");


        SharedPreferenceUtils.saveObject(this, Constants.KEY_CONTENT_SMS, data);
        setResult(Activity.RESULT_OK, intent);
        Helpers.Log("SmsActivity", "called!");


        finish();
    }
}
