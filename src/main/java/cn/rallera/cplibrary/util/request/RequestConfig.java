package cn.rallera.cplibrary.util.request;

/**
 * 网络请求配置
 */
public class RequestConfig {
    /**
     * 是否打印请求日志
     */
    public static boolean showLog = false;
}
