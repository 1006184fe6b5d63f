/*
 * Publishes the created activity through a static getter and hands it to Utils and SdkManager,
 * only after the base class has run its own onCreate.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;

public class AppActivity extends CocosActivity {
    private static AppActivity activity;

    public static AppActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Utils.initContext(this);
        SdkManager.initManager(this);
    }
}
