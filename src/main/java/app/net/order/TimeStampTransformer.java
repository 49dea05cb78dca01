/*
 * Wraps any Flowable so that, while the clock is not marked synced, a server time request is made
 * first and its result is flat-mapped through TimeStampFunction built around the original stream.
 * applyTimeDeviation records the server time and its offset from the local clock. Both paths
 * subscribe on the IO scheduler and deliver on the Android main thread.
 */
package app.net.order;

import app.camera.main.net.api.util.CommonUtil;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.model.http.bean.TimeStamp;

/**
 * <p>
 * 时间戳处理
 * 修正服务器偏差时间
 *
 */
public class TimeStampTransformer<T> implements io.reactivex.FlowableTransformer<T, T> {


    public final OrderApi orderApi;

    {
        orderApi = RetrofitManager.getInstance().retrofitHelper.retrofit.create(OrderApi.class);
    }

    @Override
    public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
        Flowable<T> result;
        if (!CommonUtil.isTimeSynced()) {
            Log.e("dev", "获取时间戳");
            Flowable<TimeStamp> call = orderApi.getTimeStamp();
            result = call.flatMap(new TimeStampFunction(upstream));
        } else {
            result = upstream;
        }

        return result.subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static org.reactivestreams.Publisher applyTimeDeviation(Flowable upstream, TimeStamp stamp) throws Exception {

        if (stamp.isSuccess()) {
            Log.e("dev", "获取时间戳success");
            CommonUtil.serverTime = Long.valueOf(stamp.getUtctime());
            // The offset is in whole seconds. For example, a server value of 1000 with a local
            // clock at 995000 ms gives 1000 - 995 = 5.
            long deviation = CommonUtil.serverTime - System.currentTimeMillis() / 1000;
            Log.e("dev", "获取差值：" + deviation);

            Sp.putLong("deviationTime", deviation);
        } else {
            Log.e("dev", "获取时间戳fail");
        }
        // The upstream is returned on failure too, so the original stream still goes ahead without
        // a stored offset.
        return upstream;
    }
}
