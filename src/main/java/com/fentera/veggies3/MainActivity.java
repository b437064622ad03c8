/*
 * Runs the game's main activity: on creation it requests storage, phone-state and SMS permissions,
 * initializes the billing tool and creates a Channel4399, then forwards payments and lifecycle
 * events to that channel.
 */
package com.fentera.veggies3;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.cmgame.billing.api.game.main.Tool;

import com.game.plugin.protocol;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.Channel4399;

import pub.devrel.easypermissions.EasyPermissions;

import utils.gamebox.req.ProtocolBase;

public class MainActivity extends BaseActivity{
    final static int PERMISSON_REQUEST_CODE = 10000;
    private static final String[] Permissions = new String[] {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.SEND_SMS
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs ahead of BaseActivity's own setup.
        protocol.r(this);
        super.onCreate(savedInstanceState);

        // The request is asynchronous, so the tool and channel below are set up without waiting
        // for the user's answer.
        EasyPermissions.requestPermissions(this,
                "\u8bf7\u6388\u4e88\u5fc5\u987b\u7684\u6743\u9650,\u4ee5\u4fdd\u8bc1\u652f\u4ed8\u529f\u80fd\u6b63\u5e38\u5de5\u4f5c",
                PERMISSON_REQUEST_CODE, Permissions);

        Tool.adInit(this);
        channel = new Channel4399(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermissions route the grant outcome for this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void pay(int iapIndex, String payPointId, PayInfo info, PaymentListener paymentListener){
        // Payment is skipped without a channel, while the lifecycle methods below assume onCreate
        // already set it.
        if(channel!=null)
            channel.pay(iapIndex,payPointId,info,paymentListener);
    }

    @Override
    public void onResume(){
        super.onResume();
        channel.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
        channel.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        channel.onDestroy();
    }

    @Override
    protected void onStart() {
        ProtocolBase.postRequest(this);
        super.onStart();
    }
}
