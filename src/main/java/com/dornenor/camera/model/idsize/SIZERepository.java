/*
 * Serves ID-photo size specifications from the local database and fills that database from the
 * size web service when it has nothing. The shared instance builds a SizeApi client once. Reads
 * stream Size or HotSize rows from the DAO on the io scheduler, switch to the main thread, and
 * convert each row to IDSize. For a tab or the hot list, an empty database result triggers a
 * network fetch whose rows are returned right away while old rows are deleted and the new ones
 * inserted in the background. It also maps category names to numeric types and back.
 */
package com.dornenor.camera.model.idsize;

import android.annotation.SuppressLint;
import android.util.Log;

import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.BaseRepository;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.SizeApi;
import com.dornenor.camera.model.http.bean.HotSize;
import com.dornenor.camera.model.http.bean.HotSizeRequestBean;
import com.dornenor.camera.model.http.bean.HotSizeResp;
import com.dornenor.camera.model.http.bean.Size;
import com.dornenor.camera.model.http.bean.SizeRequestBean;
import com.dornenor.camera.model.http.bean.SizeResp;
import com.dornenor.repository.database.PhotoDatabaseHolder;

import org.reactivestreams.Subscription;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SIZERepository extends BaseRepository {

    /**
     * Lazily created shared instance, read and written only inside the synchronized getInstance.
     */
    private static SIZERepository instance;

    /**
     * Synchronized, so concurrent first calls create just one repository; the constructor is still
     * public, so other instances can exist.
     */
    public static synchronized SIZERepository getInstance(){
        if (instance == null){
            instance = new SIZERepository();
        }
        return instance;
    }


    /**
     * Retrofit service built once per repository instance and used by photoSpecs and specClicks.
     */
    private SizeApi api;

    public SIZERepository(){
        // retrofitManager is inherited from BaseRepository and must already be set up when this
        // constructor runs.
        api = retrofitManager.create(SizeApi.class);
    }

    /**
     * 根据tab获取尺寸列表
     */
    public Flowable<SizeResp> photoSpecs(int tab){
        SizeRequestBean requestBean = new SizeRequestBean();
        requestBean.setTab(tab);
        // Asks for up to 500 specs in one page, so a tab is fetched in a single request.
        requestBean.setPage_size(500);
        // Called last, after tab and page size are filled in, so the sign is built over the final
        // request fields.
        requestBean.buildDataSign();
        return api.photoSpecs(requestBean);
    }

    /**
     * 获取热门规格
     */
    public Flowable<List<HotSize>> specClicks(){
        HotSizeRequestBean requestBean = new HotSizeRequestBean();
        requestBean.buildDataSign();
        // CommonTransformer is applied to the raw response before the map, which then keeps only
        // the spec of each data entry, in response order; a null data list throws inside apply and
        // reaches subscribers as onError.
        return api.specClicks(requestBean).compose(new CommonTransformer<>()).map(new io.reactivex.functions.Function<HotSizeResp, List<HotSize>>() {
            @Override
            public List<HotSize> apply(HotSizeResp hotSizeResp) throws Exception {
                List<HotSize> hotSizeList = new ArrayList<>();
                for (HotSizeResp.Data data : hotSizeResp.getData()) {
                    hotSizeList.add(data.getSpec());
                }
                return hotSizeList;
            }
        });
    }

    /**
     * Maps a category name to its type number 1 to 4; any other name maps to 5, and a null name
     * throws NullPointerException from the String switch.
     */
    public int getTypeByName(String val){
        switch (val){
            case "热门规格":
                return 1;
            case "常规尺寸":
                return 2;
            case "护照签证":
                return 3;
            case "考试照片":
                return 4;
            default:
                return 5;
        }
    }

    /**
     * 将type转化为名字
     */
    public String getTypeName(int val){
        // Reverse of getTypeByName: type 5 and every unknown number both give the same name, so
        // getTypeName(getTypeByName("abc")) returns "生活其他".
        switch (val){
            case 1:
                return "热门规格";
            case 2:
                return "常规尺寸";
            case 3:
                return "护照签证";
            case 4:
                return "考试照片";
            case 5:
                return "生活其他";
            default:
                return "生活其他";
        }
    }

    /**
     * 插入热门规格
     */
    public Single<Long> insert(HotSize type){
        // Runs the DAO insert on the io scheduler without observeOn, so the row id is delivered on
        // an io thread.
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().insertHotSize(type).subscribeOn(Schedulers.io());
    }

    public Single<Long> insert(Size size){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().insertSize(size).subscribeOn(Schedulers.io());
    }

    /**
     * Deletes every stored hot size row through the DAO; getHotSize calls it before reinserting a
     * fresh list.
     */
    public Single<Integer> deleteHotSizeByOrderId(){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().deleteHotSizes().subscribeOn(Schedulers.io());
    }

    /**
     * Deletes the stored sizes of one tab, emitting the deleted row count; getSizeByTab calls it
     * before inserting freshly fetched rows.
     */
    public Single<Integer> deleteBySpec(int tabId){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().deleteByTab(tabId).subscribeOn(Schedulers.io());
    }

    /**
     * 获取基础尺寸信息
     */
    public Flowable<IDSize> getIDSizeBySpec(int specId){
        // The map comes after observeOn, so Size to IDSize conversion runs on the main thread for
        // each row the DAO emits.
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().getSizeBySpec(specId).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new io.reactivex.functions.Function<Size, IDSize>() {
            @Override
            public IDSize apply(Size spec) throws Exception {
                return spec.toIDSize();
            }
        });
    }

    /**
     * 获取基础尺寸信息
     */
    public  Flowable<IDSize> getIDSizeByTitle(String title){
        Log.e("yl","getIDSizeByTitle");
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().getSizeByTitle(title).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new io.reactivex.functions.Function<Size, IDSize>() {
            @Override
            public IDSize apply(Size specs) throws Exception {
                // Logs every row emitted for this title, so each later database change that
                // re-emits also logs again.
                Log.e("yl","title="+title+"/name"+specs.name);
                return specs.toIDSize();
            }
        });
    }

    /**
     * 根据规格，获取其展示在集合中的位置。
     */
    public Flowable<Integer> getPositionOfThisType(IDSize tempIdSize){
        // 先要把找到数据库中的size，再转成IDsize
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao()
                .getAllSizes()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<List<Size>, Integer>() {
                    @Override
                    public Integer apply(List<Size> sizes) throws Exception {
                        // All stored sizes are converted first because the match below compares
                        // IDSize objects, not Size rows.
                        List<IDSize> idSizeList = new ArrayList<>();
                        for (Size size : sizes) {
                            idSizeList.add(size.toIDSize());
                        }
                        // 从列表中筛选出type相同的集合
                        List<IDSize> tempIdSizeList = new ArrayList<>();
                        // Stays 0 when no equal entry is found, which cannot be told apart from a
                        // match at the first position.
                        int resultPosition = 0;
                        for (IDSize idSize : idSizeList) {
                            // Only entries with the same type are counted, so the result is an
                            // index inside that type's group: for types A,B,A,A with the target
                            // equal to the last one, the group is three long and the result is 2;
                            // a null target type throws here.
                            if (tempIdSize.getType().equals(idSize.getType())) {
                                tempIdSizeList.add(idSize);
                                if (tempIdSize.equals(idSize)) {
                                    resultPosition = tempIdSizeList.size() - 1;
                                    break;
                                }
                            }
                        }
                        return resultPosition;
                    }
                });
    }

    /**
     * 根据tab获取尺寸列表
     */
    @SuppressLint("CheckResult")
    public Flowable<List<IDSize>> getSizeByTab(int tabId){
        return PhotoDatabaseHolder.getInstance().getDatabase()
                .sizeDao()
                .getSizesByTab(tabId)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<List<Size>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<Size> specs) throws Exception {
                        List<IDSize> list = new ArrayList<>();
                        for (Size spec : specs) {
                            list.add(spec.toIDSize());
                        }
                        return list;
                    }
                })
                .compose(p_ -> {  // 如果数据库为空，则从接口获取数据，不为空则直接返回
                        // A PublishSubject does not replay, so lists emitted before the caller
                        // subscribes to the returned Flowable are not seen by it.
                        final PublishSubject<List<IDSize>> io = PublishSubject.create();

                        final Disposable dbDisposable = p_.subscribe(p -> {
                                // A non-empty database list is forwarded as is; a null or empty
                                // one triggers a fetch of the tab from the server instead.
                                if(p!=null&&!p.isEmpty()){
                                    io.onNext(p);
                                }else{
                                    photoSpecs(tabId)
                                            .map(new io.reactivex.functions.Function<SizeResp, List<IDSize>>() {
                                                @Override
                                                public List<IDSize> apply(SizeResp sizeResp) throws Exception {
                                                   final List<IDSize> list = new ArrayList<>();
                                                    for (Size size : sizeResp.getData()) {
                                                        list.add(size.toIDSize());
                                                    }
                                                    // Deletion and insertion are started and not waited
                                                    // for, so the fetched list is returned before the
                                                    // rows are written; the inserts begin only after the
                                                    // delete emits its count.
                                                    getInstance().deleteBySpec(tabId).subscribe(
                                                            integer -> {
                                                                    MyLog.e("Size删除行数："+integer);
                                                                    List<Size> sizes = sizeResp.getData();
                                                                    for (Size size : sizes) {
                                                                        getInstance().insert(size).subscribe(
                                                                                l -> MyLog.e("Size插入成功："+l),
                                                                                throwable -> throwable.printStackTrace()
                                                                        );
                                                                    }
                                                            },
                                                            throwable -> throwable.printStackTrace()
                                                    );
                                                    MyLog.e("Size实际行数："+list.size());
                                                    return list;
                                                }
                                            })
                                            .subscribe(new FlowableSubscriber<List<IDSize>>() {
                                                @Override
                                                public void onSubscribe(Subscription s) {
                                                    // Requests a single item, so only the first response
                                                    // list is passed on.
                                                    s.request(1);
                                                }

                                                @Override
                                                public void onNext(List<IDSize> list) {
                                                    io.onNext(list);
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    // Once onError is delivered, the subject ignores the
                                                    // following onComplete.
                                                    io.onError(t);
                                                    io.onComplete();
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                }
                        });
                        // LATEST keeps only the newest list while downstream is slow, and
                        // doFinally disposes the database subscription when the returned stream
                        // ends or is cancelled.
                        return io.toFlowable(BackpressureStrategy.LATEST).doFinally(dbDisposable::dispose);
                });

    }

    /**
     * Same database-first flow as getSizeByTab, applied to the hot list fetched through
     * specClicks.
     */
    @SuppressLint("CheckResult")
    public Flowable<List<IDSize>> getHotSize(){

        return PhotoDatabaseHolder.getInstance().getDatabase()
                .sizeDao()
                .getHotSizes()      //获取热门规格数据源
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<List<HotSize>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<HotSize> hotSizes) throws Exception {
                        List<IDSize> list = new ArrayList<>();
                        for(HotSize hotSize: hotSizes) {
                            list.add(hotSize.toIDSize());
                        }
                        return list;
                    }
                })
                .compose(p_ -> {

                        final PublishSubject<List<IDSize>> io = PublishSubject.create();

                        // As in getSizeByTab, this subscription starts when getHotSize is called,
                        // and only non-empty lists are forwarded directly.
                        final Disposable dbDisposable = p_.subscribe(list -> {
                                if(list!=null&&!list.isEmpty()){
                                    io.onNext(list);
                                }else{
                                    specClicks()
                                            .map(new io.reactivex.functions.Function<List<HotSize>, List<IDSize>>() {
                                                @Override
                                                public List<IDSize> apply(List<HotSize> hotSizes) throws Exception {
                                                    final List<IDSize> list = new ArrayList<>();
                                                    // Ranks are assigned from 0 in server order before
                                                    // conversion, so the returned IDSize list carries
                                                    // the same order the database will store.
                                                    int order = 0;
                                                    for (HotSize hotSize : hotSizes) {
                                                        hotSize.orderId = order++;
                                                        list.add(hotSize.toIDSize());
                                                    }
                                                    // Wipes all stored hot sizes first, then inserts the
                                                    // fetched ones; the list is returned without waiting
                                                    // for either step.
                                                    getInstance().deleteHotSizeByOrderId().subscribe(
                                                            integer -> {
                                                                    MyLog.e("HotSize删除行数："+integer);
                                                                    int i = 0;
                                                                    for(HotSize hotSize:hotSizes){
                                                                        // Sets orderId again to the same rank 0,1,2… used
                                                                        // above, so each stored row keeps its server
                                                                        // position.
                                                                        hotSize.orderId = i;
                                                                        insert(hotSize)
                                                                                .subscribe(aLong -> MyLog.e("HotSize插入成功："+aLong));
                                                                        i++;
                                                                    }
                                                            },
                                                            throwable -> throwable.printStackTrace()
                                                    );

                                                    return list;
                                                }
                                            }).subscribe(new FlowableSubscriber<List<IDSize>>() {
                                        @Override
                                        public void onSubscribe(Subscription s) {
                                            // Only the first result of specClicks is requested and
                                            // forwarded.
                                            s.request(1);
                                        }

                                        @Override
                                        public void onNext(List<IDSize> p) {
                                            io.onNext(p);
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            // The later onComplete has no effect, since the
                                            // subject has already terminated with this error.
                                            io.onError(t);
                                            io.onComplete();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                }
                        });
                        // The database subscription lives until the returned stream ends or is
                        // cancelled; LATEST drops older lists under backpressure.
                        return io.toFlowable(BackpressureStrategy.LATEST).doFinally(dbDisposable::dispose);
                });
    }

    public Flowable<List<IDSize>> getSizeSearch(){
        // Streams every stored size, across all tabs, converted to IDSize on the main thread, with
        // no network fallback when the table is empty.
        return PhotoDatabaseHolder.getInstance().getDatabase()
                .sizeDao()
                .getAllSizes()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<List<Size>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<Size> specs) throws Exception {
                        List<IDSize> list = new ArrayList<>();
                        for (Size spec : specs) {
                            list.add(spec.toIDSize());
                        }
                        return list;
                    }
                });
    }
}
