/*
 * Declares the calls a game scene makes into the host platform, covering SDK setup, pause and
 * resume, login, payment, ads, endless-mode score upload and friend search; each implementation
 * decides what every call does.
 */
package com.sg.cyvidex.gameLogic.scene.frame;

import com.sg.cyvidex.gameLogic.scene.group.FriendGroup;

public interface CrossInterface {
    // 取版本名字
    public String versionNameString();

    public void initSDK();

    public void onResume();

    public void onPause();

    // 登录
    public void login(boolean isLogin);

    // 注销
    public void logOut();

    // 退出
    public void exit();

    public void setUserInfo(String info);

    public void toNet();

    public boolean useJIDI();

    public boolean isLetv();

    public boolean isQihu();

    public void toTextActivity();

    public void moreGame();

    public void closeOrOpenTalking();

    /**
     * Takes the four payment credentials as plain strings; the interface sets no format for them.
     */
    public void initPay(String appId, String appSecret, String privateKey, String publicKey);

    public int operatorId();

    public void addAd();

    public int qudaoId();

    public int[] abCases();
    public void test();

    /**
     * 上传关卡无限模数据.
     */
    public void uploadEndlessAccount(int stage, String score);

    /**
     * The interface does not define what each index selects.
     */
    public void pay(int index);

    /**
     * Returns nothing, so any name found can reach the caller only through the passed search
     * object or other side effects.
     */
    public void getSearchName(FriendGroup.FriendSearch search);
}
