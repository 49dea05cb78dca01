package app.net.order;

import app.camera.main.net.api.util.CommonUtil;

import OooO0oO.OooO00o.OooO0o_2;
import OooO0oO.OooO00o.o0ooOoO.OooO_2;

import android.util.Log;

import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.model.http.bean.TimeStamp;

/**
 * <p>
 * 时间戳处理
 * 修正服务器偏差时间
 *
 */
public class TimeStampTransformer<T> implements OooO0oO.OooO00o.OooOOO0_2<T, T> {


    public final OrderApi orderApi;

    {
        // The instance initializer creates a fresh API client for each transformer.
        orderApi = RetrofitManager.getInstance().retrofitHelper.retrofit.OooO0O0(OrderApi.class);
    }

    @Override
    public OooOOO.OooO0O0.OooO00o<T> apply(OooO0o_2<T> upstream) {
        OooO0o_2<T> result;
        // When not synced, the time request runs first and upstream is chained after it through
        // TimeStampFunction. Otherwise upstream runs directly.
        if (!CommonUtil.isTimeSynced()) {
            Log.e("dev", "获取时间戳");
            OooO0o_2<TimeStamp> call = orderApi.getTimeStamp();
            result = call.OooO0oO(new TimeStampFunction(upstream));
        } else {
            result = upstream;
        }

        return result.OooOOOo(OooO_2.OooO0OO_3)
                .OooOO0(OooO0oO.OooO00o.o00o0O.OooO0O0.OooO00o.OooO00o());
    }

    public static OooOOO.OooO0O0.OooO00o applyTimeDeviation(OooO0o_2 upstream, TimeStamp stamp) throws Exception {

        if (stamp.isSuccess()) {
            Log.e("dev", "获取时间戳success");
            CommonUtil.serverTime = Long.valueOf(stamp.getUtctime());
            // The deviation is in seconds: server UTC minus local millis divided by 1000. For
            // example, server 1000 and local 998500 ms give 2.
            long deviation = CommonUtil.serverTime - System.currentTimeMillis() / 1000;
            Log.e("dev", "获取差值：" + deviation);

            Sp.putLong("deviationTime", deviation);
        } else {
            Log.e("dev", "获取时间戳fail");
        }
        // Upstream is returned on success and on failure, so a failed time fetch never blocks the
        // request.
        return upstream;
    }
}
