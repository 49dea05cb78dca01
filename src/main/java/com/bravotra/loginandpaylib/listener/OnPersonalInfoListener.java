/*
 * Callback that receives the membasicinfo reply as a PersonalInfo.
 */
package com.bravotra.loginandpaylib.listener;

import com.bravotra.loginandpaylib.entity.response.PersonalInfo;

public interface OnPersonalInfoListener {
    void onPersonalInfo(PersonalInfo personalInfo);
}
