/*
 * Gathers the app's server addresses in one instance created when the class loads. Most getters
 * pass through to DomainConfig.ServerConfig. The agreement, privacy, feedback and getQiyuUrl pages
 * are built by adding a path and query values to the base URL. Those values (app name, package
 * name, version) are read through AppUtils from the application instance. getIcpUrl and getCertUrl
 * return fixed addresses.
 */
package com.dornenor.camera.utils;

import com.nirvana.tools.core.AppUtils;
import com.dornenor.camera.app.CameraApplicationBase;

import kotlin.jvm.internal.Intrinsics;

public final class ServerUrls {
    public static final ServerUrls instance;

    private ServerUrls() {
    }

    static {
        // The static initialiser runs on first use of the class, so instance is ready without any
        // locking.
        instance = new ServerUrls();
    }

    public final String getApiHost(boolean flag) {
        // Returns the same base URL as getApiBaseUrl.
        return DomainConfig.ServerConfig.getBaseUrl();
    }

    public final String getAltHost() {
        return DomainConfig.ServerConfig.getAltHost();
    }

    public final String getIcpUrl() {
        return "https://beian.miit.gov.cn/";
    }

    public final String getCertHost() {
        return DomainConfig.ServerConfig.getCertHost();
    }

    public final String getCertUrl() {
        return "https://files.example/android_cloud_json/certs/oaid/com.dornenor.camera.cert.pem";
    }

    public final String getApiBaseUrl() {
        return  DomainConfig.ServerConfig.getBaseUrl();
    }
    public final String getHostUrl() {
        // Reads getApiHost, a different config value from the getBaseUrl used by getApiBaseUrl.
        return DomainConfig.ServerConfig.getApiHost();
    }

    public final String getUserAgreementUrl() {
        // App name, package name and version are read again on every call, so the URL is rebuilt
        // each time.
        return  DomainConfig.ServerConfig.getBaseUrl() + "/wap_pay/privacy/weidu/zh/user-agreement.html?soft_name=" + AppUtils.getAppName(CameraApplicationBase.getInstance()) + "&packageId=" + AppUtils.getPackageName(CameraApplicationBase.getInstance()) + "&platform=android&version=" + AppUtils.getVersionName(CameraApplicationBase.getInstance());
    }

    public final String getPrivacyUrl() {
        return DomainConfig.ServerConfig.getBaseUrl() + "/wap_pay/privacy/weidu/zh/privacy.html?soft_name=" + AppUtils.getAppName(CameraApplicationBase.getInstance()) + "&packageId=" + AppUtils.getPackageName(CameraApplicationBase.getInstance()) + "&platform=android&version=" + AppUtils.getVersionName(CameraApplicationBase.getInstance());
    }

    public final String getFeedbackUrl() {
        return  DomainConfig.ServerConfig.getBaseUrl() + "/feedback?softname=" + AppUtils.getAppName(CameraApplicationBase.getInstance());
    }

    public final String getLogoutUrl() {
        // Intrinsics.stringPlus concatenates like +, giving the base URL followed by the logout
        // path.
        return Intrinsics.stringPlus( DomainConfig.ServerConfig.getBaseUrl(), "/user/account_login_out.html");
    }

    public final String getQiyuUrl() {
        return  DomainConfig.ServerConfig.getBaseUrl() + "/tools/qiyukf/?package_id=" + AppUtils.getPackageName(CameraApplicationBase.getInstance());
    }
}
