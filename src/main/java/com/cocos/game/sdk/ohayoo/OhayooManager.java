/*
 * Wraps the game SDK for init, protocol windows, age tips, rewarded video and analytics. initSDK
 * registers anti-addiction and real-name callbacks, then initializes the SDK; on success it logs
 * an init event and loads the first rewarded video. loadSP stores a loaded ad in rewardVideoAd,
 * and showAD plays it when ready, otherwise starts a new load and reports code "8888" through
 * PlatformManager. Show results go back to script through PlatformManager's bridge methods. Events
 * are written as pipe and colon strings that ohayooEvent turns into a JSON object for AppLog.
 */
package com.cocos.game.sdk.ohayoo;

import android.app.Activity;

import com.bytedance.applog.AppLog;
import com.cocos.game.platform.PlatformManager;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.age_tips.IAgeTipsCallBack;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OhayooManager {
    private Activity m_activity = null;
    private static OhayooManager _instance;

    public static OhayooManager getInstance() {
        if (_instance == null) {
            _instance = new OhayooManager();

        }
        return _instance;
    }

    // 初始化
    public void initSDK(Activity activity){
        // Stored first because loadSP, called from the init success callback, uses it as the ad
        // context and show activity.
        m_activity = activity;
        // The anti-addiction trigger ends the whole process with System.exit(0).
        LGSDKCore.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction() {
                System.exit(0);
            }
        });
        //全局的实名/成年人认证回调
        LGSDKCore.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNamePass, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });

        //初始化SDK
        LGSDKCore.init(m_activity, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String appID, String ritID, String appName, String openSDKAppID) {
                //埋点数据搜集
                OhayooManager.getInstance().ohayooEvent("ohayoo_game_init|initid:1:1|initname:资源加载:3");
                loadSP("102283267", "1");
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        });
    }


    // 协议相关
    // 隐私协议
    public void openPrivacyProtocol() {
        LGSDKCore.openPrivacyProtocol();
    }

    //用户服务协议
    public void openUserProtocol() {
        LGSDKCore.openUserProtocol();
    }

    // 个性化保护窗口
    public void personalProtection() {
        LGSDKCore.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });
    }

    //防沉迷提示
    public void openAgeTip() {
        LGSDKCore.getAgeAppropriateTips().openAgeTip(new IAgeTipsCallBack() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });
    }

    //关闭防沉迷提示
    public void closeAgeTip() {
        LGSDKCore.getAgeAppropriateTips().closeAgeTip();
    }

    // 广告
    private LGMediationAdRewardVideoAd rewardVideoAd = null;

    /**
     * Each call starts a new load with a fixed reward of 3, portrait play and no download window;
     * a later successful load replaces the stored ad, and onError only logs. The analytics strings
     * carry a fixed rit_id whatever codeID is passed.
     */
    public void loadSP(final String codeID, String userID){

        final LGMediationAdRewardVideoAdDTO rewardVideoAdDTO = new LGMediationAdRewardVideoAdDTO();
        rewardVideoAdDTO.context = m_activity;
        rewardVideoAdDTO.codeID = codeID;
        rewardVideoAdDTO.userID = userID;
        rewardVideoAdDTO.rewardName = "⾦币";
        rewardVideoAdDTO.rewardAmount = 3;
        rewardVideoAdDTO.videoPlayOrientation = 1;//  0  横屏   1 竖屏
        rewardVideoAdDTO.isPopDownLoadWindow = false;// 是否弹出下载窗口


        getInstance().ohayooEvent("ohayoo_game_request|ad_type:激励视频:3|rit_id:102283267:3");
        LGAdManager.getMediationAdService().loadRewardAd(
                m_activity,
                rewardVideoAdDTO,
                new LGMediationAdService.MediationRewardVideoAdListener() {
                    @Override
                    public void onError(int errCode, String msg) {
                        getInstance().ohayooEvent("ohayoo_game_send|ad_type:激励视频:3|rit_id:102283267:3|ad_code:" + errCode + ":3|result:失败:3");
                    }

                    @Override
                    public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd rewardVideoAd) {
                        getInstance().ohayooEvent("ohayoo_game_send|ad_type:激励视频:3|rit_id:102283267:3|ad_code:2000:3|result:成功:3");
                        // OhayooManager.this is needed because the parameter shadows the field.
                        OhayooManager.this.rewardVideoAd = rewardVideoAd;
                    }

                    @Override
                    public void onRewardVideoCached(LGMediationAdRewardVideoAd rewardVideoAd) {

                    }
                });

    }


    /**
     * position is 1-based into both name arrays, so 1 maps to index 0 and 6 to index 5; an
     * out-of-range value throws ArrayIndexOutOfBoundsException only inside the callbacks that
     * build event strings, after showRewardAd has been called.
     */
    public void showAD(int position){
        //参数定义
        String[] posNames = {"领墨玉_5倍奖励", "转盘_加速", "豪礼_领取", "神笔来助_使用", "离线收益_2倍奖","小摊_加速"};
        String[] posTypes = {"领墨玉", "转盘", "豪礼", "神笔来助", "离线收益","小摊"};

        if (rewardVideoAd != null){
            if (rewardVideoAd.isReady()){
                rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                    // Per-show flag, false until onRewardVerify sets it; onRewardedAdClosed reads
                    // it to choose between spComplete and closeVideoAd.
                    private boolean rewarded = false;

                    @Override
                    public void onRewardedAdShow() {
                            getInstance().ohayooEvent("ohayoo_game_show|ad_type:激励视频:3|ad_position:"+posNames[position-1]+":3|ad_position_type:"+posTypes[position-1]+":3|rit_id:102283267:3|rit_scene:0:3|rit_scene_describe:"+posNames[position-1]+":3");
                    }

                    @Override
                    public void onRewardClick() {

                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // Clears the used ad, preloads the next one, and only then tells the
                        // script side the video finished, or only that it closed when the reward
                        // was not verified.
                        rewardVideoAd = null;
                        loadSP("102283267", "1");
                        if (rewarded) {
                            PlatformManager.getInstance().spComplete();
                        } else {
                            PlatformManager.getInstance().closeVideoAd();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        OhayooManager.getInstance().ohayooEvent("ohayoo_game_show_end|ad_type:激励视频:3|ad_position:"+posNames[position-1]+":3|ad_position_type:"+posTypes[position-1]+":3|rit_id:102283267:3|result:成功:3");
                        rewardVideoAd = null;
                    }

                    @Override
                    public void onVideoError() {
                        OhayooManager.getInstance().ohayooEvent("ohayoo_game_show_end|ad_type:激励视频:3|ad_position:"+posNames[position-1]+":3|ad_position_type:"+posTypes[position-1]+":3|rit_id:102283267:3|result:失败:3");
                        rewardVideoAd = null;
                    }

                    @Override
                    public void onSkippedVideo() {
                        OhayooManager.getInstance().ohayooEvent("ohayoo_game_show_end|ad_type:激励视频:3|ad_position:"+posNames[position-1]+":3|ad_position_type:"+posTypes[position-1]+":3|rit_id:102283267:3|result:跳过:3");
                        rewardVideoAd = null;
                    }

                    /**
                     * 当广告播放完成后，返回该广告的名称与奖励信息
                     *
                     * @param rewardVerify
                     * @param rewardAmount
                     * @param rewardName
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                        rewarded = rewardVerify;
                        rewardVideoAd = null;
                    }

                    @Override
                    public void onRewardedAdShowFail(int code, String message) {
                        // A show failure clears the ad, starts a reload and passes the SDK error
                        // code to script as a string.
                        rewardVideoAd = null;
                        loadSP("102283267", "1");
                        PlatformManager.getInstance().ldSPFail(String.valueOf(code));
                    }
                });
                //展示广告
                rewardVideoAd.showRewardAd(m_activity);
                return;
            }

        }
        // Reached when no ad is stored or it is not ready; a not-ready ad stays in the field until
        // a new load replaces it.
        loadSP("102283267", "1");
        PlatformManager.getInstance().ldSPFail("8888");
    }


    /**
     * The first '|' segment is the event name; each later segment is key:value:type, where type 1
     * stores an int, 2 or 3 a string and 4 a float, e.g. "ohayoo_game_init|initid:1:1" gives name
     * "ohayoo_game_init" and {"initid":1}. The ad_code parts use type 3, so "2000" is stored as a
     * string.
     */
    public void ohayooEvent(String event){
        JSONObject props = new JSONObject();
        String[] paramArray = event.split("\\|");
        int paramCount = paramArray.length;
        String eventName = "";
        for (int i = 0; i < paramCount; i++) {
            if (i == 0){
                eventName = paramArray[i];
                continue;
            }

            // A segment with fewer than three colon parts throws ArrayIndexOutOfBoundsException, a
            // type outside 1 to 4 is silently dropped, and a non-numeric value for type 1 or 4
            // throws NumberFormatException.
            String[] pair = paramArray[i].split(":");
            if (pair[2].equals("1")){
                int value = Integer.parseInt(pair[1]);
                try {
                    props.put(pair[0], value);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            else if (pair[2].equals("2") || pair[2].equals("3")){

                try {
                    props.put(pair[0], pair[1]);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            else if (pair[2].equals("4")){
                float value = Float.parseFloat(pair[1]);
                try {
                    props.put(pair[0], value);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // The properties go out in the order the segments appear; an empty input gives an empty
        // event name and no properties.
        AppLog.onEventV3(eventName, props);
    }
}
