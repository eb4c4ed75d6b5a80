package ad.manager;

/**
 * 下载等操作的返回结果
 */
public enum AdResult {
    /**
     * 成功
     */
    SUCCEED,

    /**
     * apk文件不存在
     */
    APP_FILE_NOT_EXIST,

    /**
     * 上报apk 安装， 但是apk还未安装
     */
    APP_NOT_INSTALL,
    /**
     * 上报apk 激活状态， 但是apk还未激活
     */
    APP_NOT_ACTIVE,
    /**
     * H5广告， 上报apk 安装信息
     */
    H5_NOT_DOWN_INSTALL_ACTIVE,
    /**
     * 重复上报
     */
    REPETITION_REPORT,

}
