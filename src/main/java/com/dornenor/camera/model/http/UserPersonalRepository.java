/*
 * A lazily created singleton that loads the user's PersonalInfo. getPersonalInfo starts from an
 * empty map and lets ProjectUtil.initParam supply the request parameters. It posts them through
 * UserApi and applies CommonTransformer to the resulting stream.
 */
package com.dornenor.camera.model.http;

import android.util.ArrayMap;

import com.hd.rectificationlib.model.PersonalInfo;
import com.hd.rectificationlib.util.ProjectUtil;

import io.reactivex.Flowable;

import java.util.Map;

public class UserPersonalRepository extends BaseRepository {
    private static UserPersonalRepository instance;
    private UserApi api;

    private UserPersonalRepository() {
        api = retrofitManager.create(UserApi.class);
    }

    public static synchronized UserPersonalRepository getInstance() {
        if (instance == null){
            instance = new UserPersonalRepository();
        }
        return instance;
    }

    public Flowable<PersonalInfo> getPersonalInfo() {
        ArrayMap<String, String> map = new ArrayMap<>();
        Map<String, String> mapParam = ProjectUtil.initParam(map);
        // Sends the map that initParam returns, which need not be the same object that was passed
        // in.
        return api.getPersonalInfo(mapParam)
                .compose(new CommonTransformer<PersonalInfo>());
    }

}
