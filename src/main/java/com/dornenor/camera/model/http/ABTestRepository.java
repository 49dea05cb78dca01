/*
 * Lazily creates one repository whose ABTestApi proxy comes from the inherited, already built
 * RetrofitManager, and forwards both calls to it unchanged.
 */
package com.dornenor.camera.model.http;

import com.dornenor.camera.model.http.bean.ABTestBean;
import com.dornenor.camera.model.http.bean.NoticeBean;

import io.reactivex.Flowable;

import java.util.Map;

public class ABTestRepository extends ABTestBaseRepository {

    private static ABTestRepository instance;
    private ABTestApi api;
    private ABTestRepository(){
        api = retrofitManager.create(ABTestApi.class);
    }

    /**
     * Synchronized on the class so concurrent first calls cannot each run the constructor and
     * configure the manager twice.
     */
    public synchronized static ABTestRepository getInstance() {
        if (instance==null) {
            instance = new ABTestRepository();
        }
        return instance;
    }

    public Flowable<ABTestBean> abTest(Map<String, String> request) {
        return api.abTest(request);
    }

    public Flowable<NoticeBean> getNoticeData() {
        return api.getNoticeData();
    }

}
