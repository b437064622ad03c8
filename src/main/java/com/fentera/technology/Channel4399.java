/*
 * Links the game's payment and update flow to the cn.m4399 operate-center SDK. The constructor
 * loads IapConfig, configures the SDK singleton, and initialises it with a recharge listener. It
 * then starts an update check, whose result dialog can lead to a download and then an install
 * prompt. pay() stores the order ID and listener in fields that the recharge listener reads later
 * to report success or failure, and bPay blocks a second recharge until the SDK reports the flow
 * finished. onDestroy releases the SDK and nulls mOpeCenter, so any later call that uses it would
 * hit null.
 */
package com.fentera.technology;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.operate.UpgradeInfo;
import cn.m4399.operate.model.callback.Callbacks;
import cn.m4399.recharge.RechargeOrder;

import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.iap.IapConfig;
import com.fentera.veggies3.MainActivity;
import com.fentera.veggies3.R;

public class Channel4399 extends Channel {
    /**
     * SDK singleton set in initSDK and shared by the update, download, install and recharge calls;
     * it is null after onDestroy.
     */
    SingleOperateCenter mOpeCenter;
    
    /**
     * True from the moment pay() starts a recharge until onRechargeFinished clears it; while true,
     * further pay() calls return at once.
     */
    private boolean bPay = false;
    /**
     * Holds the ID from the most recent pay() call and is echoed back through payNotify when the
     * SDK reports delivery.
     */
    private String orderID = "";
    private PaymentListener paymentListener = null;
    private MainActivity act = null;
    private static final String TAG ="Channel4399";
    
    public Channel4399(MainActivity act) {
        IapConfig.init();
        this.act = act;
        initSDK();
    }
    
    /**
     * 初始化设置
     */
    private void initSDK() {
        mOpeCenter = SingleOperateCenter.getInstance();
        
        // The configuration is built before mOpeCenter.init is called below, with excess-precision
        // recharges disabled here and again before each recharge.
        new OperateCenterConfig.Builder(act)
            .setDebugEnabled(false) // 设置调试模式
            .setOrientation(1)
            .setSupportExcess(false) // 设置是否支持超出2位小数点以上的充值
            .setGameKey("YOUR_GAME_KEY")  // 设置游戏唯一识别码 
            .setGameName(act.getString(R.string.app_name)) // 设置游戏名称
            .build();
        
        // The SDK reports two things through this listener: whether goods should be delivered, and
        // separately, that the whole recharge flow has ended.
        SingleOperateCenter.SingleRechargeListener mRechargeResult = new SingleOperateCenter.SingleRechargeListener() {

            @Override
            public void onRechargeFinished(boolean state, String msg) {
                //充值流程结束
                Log.d(TAG,"SingleRechargeListener - onRechargeFinished: [" + state + ", " + msg + "]");  
                
                // Without this reset every later pay() would be ignored, since the guard in pay()
                // only checks this flag.
                bPay = false;
            }

            @Override
            public boolean notifyDeliverGoods(final boolean state, RechargeOrder order) {
                //充值结束，是否投递物品
                Log.d(TAG,"SingleRechargeListener - notifyDeliverGoods: [" + state + ", " + order.toString() + "]");
                // Both outcomes show a toast, notify the listener stored by pay() with the stored
                // order ID, and return true.
                if (state) {
                    act.showToast("支付成功");
                    paymentListener.payNotify(true, orderID);  
                    
                    return true;
                } else {
                    act.showToast("支付失败");
                    paymentListener.payNotify(false, orderID);  
                    return true;
                }
            }
        };
        
        // 初始化mOperateCenter
        mOpeCenter.init(act, mRechargeResult);
        // The update check runs once, right after SDK init, as part of construction.
        checkUpdate();
    }
    
    /**
     * 检查更新信息。
     */
    private void checkUpdate() {
        mOpeCenter.doCheck(act, new Callbacks.OnCheckFinishedListener() {

            @Override
            public void onCheckResponse(UpgradeInfo info) {
                Log.d(TAG,"onCheckResponse, " + info);

                showCheckResult(info);
            }
        });
    }
    
    /**
     * 显示检查结果。
     */
    private void showCheckResult(UpgradeInfo info) {
        // Code 0 means no update, 1 means an update is available, and any other value is treated
        // as a failed check that shows the code and message.
        int resultCode = info.getResultCode();
        final boolean haveLocalSrc = info.haveLocalSrc();

        AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.DialogTheme);

        StringBuilder messageBuilder = new StringBuilder();

        if (resultCode == 0) {
            messageBuilder.append("\n已经是最新版本");

            builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
        } else if (resultCode == 1) {
            messageBuilder.append("\n新版本号: ");
            messageBuilder.append(info.getVersionName() + "-" + info.getVersionCode());
            messageBuilder.append("\n时间: ");
            messageBuilder.append(info.getUpgradeTime());
            messageBuilder.append("\n是否强制更新：");
            messageBuilder.append(info.isCompel());
            messageBuilder.append("\n更新包大小（M）/游戏大小（M）：");
            messageBuilder.append(info.getUpgradeSize() + "/" + info.getNewApkSize());
            messageBuilder.append("\n更新内容：");
            messageBuilder.append(info.getUpgradeMsg());

            // 本地已有更新包时优先安装本地文件。
            builder.setPositiveButton((haveLocalSrc ? "安装更新包" : "开始更新"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (haveLocalSrc) { // 安装本地文件包
                        mOpeCenter.doInstall(act);
                    } else { // 下载更新包
                        doDownload();
                    }
                }
            }).setNegativeButton("取消更新", new DialogInterface.OnClickListener() {

                // Cancelling does nothing extra; the AlertDialog button dismisses the dialog by
                // itself.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            messageBuilder.append("\n检查更新失败");
            messageBuilder.append("\ncode: ");
            messageBuilder.append(resultCode);
            messageBuilder.append("\n失败信息: ");
            messageBuilder.append(info.getResultMsg());

            builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        builder.setTitle("游戏更新").setMessage(messageBuilder);

        builder.create().show();
    }
    
    private void doDownload() {
        // This dialog is captured by all four download callbacks, which rewrite its message as the
        // download progresses.
        final ProgressDialog dialog = new ProgressDialog(act, R.style.DialogTheme);
        dialog.setMessage("准备下载。。。");
        dialog.show();

        mOpeCenter.doDownload(act, new Callbacks.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Log.d(TAG,"onUpdateSuccess");
                dialog.setMessage("下载成功...");
                
                // The install confirmation is shown first, then the progress dialog is closed.
                doInstall();
                dialog.dismiss();
            }

            @Override
            public void onDownloadFail(int resultCode, String resultMessage) {
                Log.d(TAG,"onUpdateFail");
                dialog.setMessage("下载失败...");
                dialog.dismiss();
            }

            @Override
            public void onDownloadStart() {
                Log.d(TAG,"onUpdateStart");
                dialog.setMessage("开始更新...");
            }

            @Override
            public void onDownloadProgress(long size, long total) {
                // Multiplying before dividing keeps whole percentages: size 512 and total 2048
                // give 51200/2048 = 25, whereas 512/2048*100 would be 0 in long arithmetic.
                long progress = size * 100 / total;
                dialog.setMessage("正在更新, 更新进度：" + progress + "%");
            }
        });
    }
    
    private void doInstall() {
        AlertDialog.Builder builder =  new AlertDialog.Builder(act, R.style.DialogTheme);
        builder.setTitle("安装更新包")
            .setMessage("是否立即安装更新包？")
            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mOpeCenter.doInstall(act);
                }
            })
            .setNegativeButton("暂时不用", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        builder.create().show();
    }
    
    @Override
    public String getOrderID() {
        return orderID;
    }
    
    @Override
    public void checkPay(PayStatusListener listener) {
        // The listener is called only when the order ID is null; otherwise it is never invoked
        // here.
        if (getOrderID() == null) {
            // 未知状态
            listener.onPayStatus(false, null, null);
        }
    }
    
    @Override
    public void pay(int productIndex, final String orderID, PayInfo info, PaymentListener paymentListener) {
        Log.d(TAG,"##### Channel Pay = " + bPay);
        // Prevents overlapping recharges; the flag is cleared only by onRechargeFinished.
        if (bPay) {
            return;
        }
        bPay = true;
        
        this.orderID = orderID;
        this.paymentListener = paymentListener;
        
        // 游戏币名称
        final String productName = IapConfig.getIapInfo(productIndex).title;
        // 游戏币价格到“元”的转换
        final String productPrice = String.valueOf(IapConfig.getIapInfo(productIndex).price/100);
        
        Log.d(TAG, "[" + productPrice + ", " + productName + ", " + false + "]");
        // The SDK recharge call runs on the UI thread, whatever thread called pay.
        act.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                // Re-applies the same no-excess setting used in the initial configuration before
                // each recharge.
                mOpeCenter.setSupportExcess(false);
                mOpeCenter.recharge(act, productPrice , productName);
            }
        });
    }
    
    @Override
    public void onDestroy() {
        // 回收mOperateCenter的资源
        mOpeCenter.destroy();
        // Dropping the reference means any SDK call made after destruction would throw instead of
        // using a released center.
        mOpeCenter = null;
    }
}
