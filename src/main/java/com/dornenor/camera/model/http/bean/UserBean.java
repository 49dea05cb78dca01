/*
 * Builds a display snapshot of the current user (avatar, nickname, sex and birthday) from
 * LoginManager and stored preferences. UserBean.getInstance delegates to Companion.getInstance,
 * which returns a new bean on every call, so editing a returned bean never affects later calls.
 * Logged-out users and missing values get placeholder strings, and account-style user names are
 * partly masked before being shown as the nickname.
 */
package com.dornenor.camera.model.http.bean;

import android.text.TextUtils;

import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.utils.PrivacyInfoHelper;

import java.io.Serializable;

public final class UserBean implements Serializable {
    private String avatar;
    private String nickname;
    private String sex;
    private String birthday;

    
    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    
    public final void setSex(String sex) {
        this.sex = sex;
    }

    
    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The only Companion object, because its constructor is private.
     */
    public static final Companion Companion = new Companion();

    public static UserBean getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the masked username when it is a valid account, and the nickname otherwise. A
         * valid account of 11 or more characters keeps its first three characters, replaces the
         * next four with asterisks and keeps the rest, so "12345678901" becomes "123****8901". A
         * valid account shorter than 11 characters is returned unchanged.
         */
        private String formatUserName() {
            String username = LoginManager.INSTANCE.getUserInfo().getUsername();
            PrivacyInfoHelper instance = PrivacyInfoHelper.instance;
            if (instance.isValidAccount(username)) {
                // mask the middle digits of the account
                if (username.length() >= 11) {
                    username = username.substring(0, 3) + "****" + username.substring(7);
                }
            } else {
                // Invalid accounts fall back to the stored nickname, which may be null; the caller
                // handles null.
                username = LoginManager.INSTANCE.getUserInfo().getNickname();
            }
            return username;
        }

        /**
         * A logged-in user gets the stored avatar, stored sex and birthday, and the formatted
         * name. A logged-out user gets an empty avatar with the placeholder for the other fields.
         */
        public final UserBean getInstance() {
            UserBean bean = new UserBean();
            // Placeholder used for any empty or null value and for every field except avatar when
            // logged out.
            String str = "/";
            if (LoginManager.INSTANCE.isLogin2()) {
                bean.setAvatar(LoginManager.INSTANCE.getUserInfo().getHead_portrait());
                // An empty or missing stored value shows the placeholder instead of an empty
                // string.
                bean.setSex(TextUtils.isEmpty(Sp.getString("USER_SEX")) ? str : Sp.getString("USER_SEX"));
                bean.setBirthday(TextUtils.isEmpty(Sp.getString("USER_BIRTHDAY")) ? str : Sp.getString("USER_BIRTHDAY"));
                String formatUserName = formatUserName();
                // A null name keeps the placeholder, so the nickname is never null.
                if (formatUserName != null) {
                    str = formatUserName;
                }
            } else {
                bean.setAvatar("");
                bean.setSex(str);
                bean.setBirthday(str);
            }
            bean.setNickname(str);
            return bean;
        }
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getSex() {
        return this.sex;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserBean(");
        sb.append("avatar=");
        sb.append(this.avatar);
        sb.append(", ");
        sb.append("nickname=");
        sb.append(this.nickname);
        sb.append(", ");
        sb.append("sex=");
        sb.append(this.sex);
        sb.append(", ");
        sb.append("birthday=");
        sb.append(this.birthday);
        sb.append(')');
        return sb.toString();
    }
}
