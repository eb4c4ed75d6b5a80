package com.wellatro.android.world.wxapi;

/**
 * 微信登录授权成功后，WXEntryActivity 通过 EventBus 把 code 发给 SignActivity。
 */
public class LoginWeiXinEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
